package com.google.android.gms.internal.measurement;

import android.graphics.Paint;

public final class a_2 {
    /**
     * Sets the style on the given paint and returns a new paint with the given flags.
     */
    public static Paint h(Paint paint, Paint.Style style, int flags) {
        paint.setStyle(style);
        return new Paint(flags);
    }
}
