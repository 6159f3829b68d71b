/*
 * Keeps one boolean, "IsFirstTimeLaunch2" in the "intro" preferences file, that marks whether a
 * first-launch step has happened.
 */
package com.ixvanor.whatstatus.activities;

import android.content.Context;
import android.content.SharedPreferences;

public class Session_pref2 {
    Context _contextt;
    SharedPreferences.Editor editorr;
    SharedPreferences preff;
    int PRIVATE_MODEE = 0;
    private static final String PREF_NAMEE = "intro";
    private static final String IS_FIRST_TIME_LAUNCHH = "IsFirstTimeLaunch2";

    public Session_pref2(Context contextt) {
        this._contextt = contextt;
        this.preff = this._contextt.getSharedPreferences("intro",
                0);
        // A single editor is created here and reused by every setter call.
        this.editorr = this.preff.edit();
    }

    public void setFirstTimeLaunchh(boolean p_isFirstTimee) {
        this.editorr.putBoolean("IsFirstTimeLaunch2",
                p_isFirstTimee);
        // commit writes synchronously, so the flag is on disk before the method returns.
        this.editorr.commit();
    }

    public boolean isFirstTimeLaunchh() {
        // Returns true until setFirstTimeLaunchh has stored a value.
        return this.preff.getBoolean("IsFirstTimeLaunch2",
                true);
    }
}
