/* Stand-in for the Google consent SDK (User Messaging Platform), which no registry here serves: only what the launcher calls. */
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
