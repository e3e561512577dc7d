package com.lw.nextgeneartion2.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.widget.ClockView;
import launcher.events.InterstitialLoadCallback;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AdsTest {
    Launcher launcher;

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherTest.idle(400);
    }

    @Test
    public void startLoadsAndKeepsAnInterstitial() {
        assertNotNull(launcher.interstitialAd);
        assertFalse(launcher.interstitialLoading);
    }

    @Test
    public void weatherScreenFromTheClockShowsTheAdAndLoadsTheNext() {
        InterstitialAd first = launcher.interstitialAd;
        ClockView clock = Launcher.viewRegistry.clockView;
        // The clock's lower box, below three quarters of its height.
        LauncherTest.tap(clock, clock.center, clock.height * 7 / 8f);
        assertEquals("WEATHER", launcher.dialogView.getTag());
        // Shown and dismissed, the first ad is dropped; a new one is loaded.
        assertNotSame(first, launcher.interstitialAd);
        assertNotNull(launcher.interstitialAd);
    }

    @Test
    public void failedLoadClearsTheAdAndTheLoadingFlag() {
        launcher.interstitialLoading = true;
        new InterstitialLoadCallback(launcher).onAdFailedToLoad(new LoadAdError(3, "No fill"));
        assertNull(launcher.interstitialAd);
        assertFalse(launcher.interstitialLoading);
    }

    @Test
    public void consentCheckRunsOnceHoweverOftenLayoutPasses() {
        assertTrue(launcher.consentChecked.get());
        // A second check would read this and fail.
        launcher.consentManager.consentInformation = null;
        launcher.rootLayout.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(launcher.consentChecked.get());
    }
}
