package app.actions;

import android.view.View;

import com.lw.nextgeneartion2.launcher.Launcher;

/**
 * Clicks on the music page by id: 19 is the area over the "Apps" label, which opens the app
 * drawer.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    public final int id;

    public ClickActionListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        if (id == 19) {
            Launcher.instance.performGesture(2);
        }
    }
}
