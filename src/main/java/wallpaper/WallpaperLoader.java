package wallpaper;

import android.net.Uri;

import com.lw.nextgeneartion2.launcher.Launcher;

import launcher.events.WallpaperLoadCallback;

/**
 * Takes the image picked for the wallpaper.
 */
public final class WallpaperLoader {
    public final Launcher launcher;

    public WallpaperLoader(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void load(Uri image) {
        new WallpaperLoadCallback(launcher, this).load(launcher, image);
    }
}
