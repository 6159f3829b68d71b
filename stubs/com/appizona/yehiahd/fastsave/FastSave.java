// Replacement for com.appizona.yehiahd.fastsave.FastSave (JitPack library, not served here): a small
// working key/value store over one private SharedPreferences file ("FastSave"). init(Context) must run
// before getInstance(), as with the library.
package com.appizona.yehiahd.fastsave;

import android.content.Context;
import android.content.SharedPreferences;

public class FastSave {
    private static FastSave instance;
    private static SharedPreferences preferences;

    private FastSave() {}

    public static void init(Context context) {
        preferences = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences("FastSave", Context.MODE_PRIVATE)
                : context.getSharedPreferences("FastSave", Context.MODE_PRIVATE);
    }

    public static synchronized FastSave getInstance() {
        if (preferences == null) {
            throw new IllegalStateException("FastSave is not initialized: call FastSave.init(context) first");
        }
        if (instance == null) instance = new FastSave();
        return instance;
    }

    public void saveBoolean(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }

    public boolean getBoolean(String key, boolean defaultValue) {
        return isKeyExists(key) ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    public boolean isKeyExists(String key) { return preferences.contains(key); }

    public void deleteValue(String key) { preferences.edit().remove(key).apply(); }
}
