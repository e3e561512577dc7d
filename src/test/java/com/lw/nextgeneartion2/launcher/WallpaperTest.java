/*
 * Tests the wallpaper flow. A long press on the tab panel must start an image picker, and the
 * picked file is loaded in the background into a preview dialog sized to the 1080 x 1920 screen,
 * whose apply and close buttons then end it. pick() answers the picker through the shadow
 * activity. await() then alternates real sleeps with looper time until the background result has
 * been posted. SystemWallpaper replaces WallpaperManager's setBitmap so the applied bitmap can be
 * read back.
 */
package com.lw.nextgeneartion2.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The shadows entry installs SystemWallpaper for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = WallpaperTest.SystemWallpaper.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * The device's wallpaper service. Robolectric's own shadow of it needs a class from a later
     * SDK than 35 and fails to load, so this one only keeps the bitmap it is given.
     */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {
        /**
         * Holds the last bitmap given to setBitmap, which applySetsTheWallpaperAndCloses compares
         * with the preview.
         */
        static Bitmap bitmap;

        @Implementation
        protected int setBitmap(Bitmap wallpaper, Rect crop, boolean allowBackup, int which) {
            bitmap = wallpaper;
            return 1;
        }
    }

    Launcher launcher;

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** Lets the main looper run until the background work has posted its answer. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Sleeping gives the background thread real time to finish, and each idle lets the main
        // looper run what it posted. After 500 rounds, about 5 s, it returns anyway and the
        // caller's assertions report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            LauncherTest.idle(10);
        }
    }

    Uri image(int width, int height) throws Exception {
        File file = new File(launcher.getCacheDir(), width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap of the given size; only its dimensions matter to the assertions.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Long-press on the tab panel, then answer the image picker. */
    void pick(Uri image) {
        LauncherTest.hold(launcher.musicLayoutBuilder.tabView, 100, 100);
        // The Launcher must have asked for a result. receiveResult delivers RESULT_OK with the
        // image URI to onActivityResult under that request's code.
        Intent picker = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
    }

    Bitmap preview() {
        return ((BitmapDrawable) launcher.wallpaperDialog.previewView.getDrawable()).getBitmap();
    }

    @Test
    public void pickedImageIsPreviewedScaledToTheScreen() throws Exception {
        pick(image(400, 300));
        await(() -> launcher.dialogView != null);
        assertEquals("WALLPAPER_GALLERY", launcher.dialogView.getTag());
        // Landscape fits the 1080 width, portrait the 1920 height.
        assertEquals(1080, preview().getWidth());
        assertEquals(810, preview().getHeight());
        pick(image(300, 400));
        // dialogView is already set by the first pick, so the wait is on the preview width
        // changing instead.
        await(() -> preview().getWidth() != 1080);
        assertEquals(1440, preview().getWidth());
        assertEquals(1920, preview().getHeight());
    }

    @Test
    public void applySetsTheWallpaperAndCloses() throws Exception {
        pick(image(400, 300));
        await(() -> launcher.dialogView != null);
        Bitmap preview = preview();
        ViewGroup content = (ViewGroup) launcher.wallpaperDialog.container.getChildAt(0);
        content.getChildAt(content.getChildCount() - 1).performClick();
        // The wait view shows as soon as apply is clicked, before the background work ends.
        assertEquals(View.VISIBLE, launcher.wallpaperDialog.waitView.getVisibility());
        await(() -> launcher.dialogView == null);
        assertNull(launcher.dialogView);
        // The very bitmap being previewed, not a copy, must reach setBitmap.
        assertSame(preview, SystemWallpaper.bitmap);
    }

    @Test
    public void closeClosesTheDialog() throws Exception {
        pick(image(400, 300));
        await(() -> launcher.dialogView != null);
        launcher.wallpaperDialog.closeButton.performClick();
        assertNull(launcher.dialogView);
        assertEquals(1, launcher.rootLayout.getChildCount());
    }

    @Test
    public void failedLoadClearsTheDialogView() throws Exception {
        // A placeholder gives await something to see cleared; with dialogView already null, await
        // would return at once.
        launcher.dialogView = new View(launcher);
        pick(Uri.fromFile(new File(launcher.getCacheDir(), "missing.png")));
        await(() -> launcher.dialogView == null);
        assertNull(launcher.dialogView);
        // A failed load must clear both fields.
        assertNull(launcher.wallpaperDialog);
    }
}
