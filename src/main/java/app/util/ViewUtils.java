package app.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class ViewUtils {
    /**
     * Sets the paint to the colour prefix + hex, e.g. "#80" and "00FF00" for half-alpha green.
     */
    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        paint.setColor(Color.parseColor(prefix.append(hex).toString()));
    }

    public static void applyBackgroundColor(StringBuilder prefix, String hex, View view) {
        view.setBackgroundColor(Color.parseColor(prefix.append(hex).toString()));
    }

    /**
     * a * mul / div + add, in integers: 1920, 3, 8 and 20 give 740.
     */
    public static int scaleAndAdd(int a, int mul, int div, int add) {
        return a * mul / div + add;
    }

    /**
     * Gives the view a width and height, keeping its layout rules when it already has params.
     */
    public static void setLayoutSize(int width, int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
