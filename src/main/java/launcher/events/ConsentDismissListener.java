package launcher.events;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.lw.nextgeneartion2.launcher.Launcher;

/**
 * Dismissing the form triggers no action. A non-null FormError is not examined either.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        Launcher launcher = Launcher.instance;
    }
}
