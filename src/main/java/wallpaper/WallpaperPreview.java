package wallpaper;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the picked image in the wallpaper dialog.
 */
public final class WallpaperPreview extends ImageView {
    public WallpaperPreview(Context context) {
        super(context);
    }
}
