package imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

/**
 * Loads an image off the main thread. onLoadStarted comes first, then onLoadSucceeded(bitmap) or
 * onLoadFailed(), both on the main thread.
 */
public abstract class AsyncImageCallback {
    public abstract void onLoadStarted();

    public abstract void onLoadSucceeded(Object bitmap);

    public abstract void onLoadFailed();

    public final void load(Context context, Uri uri) {
        onLoadStarted();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                // Reported as a failed load below.
            }
            Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null) {
                    onLoadSucceeded(loaded);
                } else {
                    onLoadFailed();
                }
            });
        }).start();
    }
}
