/*
 * Handles the result of an interstitial ad load by storing the ad, or null on failure, on
 * Launcher.instance and clearing the loading flag on its own launcher in both cases.
 */
package launcher.events;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lw.nextgeneartion2.launcher.Launcher;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final Launcher launcher;

    public InterstitialLoadCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Launcher.instance.interstitialAd = null;
        this.launcher.interstitialLoading = false;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Launcher.instance.interstitialAd = interstitialAd;
        this.launcher.interstitialLoading = false;
        // The full-screen callback clears the stored ad again once it is dismissed or fails to
        // show.
        interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback());
    }
}
