package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences wrapper (not a Google class; the package is where the callers look for it).
 * Callers construct it as {@code new SharedPreferencesWrapper(context, 22)}.
 */
public final class SharedPreferencesWrapper {

    public static final String PREFS_NAME = "StatusSaverPrefs";

    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SharedPreferencesWrapper(Context context, int kind) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }
}
