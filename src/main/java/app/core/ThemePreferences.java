package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.lw.nextgeneartion2.launcher.R;

/**
 * The launcher's settings. Keys are string resources, e.g. R.string.pref_key__temp_current.
 */
public final class ThemePreferences {
    /** The last one made, the same object PrefsHolder hands out. */
    public static ThemePreferences preferences;

    public final Context context;
    public final SharedPreferences shared;

    public ThemePreferences(Context context) {
        this.context = context;
        shared = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences = this;
    }

    public final String getString(int resId, String defaultValue) {
        return shared.getString(context.getString(resId), defaultValue);
    }

    public final int getInt(int resId, int defaultValue) {
        return shared.getInt(context.getString(resId), defaultValue);
    }

    public final boolean getBoolean(int resId, boolean defaultValue) {
        return shared.getBoolean(context.getString(resId), defaultValue);
    }

    public final void putString(int resId, String value) {
        shared.edit().putString(context.getString(resId), value).apply();
    }

    public final void putBoolean(int resId, boolean value) {
        shared.edit().putBoolean(context.getString(resId), value).apply();
    }

    /** Colours are stored as hex digits without '#'. */
    public final void putColor(int resId, String hex) {
        putString(resId, hex);
    }

    public final String getTemperatureUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public final String getCityName() {
        return getString(R.string.pref_key__city_name, "");
    }
}
