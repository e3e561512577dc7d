/*
 * Full-screen interstitial callback that logs each stage under the "Checkads" tag and clears
 * Launcher.instance.interstitialAd after a dismissal or a failed show.
 */
package launcher.events;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lw.nextgeneartion2.launcher.Launcher;

public final class AdFullScreenCallback extends FullScreenContentCallback {

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("Checkads", "The ad was dismissed.");
        // After a null is stored, code that checks for an ad finds none until a new one loads.
        Launcher.instance.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("Checkads", "The ad failed to show.");
        Launcher.instance.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("Checkads", "The ad was shown.");
    }
}
