/*
 * Builds the settings screen under the stored locale, shows the saved language name, and may load
 * a banner ad. Each row gets its own SettingClickListener, told apart only by the number passed
 * with it, from 0 for back to 13 for the last start-tab row. The listener receives the activity,
 * so it can reach its binding and both preference helpers, which are created before any listener
 * can fire.
 */
package com.ixvanor.whatstatus.Activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.databinding.SettingBinding;

import app.ads.BannerAdHelper;
import app.config.AppState;
import app.prefs.SharedPreferencesUtils;
import app.ui.handlers.AdDisplayLambda;
import app.ui.handlers.SettingClickListener;

/**
 * Settings: back, rate, share, privacy policy, privacy options, language, and the tab the main
 * screen opens on (stored under "settings"). Rows 5 to 13 go through SettingClickListener's
 * interstitial to SettingOptionAction.
 */
public final class SettingActivity extends AppCompatActivity {
    public SettingBinding binding;
    public SharedPreferencesWrapper sharedPreference;
    public SharedPreferencesUtils sharedPreferencesUtils;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applied in attachBaseContext so the whole activity, including the binding inflated in
        // onCreate, uses the stored language.
        String langCode = new SharedPreferencesUtils(newBase).getSelectedLangCode();
        super.attachBaseContext(SharedPreferencesUtils.setLocale(newBase, langCode));
    }

    public final SettingBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        sharedPreference = new SharedPreferencesWrapper(this, 22);
        sharedPreferencesUtils = new SharedPreferencesUtils(this);
        // selectedLangName is read straight from the utils' SharedPreferences and falls back to
        // English when it was never saved.
        binding.selectedLanguageText.setText(sharedPreferencesUtils.sharedPreferences.getString("selectedLangName", "English"));

        // The banner loads only online, with ads enabled and the user not ad-free.
        AppState appState = new AppState(this);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first connected network decides. The break makes the ad check run at most once, even
        // when several networks are connected or ads are turned off.
        for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                if (appState.isAdEnabled() && !appState.isAdFree()) {
                    BannerAdHelper.INSTANCE.loadDefaultBannerAd(this, this, false, new AdDisplayLambda(1, this));
                }
                break;
            }
        }

        // Each number selects the action inside SettingClickListener, so renumbering these calls
        // changes which row does what.
        binding.back.setOnClickListener(new SettingClickListener(this, 0));
        binding.rateUs.setOnClickListener(new SettingClickListener(this, 1));
        binding.shareApp.setOnClickListener(new SettingClickListener(this, 2));
        binding.privacyPolicy.setOnClickListener(new SettingClickListener(this, 3));
        binding.privacyOptions.setOnClickListener(new SettingClickListener(this, 4));
        binding.languageLayout.setOnClickListener(new SettingClickListener(this, 5));
        binding.startWaImages.setOnClickListener(new SettingClickListener(this, 6));
        binding.startWaVideos.setOnClickListener(new SettingClickListener(this, 7));
        binding.startWaSaved.setOnClickListener(new SettingClickListener(this, 8));
        binding.startWabImages.setOnClickListener(new SettingClickListener(this, 9));
        binding.startWabVideos.setOnClickListener(new SettingClickListener(this, 10));
        binding.startWabSaved.setOnClickListener(new SettingClickListener(this, 11));
        binding.startSavedImages.setOnClickListener(new SettingClickListener(this, 12));
        binding.startSavedVideos.setOnClickListener(new SettingClickListener(this, 13));
    }
}
