package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language preferences (file "WhatsApp Status Save"; LanguageActivity writes selectedLangCode,
 * selectedLangName and the row position) and the locale helper every attachBaseContext uses.
 */
public class SharedPreferencesUtils {
    public static final String PREFS_NAME = "WhatsApp Status Save";

    public Context context;
    public String prefName = PREFS_NAME;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public SharedPreferencesUtils(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public String getSelectedLangCode() {
        return sharedPreferences.getString("selectedLangCode", "en");
    }

    /** Sets the locale on the given context's resources and returns a context configured for it. */
    public static Context setLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
