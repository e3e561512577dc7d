package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.IOException;

/**
 * The wallpaper dialog's buttons: 0 closes it; 1 sets the previewed image as the wallpaper off the
 * main thread behind the wait view, then closes it.
 */
public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperDialog dialog;
    public final int id;

    public WallpaperClickListener(WallpaperDialog dialog, int id) {
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        if (id == 0) {
            close();
            return;
        }
        dialog.waitView.setVisibility(View.VISIBLE);
        Bitmap bitmap = ((BitmapDrawable) dialog.previewView.getDrawable()).getBitmap();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                WallpaperManager.getInstance(dialog.context).setBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            main.post(this::close);
        }).start();
    }

    public final void close() {
        dialog.context.prepareOverlay();
        dialog.context.wallpaperDialog = null;
    }
}
