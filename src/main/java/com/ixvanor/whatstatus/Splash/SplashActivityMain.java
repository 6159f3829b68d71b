/*
 * Runs the launch screen. It applies the saved app language before the activity gets its context,
 * then checks which package installed the app; if that package is not an accepted store installer,
 * it shows only a blocking dialog that leads to the store page. Otherwise it starts the ad SDKs,
 * fetches Firebase Remote Config into the shared static fields of Constants, and uses timed
 * Handler posts to load ads at 3 seconds and to open either the language picker or the user
 * agreement at 5 seconds. Tapping Agree shows a loaded interstitial if there is one and starts
 * MainActivity when it is dismissed, or after a short delay when there is none.
 */
package com.ixvanor.whatstatus.Splash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.ixvanor.whatstatus.LocaleHelper;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.AndroidAdsHandler;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.MainActivity;
import com.ixvanor.whatstatus.activities.SelectLanguage;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements SelectLanguage.ShowUserAgreement so the language dialog can hand control back here.
 * The fields below are shared between onCreate, the delayed Handler tasks and the ad callbacks
 * instead of being passed as arguments.
 */
public class SplashActivityMain extends AppCompatActivity implements SelectLanguage.ShowUserAgreement {

    /**
     * Default shared preferences, assigned in onCreate before deletePrefs reads and writes through
     * it.
     */
    SharedPreferences preferences;
    /**
     * FastSave key whose stored value deletePrefs removes on the first launch that finds
     * delete_prefers unset.
     */
    public static String
            KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED = "Key";

    /**
     * Value of the delete_prefers flag as read in onCreate; false means deletePrefs still has its
     * one-time cleanup to do.
     */
    boolean deletepreference;
    /**
     * Audience Network splash interstitial. It is set by the Facebook-based branches of the
     * 3-second task or by the AdMob load-failure fallback, and the Agree handler checks it first;
     * it stays null when no branch creates it.
     */
    public InterstitialAd sfInterstitialAd;
    /**
     * AdMob request built once in onCreate and passed to the banner helpers;
     * loadAdMobInterstitialAd replaces it with a fresh one.
     */
    AdRequest adRequest;
    /**
     * Piracy dialog; it is built on every launch but shown only when the installer check fails.
     */
    android.app.Dialog alert;
    /**
     * Inflated AdMob native layout, handed to AndroidAdsHandler to fill the agreement dialog's
     * native ad slot.
     */
    NativeAdView nativeAdView;
    LinearLayout admobnativelayout_dialog;
    /**
     * Agreement dialog. Every interstitial dismiss callback dismisses it, so it must exist before
     * an interstitial is shown, which holds when the show comes from its Agree button.
     */
    Dialog dialog;
    /**
     * Native ad container on the splash layout itself, used for the native banner ad.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Native ad container inside the agreement dialog, looked up when that dialog is built.
     */
    private NativeAdLayout nativeAdLayout1;
    /**
     * Static counter of Agree taps; it goes up once per tap and this class never resets it.
     */
    public static int count = 0;

    /**
     * Wraps the incoming context with a locale before the activity uses it, so strings resolved
     * from setContentView onward follow the chosen language. The name is read from the private
     * "preferences" file, the same file that holds isLanguageSelected, with English as the
     * default.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        SharedPreferences prefs = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String lang = prefs.getString("Language", "English");

        if (lang != null) {
            switch (lang) {

                // English and any stored name not matched below both resolve to "en".
                case "English":
                default:
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "en"));
                    break;

                case "Arabic":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ar"));
                    break;

                case "French":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "fr"));
                    break;

                case "German":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "de"));
                    break;

                case "Italian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "it"));
                    break;

                case "Hindi":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "hi"));
                    break;

                case "Spanish":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "es"));
                    break;

                case "Chinese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "zh"));
                    break;

                // Matching is case-sensitive, so Czech is chosen only when the preference holds
                // exactly "CZech".
                case "CZech":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "cs"));
                    break;

                case "Dutch":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "nl"));
                    break;

                case "Korean":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ko"));
                    break;

                // Indonesian maps to the code "in", which java.util.Locale has long used for that
                // language.
                case "Indonesian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "in"));
                    break;

                case "Greek":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "el"));
                    break;

                case "Vietnamese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "vi"));
                    break;

                case "Thai":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "th"));
                    break;

                case "Afrikaans":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "af"));
                    break;

                case "Persian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "fa"));
                    break;

                case "Norwegian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "no"));
                    break;

                case "Portuguese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "pt"));
                    break;

                case "Russian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ru"));
                    break;

                case "Japanese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ja"));
                    break;

                case "Malay":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ms"));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature and the fullscreen flag are set before setContentView, because
        // window features must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_main);

        // FastSave has to be initialised before deletePrefs calls FastSave.getInstance later in
        // this method.
        FastSave.init(this);

        alert = new android.app.Dialog(this);
        adRequest = new AdRequest.Builder().build();
        FrameLayout admob_adaptiveAdContainer = findViewById(R.id.admob_adaptive_banner);

        // Instantiate a NativeAdView object.
        nativeAdView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.admob_native_layout, null);

        // The native banner is built with the ID Constants holds at this moment, before the remote
        // fetch below can change FACEBOOK_SPLASH_NATIVE_BANNER_AD_ID; the 3-second task reuses
        // this same object.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(SplashActivityMain.this, Constants.FACEBOOK_SPLASH_NATIVE_BANNER_AD_ID);

        nativeAdLayout = findViewById(R.id.native_ad_container);


        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.piracy_checker_dialog);
        // Not cancelable, so the back key or a tap outside cannot close the piracy dialog; only
        // its two controls act.
        alert.setCancelable(false);
        TextView accept;


        //Creating dialog for showing user that the app downloaded is pirated
        if (!verifyInstallerId(this)) {
            // Reached when verifyInstallerId finds that the installing package is neither of its
            // two listed store packages. This includes the case where no installer is recorded,
            // for which getInstallerPackageName returns null.
            accept = alert.findViewById(R.id.accept);
            ImageView cancel = alert.findViewById(R.id.close);
            cancel.setOnClickListener(v -> {
                // Closing finishes this activity and every activity below it in the task, which
                // ends the app's visible UI.
                finishAffinity();

            });
            accept.setOnClickListener(v -> {
                try {
                    // Opens the app's store listing, built from its own package name. If no
                    // activity handles the intent, the exception is only logged and the dialog
                    // stays up.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    Log.d("Exception:", "" + anfe);
                }
            });
            alert.show();
            Window window = alert.getWindow();
            // The window of the shown dialog is sized to full width, with a height that wraps its
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            //Initializing Facebook Audience Network
            AudienceNetworkAds.initialize(this);
            // Audience Network and Firebase are initialised before any ad object or Remote Config
            // instance is used in this branch.
            FirebaseApp.initializeApp(this);
            FirebaseRemoteConfig mFirebaseRemoteConfig;
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            // With a 60-second minimum fetch interval, launches within a minute of a successful
            // fetch reuse the cached values instead of fetching again.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            // Values from remote_config_defaults are what getString and getBoolean return for any
            // key the server does not supply.
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            // The fetch runs asynchronously. Its listener is tied to this activity, so it is
            // removed if the activity stops first. Constants is written only when the task
            // succeeds; a failure leaves every field at its earlier value.
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            Constants.ADMOB_AD_ID = FirebaseRemoteConfig.getInstance().getString("admob_app_id");
                            try {
                                // Reads the manifest meta-data bundle, logs the AdMob application
                                // ID entry, writes the remote value into the bundle and logs the
                                // entry again. A null bundle raises the NullPointerException
                                // caught below.
                                ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                                Bundle bundle = ai.metaData; //this will get the bundle
                                String myName = bundle.getString("com.google.android.gms.ads.APPLICATION_ID"); //getting the value
                                Log.d("ContentValues", "Name Found: " + myName);
                                ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", Constants.ADMOB_AD_ID);
                                myName = bundle.getString("com.google.android.gms.ads.APPLICATION_ID"); //getting the value

                                Log.d("ContentValues", "ReNamed Found: " + myName);
                            } catch (PackageManager.NameNotFoundException e) {
                                Log.e("ContentValues", "Failed to load meta-data, NameNotFound: " + e.getMessage());
                            } catch (NullPointerException e) {
                                Log.e("ContentValues", "Failed to load meta-data, NullPointer: " + e.getMessage());
                            }
                            // Check which one of the ads is to be shown
                            Constants.ADS_SHOW_ADS = mFirebaseRemoteConfig.getBoolean("ads_show_ads");
                            // The five mode flags are read separately. The branches below test
                            // ADMOB_ONLY, then FACEBOOK_ONLY, then FACEBOOK_ELSE_ADMOB, then
                            // ADMOB_ELSE_FACEBOOK, so when several are true the first in that
                            // order wins.
                            Constants.ADS_ADMOB_ONLY = mFirebaseRemoteConfig.getBoolean("ads_only_admob");
                            Constants.ADS_FACEBOOK_ONLY = mFirebaseRemoteConfig.getBoolean("ads_only_facebook");
                            Constants.ADS_ADMOB_ELSE_FACEBOOK = mFirebaseRemoteConfig.getBoolean("ads_admob_else_facebook");
                            Constants.ADS_FACEBOOK_ELSE_ADMOB = mFirebaseRemoteConfig.getBoolean("ads_facebook_else_admob");

                            //Facebook AD ID'S
                            Constants.FACEBOOK_SPLASH_INTERSTITIAL_AD_ID = mFirebaseRemoteConfig.getString("fb_splash_interstitial");
                            // Facebook placement IDs affect only ad objects created after this
                            // write, which excludes the native banner built above.
                            Constants.FACEBOOK_SPLASH_NATIVE_AD_ID = mFirebaseRemoteConfig.getString("fb_splash_native");
                            Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID = mFirebaseRemoteConfig.getString("fb_main_native_banner");
                            Constants.FACEBOOK_SPLASH_NATIVE_BANNER_AD_ID = mFirebaseRemoteConfig.getString("fb_splash_native_banner");
                            Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID = mFirebaseRemoteConfig.getString("fb_main_interstitial");

                            //admob AD ID'S
                            Constants.ADMOB_APP_OPEN_AD_ID = mFirebaseRemoteConfig.getString("admob_app_openad");
                            // AdMob placement IDs, read later by the 3-second task, by
                            // loadAdMobInterstitialAd and by the agreement dialog.
                            Constants.ADMOB_SPLASH_INLINE_ADAPTIVE_BANNER_AD_ID = mFirebaseRemoteConfig.getString("admob_splash_Inline_Adaptive_banner");
                            Constants.ADMOB_SPLASH_INTERSTITIAL_AD_ID = mFirebaseRemoteConfig.getString("admob_splash_interstitial");
                            Constants.ADMOB_SPLASH_NATIVE_AD_ID = mFirebaseRemoteConfig.getString("admob_splash_native");
                            Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID = mFirebaseRemoteConfig.getString("admob_main_interstitial");
                            Constants.ADMOB_MAIN_INLINE_ADAPTIVE_BANNER_AD_ID = mFirebaseRemoteConfig.getString("admob_main_Inline_Adaptive_banner");
                            Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID = mFirebaseRemoteConfig.getString("admob_main_Adaptive_ad_banner");

                        } else {
                            Log.d("Exception", "Task Exception: " + task.getException());
                        }
                    });
            ProgressBar pr = findViewById(R.id.spin_kit);
            Sprite doubleBounce = new DoubleBounce();
            // Replaces the progress bar's indeterminate drawable with the SpinKit double-bounce
            // animation.
            pr.setIndeterminateDrawable(doubleBounce);

            SharedPreferences sf = getSharedPreferences("preferences", Context.MODE_PRIVATE);
            // False on first launch, which sends the 5-second step to the language dialog instead
            // of the agreement.
            boolean isLanguageSelected = sf.getBoolean("isLanguageSelected", false);

            preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            deletepreference = preferences.getBoolean(getString(R.string.delete_prefers), false);
            deletePrefs();
            // After 3 seconds this reads the ad flags as they stand at that moment. They hold the
            // remote values only if the fetch has finished by then; otherwise they hold whatever
            // Constants already had. When ADS_SHOW_ADS is false nothing loads here and
            // sfInterstitialAd stays null.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (Constants.ADS_SHOW_ADS) {

                        if (Constants.ADS_ADMOB_ONLY) {
                            // AdMob only: the interstitial is requested through
                            // Utils.Load_AdmobInters, and the banner goes into the adaptive
                            // container at the bottom.
                            Utils.Load_AdmobInters(SplashActivityMain.this, Constants.ADMOB_SPLASH_INTERSTITIAL_AD_ID);
                            AndroidAdsHandler.loadAdMobInlineAdaptiveBannerAd(SplashActivityMain.this, admob_adaptiveAdContainer, Gravity.BOTTOM, Constants.ADMOB_SPLASH_INLINE_ADAPTIVE_BANNER_AD_ID, adRequest);

                        } else if (Constants.ADS_FACEBOOK_ONLY) {
                            AndroidAdsHandler.loadFacebookNativeBannerAd(SplashActivityMain.this, nativeBannerAd, nativeAdLayout);
                            //Loading Facebook Interstitial Ad

                            sfInterstitialAd = new InterstitialAd(SplashActivityMain.this, Constants.FACEBOOK_SPLASH_INTERSTITIAL_AD_ID);
                            // On dismissal the agreement dialog is closed, and MainActivity starts
                            // 5 seconds later while the splash finishes. A load error is ignored,
                            // so Agree then moves on to the AdMob check or straight to
                            // MainActivity.
                            AbstractAdListener listener = new AbstractAdListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    super.onInterstitialDismissed(ad);
                                    dialog.dismiss();
                                    new Handler().postDelayed(() -> {
                                        Intent intent = new Intent(SplashActivityMain.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }, 5000);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    super.onError(ad, adError);

                                }
                            };
                            InterstitialAd.InterstitialLoadAdConfig config = sfInterstitialAd.buildLoadAdConfig().withAdListener(listener).build();
                            sfInterstitialAd.loadAd(config);

                        } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                            //Loading Facebook Interstitial Ad
                            sfInterstitialAd = new InterstitialAd(SplashActivityMain.this, Constants.FACEBOOK_SPLASH_INTERSTITIAL_AD_ID);
                            AbstractAdListener listener = new AbstractAdListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    super.onInterstitialDismissed(ad);
                                    dialog.dismiss();
                                    new Handler().postDelayed(() -> {
                                        Intent intent = new Intent(SplashActivityMain.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }, 5000);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    super.onError(ad, adError);
                                    // If the Facebook interstitial fails, the AdMob splash
                                    // interstitial is requested through Utils.Load_AdmobInters in
                                    // its place.
                                    Utils.Load_AdmobInters(SplashActivityMain.this, Constants.ADMOB_SPLASH_INTERSTITIAL_AD_ID);
                                }
                            };
                            InterstitialAd.InterstitialLoadAdConfig config = sfInterstitialAd.buildLoadAdConfig().withAdListener(listener).build();
                            sfInterstitialAd.loadAd(config);

                            // The banner follows the same preference: a Facebook native banner
                            // first, with the AdMob inline adaptive banner as the fallback.
                            AndroidAdsHandler.loadFacebookNativeBannerAdElseAdMobInlineAdaptiveBannerAd(SplashActivityMain.this, nativeBannerAd, nativeAdLayout, admob_adaptiveAdContainer, Gravity.BOTTOM, Constants.ADMOB_SPLASH_INLINE_ADAPTIVE_BANNER_AD_ID, adRequest);

                        } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {

                            AndroidAdsHandler.loadAdMobInlineAdaptiveBannerAdElseFacebookNativeBannerAd(SplashActivityMain.this, admob_adaptiveAdContainer, Gravity.BOTTOM, Constants.ADMOB_SPLASH_INLINE_ADAPTIVE_BANNER_AD_ID, nativeBannerAd, nativeAdLayout, adRequest);

                            // The Facebook interstitial is only constructed here, not loaded, so
                            // isAdLoaded stays false. Agree then uses the AdMob interstitial,
                            // unless the failure path of loadAdMobInterstitialAd replaces this
                            // object and loads it.
                            sfInterstitialAd = new InterstitialAd(SplashActivityMain.this, Constants.FACEBOOK_SPLASH_INTERSTITIAL_AD_ID);
                            loadAdMobInterstitialAd();

                        }

                    }


                }
            }, 3000);

            // First run: after 5 seconds the language dialog opens and this activity registers as
            // its ShowUserAgreement. The flag is saved as soon as the dialog is shown, not when a
            // language is picked, so the next launch goes straight to the agreement.
            if (!isLanguageSelected) {
                SelectLanguage sl = new SelectLanguage(this, this);
                new Handler().postDelayed(() -> {
                    sl.showSelectLanguageDialog();
                    sl.setShowUserAgreement(this);
                    sf.edit().putBoolean("isLanguageSelected", true).apply();
                }, 5000);
            } else {
                // Later runs open the agreement after the same 5-second delay, which is 2 seconds
                // after the ad task.
                new Handler().postDelayed(() -> userAgreementDialog(), 5000);
            }

        }
    }

    /**
     * Loads the AdMob splash interstitial into Utils.mInterstitialAd, where the Agree handler
     * looks for it. On failure it replaces sfInterstitialAd with a new Audience Network
     * interstitial and loads that, so Agree can show the Facebook ad instead. That ad's dismiss
     * callback waits 1 second, not 5, before starting MainActivity.
     */
    private void loadAdMobInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Constants.ADMOB_SPLASH_INTERSTITIAL_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.i("ContentValues", loadAdError.getMessage());
                        sfInterstitialAd = null;
                        sfInterstitialAd = new InterstitialAd(SplashActivityMain.this, Constants.FACEBOOK_SPLASH_INTERSTITIAL_AD_ID);
                        AbstractAdListener listener = new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                dialog.dismiss();
                                new Handler().postDelayed(() -> {
                                    Intent intent = new Intent(SplashActivityMain.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }, 1000);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                super.onError(ad, adError);

                            }
                        };
                        InterstitialAd.InterstitialLoadAdConfig config = sfInterstitialAd.buildLoadAdConfig().withAdListener(listener).build();
                        sfInterstitialAd.loadAd(config);
                    }

                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        Utils.mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                    }
                });
    }

    /**
     * One-time cleanup keyed on delete_prefers. The first time it runs with the flag unset, it
     * stores true and removes the FastSave value under KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED;
     * every later launch reads true and skips it. It needs preferences and deletepreference to be
     * set first, which onCreate does just before the call.
     */
    public void deletePrefs() {
        if (!deletepreference) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(getString(R.string.delete_prefers), Boolean.TRUE);
            editor.apply();
            FastSave.getInstance().deleteValue(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED);
            }
    }

    /**
     * Builds a full-screen, non-cancelable agreement dialog, fills its native ad slot using the
     * same flag order as the 3-second task, and wires the privacy link and the Agree button. It is
     * reached either from the 5-second Handler or through showUserAgreementDialog. Each call makes
     * a new dialog and replaces the dialog field that the interstitial callbacks dismiss.
     */
    private void userAgreementDialog() {

        dialog = new Dialog(SplashActivityMain.this);
        dialog.setCancelable(false);

        View view = LayoutInflater.from(SplashActivityMain.this).inflate(R.layout.useragreement, null, false);
        dialog.setContentView(view);
        // The ad containers are looked up on the dialog, not the activity, because they belong to
        // the useragreement layout.
        nativeAdLayout1 = dialog.findViewById(R.id.native_ad_container1);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        admobnativelayout_dialog = dialog.findViewById(R.id.admob_nativead_dialog);
        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {

                AndroidAdsHandler.loadAdmobnativeAd(SplashActivityMain.this, admobnativelayout_dialog, Constants.ADMOB_SPLASH_NATIVE_AD_ID, nativeAdView);

            } else if (Constants.ADS_FACEBOOK_ONLY) {

                AndroidAdsHandler.loadFacebookNativeAd(SplashActivityMain.this, nativeAdLayout1, Constants.FACEBOOK_SPLASH_NATIVE_AD_ID);
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {

                AndroidAdsHandler.loadFacebookNativeAdElseAdMobNativeAd(SplashActivityMain.this, nativeAdLayout1, nativeAdView, admobnativelayout_dialog, Constants.FACEBOOK_SPLASH_NATIVE_AD_ID, Constants.ADMOB_SPLASH_NATIVE_AD_ID);

            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {

                AndroidAdsHandler.loadAdMobNativeAdElseFacebookNativeAd(SplashActivityMain.this, admobnativelayout_dialog, nativeAdLayout1, nativeAdView, Constants.ADMOB_SPLASH_NATIVE_AD_ID, Constants.FACEBOOK_SPLASH_NATIVE_AD_ID);
            }
        }

        TextView privacy_Terms = view.findViewById(R.id.t4);
        Button agree = view.findViewById(R.id.agree);
        privacy_Terms.setOnClickListener(view1 -> {
            //Click Listener
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens the privacy policy page in whichever app handles the view intent.
            i.setData(Uri.parse("http://privacy.statussaver.example/"));
            startActivity(i);
        });

        agree.setOnClickListener(view1 -> {
            count++;
            // Order on Agree: a loaded Audience Network interstitial first, then the AdMob one
            // held in Utils.mInterstitialAd, then direct navigation. In the Facebook case, that
            // ad's dismiss listener does the navigation.
            if (sfInterstitialAd != null && sfInterstitialAd.isAdLoaded()) {
                sfInterstitialAd.show();
            } else {
                if (Utils.mInterstitialAd != null) {
                    com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd = Utils.mInterstitialAd;
                    mInterstitialAd.show(SplashActivityMain.this);
                    // The callback is attached right after show is called. Both dismissal and a
                    // failed show end in the same path, which closes the dialog and starts
                    // MainActivity after 1 second.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d("TAG", "The ad was dismissed.");
                            dialog.dismiss();
                            new Handler().postDelayed(() -> {
                                Intent intent = new Intent(SplashActivityMain.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }, 1000);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d("TAG", "The ad failed to show.");
                            // Delegating to the dismiss handler means a failed show still moves
                            // the user on instead of leaving the dialog up.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // The ad reference is set to null so it isn't
                            // shown a second time.
                            Utils.mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    // No interstitial is available: close the dialog, then start MainActivity
                    // after 1 second and finish the splash so the back key cannot return to it.
                    dialog.dismiss();
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(SplashActivityMain.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }, 1000);
                }
            }

        });
        // Posted to the UI thread and skipped while the activity is finishing, so a delayed call
        // after the user has left the splash shows no dialog.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                dialog.show();
            }
        });
    }

    //Function to check the app is installed from the store or not
    boolean verifyInstallerId(Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // true if your app has been downloaded from Play Store

        return installer != null && validInstallers.contains(installer);
    }

    /**
     * Part of the ShowUserAgreement contract used by SelectLanguage; it only opens the agreement
     * dialog.
     */
    @Override
    public void showUserAgreementDialog() {
        userAgreementDialog();
    }
}
