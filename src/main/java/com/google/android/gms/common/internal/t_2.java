package com.google.android.gms.common.internal;

import android.net.Uri;

import com.lw.nextgeneartion2.launcher.Launcher;

import launcher.events.WallpaperLoadCallback;

/**
 * Takes the image picked for the wallpaper; f is the Launcher.
 */
public final class t_2 {
    public final Object f;

    public t_2(Launcher launcher) {
        f = launcher;
    }

    public final void load(Uri image) {
        Launcher launcher = (Launcher) f;
        new WallpaperLoadCallback(launcher, this).load(launcher, image);
    }
}
