package app.core;

import android.content.Context;

/**
 * Hands out the launcher's one ThemePreferences; the Launcher makes it on create.
 */
public final class PrefsHolder {
    public static PrefsHolder instance;

    public final ThemePreferences prefs;

    public PrefsHolder(Context context) {
        prefs = new ThemePreferences(context);
    }

    public static PrefsHolder getInstance() {
        return instance;
    }
}
