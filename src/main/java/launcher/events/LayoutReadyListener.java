/*
 * Runs on global layout of the launcher's root view and asks the consent information whether ads
 * can be requested, but only on the first layout pass.
 */
package launcher.events;

import android.view.ViewTreeObserver;

import com.lw.nextgeneartion2.launcher.Launcher;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AdsInitListener owner;

    public LayoutReadyListener(AdsInitListener adsInitListener) {
        this.owner = adsInitListener;
    }

    @Override
    public final void onGlobalLayout() {
        Launcher launcher = this.owner.launcher;
        // getAndSet returns the old value and sets true atomically, so only the first call gets
        // past this check.
        if (!launcher.consentChecked.getAndSet(true)) {
            launcher.consentManager.consentInformation.canRequestAds();
        }
    }
}
