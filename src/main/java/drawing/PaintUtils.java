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

    public static String concat(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
