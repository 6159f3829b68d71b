package com.ixvanor.whatstatus;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

import app.prefs.SharedPreferencesUtils;

/**
 * Applies a language to a context. The old screens call setLocale from attachBaseContext with the
 * code of the stored language name and use the returned context as their base; SelectLanguage and
 * MainActivity call it before they restart a screen.
 */
public class LocaleHelper {

    /** Makes {@code language} the default locale and returns {@code context} configured for it. */
    public static Context setLocale(Context context, String language) {
        return SharedPreferencesUtils.setLocale(context, language);
    }

    /** The language code of the locale that {@code context}'s resources use, e.g. "en". */
    public static String getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? configuration.getLocales().get(0) : configuration.locale;
        return locale.getLanguage();
    }
}
