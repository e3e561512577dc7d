package drawing;

import android.graphics.Paint;

public final class PaintUtils {
    /**
     * Sets the style and starts a colour string with the given prefix.
     */
    public static StringBuilder applyStyle(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    /**
     * Sets the style on the given paint and returns a new paint with the given flags.
     */
    public static Paint applyStyleAndCreate(Paint paint, Paint.Style style, int flags) {
        paint.setStyle(style);
        return new Paint(flags);
    }

    public static String concat(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
