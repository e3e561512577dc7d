package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.widget.BatteryView;
import app.widget.ClockView;
import app.widget.DateView;
import app.widget.StorageView;
import app.widget.WeatherView;

/**
 * The home page's widgets, for the clock tick and the theme.
 */
public final class LauncherViewRegistry {
    public final List<View> themedViews = new ArrayList<>();
    public ClockView clockView;
    public DateView dateView;
    public BatteryView batteryView;
    public StorageView storageView;
    public List<WeatherView> weatherViews;

    public final void register(View view) {
        themedViews.add(view);
    }
}
