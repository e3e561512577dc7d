package com.google.android.gms.common.internal;

/**
 * An event for AppUtils.postEvent; its text names what the screen is for, e.g. CLOCK or CALENDER.
 */
public final class n_2 {
    public String text;

    public n_2 a(String text) {
        this.text = text;
        return this;
    }
}
