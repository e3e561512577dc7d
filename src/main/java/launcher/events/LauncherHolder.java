package launcher.events;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lw.nextgeneartion2.launcher.Launcher;

import java.util.List;

/**
 * Holds the home pages for the pager. Each page's own touches become the owner's gestures.
 */
public final class LauncherHolder extends PagerAdapter {
    public final Launcher owner;
    public final List<View> pages;

    public LauncherHolder(Launcher owner, List<View> pages) {
        this.owner = owner;
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        page.setOnTouchListener(new LauncherActionTask(this, owner, 1));
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
