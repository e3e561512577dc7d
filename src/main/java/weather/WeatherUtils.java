package weather;

import com.google.android.gms.common.internal.n_2;

public final class WeatherUtils {
    /** The event that opens the weather screen. */
    public static n_2 createWeatherEvent() {
        return new n_2().a("WEATHER");
    }
}
