package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.state.AppScope;

/**
 * The app's ads/premium state. Every gate answers from the one premium flag {@link AppScope#isPremium};
 * {@link #preferences} holds the ad unit ids (keys such as "admob_main_interstitial").
 */
public final class AppState {

    public static final String PREFS_NAME = "RemoteConfigPrefs";

    public static SharedPreferences preferences;

    public AppState(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setPremium(boolean premium) {
        AppScope.isPremium = premium;
    }

    public static boolean isPremium() {
        return AppScope.isPremium;
    }

    /** The splash routing test: a paid user goes straight to the main screen. */
    public static boolean isInForeground() {
        return AppScope.isPremium;
    }

    public boolean isAdFree() {
        return AppScope.isPremium;
    }

    public boolean isAdEnabled() {
        return !AppScope.isPremium;
    }

    public boolean canShowAds() {
        return !AppScope.isPremium;
    }

    public boolean canLoadAds() {
        return !AppScope.isPremium;
    }

    public boolean shouldSkipAds() {
        return AppScope.isPremium;
    }
}
