package weatherwidget;

import android.graphics.Typeface;

public interface WeatherWidget {
    void applyTypeface(Typeface typeface);

    void prepare();

    void redraw();

    void reload();
}
