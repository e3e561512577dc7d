package buttons;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The wallpaper dialog's Apply button; its caller adds the icon and text.
 */
public final class ApplyButton extends RelativeLayout {
    public ApplyButton(int width, int height, Context context, String label) {
        super(context);
        setLayoutParams(new LayoutParams(width, height));
        setContentDescription(label);
    }
}
