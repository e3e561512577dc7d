/*
 * Renders one launcher screen to a PNG for viewing by eye. It asserts nothing, so it passes
 * whenever start-up, drawing and writing the file complete without throwing.
 */
package com.lw.nextgeneartion2.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the Launcher in Robolectric, its host, on a 1080x1920 screen: create, start and resume,
 * on a device with eight apps, six seconds of clock ticks, then a PNG of the screen in target/launcher.png. Run it with
 * mvn -q test -Dtest=StartLauncher
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        // The host device: eight installed apps, a battery at 76% and a 64 GB data partition.
        for (int i = 0; i < 8; i++) {
            LauncherTest.install("com.example.app" + i);
        }
        // Registers 6,000,000 free and available blocks out of 16,000,000 for the data directory,
        // before the Launcher is built, so any storage reading taken at start-up sees them.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 6_000_000, 6_000_000);
        // visible() attaches the window so the decor view gets a real size; at zero width or
        // height Bitmap.createBitmap below would throw.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).create().start().resume().visible().get();
        // The capacity is set after start-up, so only battery readings taken during the following
        // idle can see 76.
        shadowOf((BatteryManager) launcher.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        View screen = launcher.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap is filled first so that areas the views leave transparent show this backing
        // colour in the PNG.
        bitmap.eraseColor(0xFF101418);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the JVM's working directory, and FileOutputStream throws if
        // target does not exist there; PNG is lossless, so the quality argument of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher started; screen written to target/launcher.png");
    }
}
