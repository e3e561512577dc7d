package theme;

import android.graphics.Typeface;

/**
 * A view the theme restyles: its typeface, its colour code and its labels.
 */
public interface Themeable {
    void setTypeface(Typeface typeface);

    void setColor(String colorHex);

    void setLabels();
}
