/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the launcher calls. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
