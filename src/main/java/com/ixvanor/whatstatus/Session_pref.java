package com.ixvanor.whatstatus;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores a first-launch flag in the "intro" preferences file (activities.Session_pref2 keeps a
 * second flag of the same kind in the same file).
 */
public class Session_pref {
    private static final String PREF_NAME = "intro";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private final SharedPreferences pref;

    public Session_pref(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).commit();
    }

    /** True until setFirstTimeLaunch has stored a value. */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
