/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the launcher calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** Initialisation completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status type is empty, unlike the SDK's, which maps adapter statuses.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
