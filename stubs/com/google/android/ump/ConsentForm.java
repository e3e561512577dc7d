/* Stand-in for the Google consent SDK (User Messaging Platform), which no registry here serves: only what the launcher calls. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
