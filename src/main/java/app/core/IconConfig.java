package app.core;

import android.graphics.Typeface;

/**
 * How AppUtils.createItemView sizes, places and styles one app icon cell.
 */
public final class IconConfig {
    public int width;
    public int height;
    public int padding;
    public int widthPercent;
    public int heightPercent;
    public int iconWidthPercent;
    public int iconHeightPercent;
    public String iconStyle;
    public String textColor;
    public Typeface typeface;
    public String themeColor;
    public boolean showLabel;
    public int x;
    public int y;
    public int textSizePercent;
    public int[] layoutRules;
    public boolean enableClick;
    public boolean enableLongClick;
}
