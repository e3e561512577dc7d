package weather;

import app.core.ScreenEvent;

public final class WeatherUtils {
    /** The event that opens the weather screen. */
    public static ScreenEvent createWeatherEvent() {
        return new ScreenEvent().withText("WEATHER");
    }
}
