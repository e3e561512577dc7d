/* Stand-in for the Google consent SDK (User Messaging Platform), which no registry here serves: only what the launcher calls. */
package com.google.android.ump;

public final class FormError {
    public final String message;

    public FormError(String message) {
        this.message = message;
    }
}
