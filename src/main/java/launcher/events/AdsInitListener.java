/*
 * Runs when the ads SDK finishes initialising and, for type 0 only, starts loading ads and
 * registers a LayoutReadyListener on the root layout. Any other type does nothing.
 */
package launcher.events;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lw.nextgeneartion2.launcher.Launcher;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public final int type;
    public final Launcher launcher;

    public AdsInitListener(Launcher launcher, int type) {
        this.type = type;
        this.launcher = launcher;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.type) {
            case 0:
                launcher.loadAds();
                launcher.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        }
    }
}
