/*
 * Runs the app's main screen: it applies the saved language before any view is built, loads one
 * banner ad chosen by flags, and shows either the standard or the business set of shortcuts. Which
 * set shows depends on the "data" key in the MyPrefs_Auto preferences. The mode buttons flip that
 * key, redraw the views and show a short timed notice through Switch. One Dialog field is shared
 * by Switch, dialogAutoStatus and Dailog_rateit, and each call replaces its content. Drawer items,
 * back presses and layout click handlers lead to other screens, mostly ActivityMain, with intent
 * extras that name the list to show.
 */
package com.ixvanor.whatstatus.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvanor.whatstatus.LocaleHelper;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Session_pref;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;
import com.ixvanor.whatstatus.Utils.AndroidAdsHandler;
import com.ixvanor.whatstatus.Utils.Utils;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Name of the preference file that holds the mode key "data" and the service state "SWenable".
     * Switch reopens the file by this name.
     */
    public static final String MyPREFERENCES_Auto = "MyPrefs_Auto";
    AdRequest adRequest;
    TextView txti;
    TextView txt_wa;
    TextView txt_wab;
    DrawerLayout drawer;
    Toolbar toolbar;
    public  Handler handler = null;
    SharedPreferences sharedpreferences;
    LinearLayout admobnativelayout_dialog;
    NativeAdView nativeAdView;
    public static final String Name = "nameKey";
    String name;
    String switchdata;
    /**
     * One Dialog reused for three popups. Each setContentView replaces the previous layout, but
     * settings such as setCancelable(false) stay on the object between uses.
     */
    Dialog dialog;
    RatingBar ratingBar;
    RelativeLayout whatsapp_business;
    RelativeLayout whtsap_paralel_businuess;
    RelativeLayout whatsapp_paralel;
    RelativeLayout whatsapp_msngr;
    Resources res;
    /**
     * Working copy of the launch count. onCreate loads it from the "Counter" file and writes it
     * back plus one.
     */
    int counter = 0;
    boolean isLogOut;
    LottieAnimationView lottieAnimationViewb;
    LottieAnimationView lottieAnimationVieww;
    private Session_pref session;
    ImageView saveall;
    ImageView drawerr;
    ImageView whtsapp;
    ImageView businuess;
    ImageView wtsap_business;
    ImageView wtsap;
    /**
     * Runs before onCreate, so the wrapped context passed up decides which resources every later
     * getString call sees. The stored language name is mapped to a two-letter code: for example
     * "German" gives "de", and a name not listed takes the default branch and gives "en". The
     * switch compares strings exactly, so case counts.
     */
    @Override
    protected void attachBaseContext(Context base) {

        // Reads the same "preferences" file that onCreate later reads "LanguageCode" from. The
        // default "English" covers a first run, when nothing has been stored.
        SharedPreferences prefs = base.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String language = prefs.getString("Language", "English");
        if (language != null) {
            switch (language) {

                case "Afrikaans":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "af"));
                    break;
                case "Arabic":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "ar"));
                    break;
                case "CZech":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "cs"));
                    break;
                case "German":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "de"));
                    break;
                case "Greek":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "el"));
                    break;
                case "English":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "en"));
                    break;
                case "Spanish":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "es"));
                    break;
                case "Persian":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "fa"));
                    break;
                case "French":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "fr"));
                    break;
                case "Hindi":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "hi"));
                    break;
                case "Indonesian":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "in"));
                    break;
                case "Italian":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "it"));
                    break;
                case "Japanese":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "ja"));
                    break;
                case "Korean":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "ko"));
                    break;
                case "Malay":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "ms"));
                    break;
                case "Dutch":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "nl"));
                    break;
                case "Norwegian":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "no"));
                    break;
                case "Portuguese":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "pt"));
                    break;
                case "Russian":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "ru"));
                    break;
                case "Thai":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "th"));
                    break;
                case "Vietnamese":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "vi"));
                    break;
                case "Chinese":
                    super.attachBaseContext(LocaleHelper.setLocale(base, "zh"));
                    break;
                default:
                    super.attachBaseContext(LocaleHelper.setLocale(base, "en"));
                    break;
            }
        }
    }

    /**
     * Order matters here. The locale check comes first so a restart skips all setup, and the
     * shared dialog is built before the first-run check can show it. The drawer field is assigned
     * later, but the drawerr click listener only reads it when tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsplash);
        handler = new Handler();
        // The getColor(int, Theme) overload exists from API 23; older releases fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_Color, getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_Color));
        }

        SharedPreferences prefs = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String locale = prefs.getString("LanguageCode", "en");
        // The stored "LanguageCode" value is matched, as a regular expression, against the
        // current locale's language code. On a mismatch the locale is set from "LanguageCode"
        // and the activity is started again.
        if (!locale.matches(LocaleHelper.getLocale(MainActivity.this))) {
            String languageCode = prefs.getString("LanguageCode", "en");
            LocaleHelper.setLocale(MainActivity.this, languageCode);
            // Returning right after the restart leaves the rest of onCreate to the new instance,
            // including the launch counter, so one launch is not counted twice.
            refreshActivity();
            return;
        }

        // Both ad containers are looked up whatever the strategy; the flags below decide which one
        // gets filled.
        FrameLayout adContainerView =  findViewById(R.id.admob_adaptive_banner);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(MainActivity.this, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        NativeAdLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        adRequest =  new AdRequest.Builder().build();
        nativeAdView = (NativeAdView)  getLayoutInflater().inflate(R.layout.admob_native_layout, null);

        // The strategy flags are tested in order and the first true one wins. With ADS_ADMOB_ONLY
        // and ADS_FACEBOOK_ONLY both true, only the AdMob banner loads. With ADS_SHOW_ADS false,
        // or with no strategy flag true, no ad is requested at all.
        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {
                AndroidAdsHandler.loadAdMobAdaptiveBannerAd(MainActivity.this, adContainerView, 60, Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID, adRequest);
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                AndroidAdsHandler.loadFacebookNativeBannerAd(MainActivity.this, nativeBannerAd, nativeAdContainer);
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                AndroidAdsHandler.loadFacebookNativeBannerAdElseAdMobAdaptiveBannerAd(MainActivity.this, nativeBannerAd, nativeAdContainer, adContainerView, 60, Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID, adRequest);
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                AndroidAdsHandler.loadAdMobAdaptiveBannerAdElseFacebookNativeBannerAd(MainActivity.this, adContainerView, 60, Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID, nativeBannerAd, nativeAdContainer, adRequest);
            }
        }

        // Created before the first-run check below, because dialogAutoStatus fills this same
        // object and would find it null otherwise.
        dialog = new Dialog(this);
        lottieAnimationVieww  = findViewById(R.id.animation_vieww);
        lottieAnimationViewb =  findViewById(R.id.animation_viewb);
        txt_wa =findViewById(R.id.swtch_wtsap);
        txti =findViewById(R.id.txti);
        txti.setText(getResources().getString(R.string.wa));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txt_wab =findViewById(R.id.swtch_bussiness);
        saveall=findViewById(R.id.saveall);
        drawerr=findViewById(R.id.drw);
        whatsapp_msngr =findViewById(R.id.whatsapp_msngr);
        whatsapp_paralel =findViewById(R.id.whatsapp_paralel);


        SharedPreferences appInfo = getSharedPreferences("appInfo", MODE_PRIVATE);
        // first_time defaults to true. On a fresh install the flag is written false before the
        // auto-save prompt opens, so the prompt appears once even if the user dismisses it at
        // once.
        if (appInfo.getBoolean("first_time", true)) {
            SharedPreferences.Editor editor = appInfo.edit();
            editor.putBoolean("first_time", false);
            editor.apply();
            dialogAutoStatus();
        }



        whatsapp_business =findViewById(R.id.whatsapp_business);
        whtsap_paralel_businuess =findViewById(R.id.whtsap_paralel_businuess);

        businuess =findViewById(R.id.businuess);
        whtsapp =findViewById(R.id.whatsap);
        wtsap =findViewById(R.id.wtsap);
        wtsap_business =findViewById(R.id.wtsap_business);
        // A missing "data" key means standard mode and any stored value means business mode.
        // "SWenable" holds the state that decides whether the service runs.
        sharedpreferences = getSharedPreferences(MyPREFERENCES_Auto, Context.MODE_PRIVATE);
        name = sharedpreferences.getString("data", null);
        switchdata = sharedpreferences.getString("SWenable", null);


        // Sets the starting layout. Standard mode shows the W animation and label plus the
        // standard shortcuts and hides the business ones; business mode is the mirror image. The
        // four click handlers below set the same visibilities, so a layout change here must be
        // repeated there.
        if ( name == null) {
            txt_wa.setVisibility(View.VISIBLE);
            txt_wab.setVisibility(View.INVISIBLE);
            lottieAnimationVieww.setVisibility(View.VISIBLE);
            lottieAnimationViewb.setVisibility(View.INVISIBLE);

            wtsap.setVisibility(View.VISIBLE);
            wtsap_business.setVisibility(View.GONE);
            whatsapp_msngr.setVisibility(View.VISIBLE);
            whatsapp_paralel.setVisibility(View.VISIBLE);

            whatsapp_business.setVisibility(View.GONE);
            whtsap_paralel_businuess.setVisibility(View.GONE);

        } else {
            txt_wa.setVisibility(View.INVISIBLE);
            txt_wab.setVisibility(View.VISIBLE);
            lottieAnimationVieww.setVisibility(View.INVISIBLE);
            lottieAnimationViewb.setVisibility(View.VISIBLE);

            wtsap.setVisibility(View.GONE);
            wtsap_business.setVisibility(View.VISIBLE);
            whatsapp_msngr.setVisibility(View.GONE);
            whatsapp_paralel.setVisibility(View.GONE);

            whatsapp_business.setVisibility(View.VISIBLE);
            whtsap_paralel_businuess.setVisibility(View.VISIBLE);

        }


        drawerr.setOnClickListener(view -> {
            //noinspection ConstantConditions
            drawer.openDrawer(GravityCompat.START);
        });


        // Hands Utils.OpenApp the dialog texts, the target package name, a tag string, and the
        // not-installed message taken from wts_not_installed.
        wtsap.setOnClickListener(view -> {
            String text = getResources().getString(R.string.open_Wtsap);
            String error = getResources().getString(R.string.open_Wtsap_txt);
            String button_text = getResources().getString(R.string.open_Wtsap);
            String package_name = "com.whatsapp";
            String app="whatsap_open";
            Utils.OpenApp(MainActivity.this,text,error,button_text,package_name,app,getResources().getString(R.string.wts_not_installed));
        });



        // Same call as the standard handler, but with the business package name and its own tag.
        // The one open_Wtsap_businuess string serves as text, error and button label.
        wtsap_business.setOnClickListener(view -> {
            String text = getResources().getString(R.string.open_Wtsap_businuess);
            String error = getResources().getString(R.string.open_Wtsap_businuess);
            String button_text = getResources().getString(R.string.open_Wtsap_businuess);
            String package_name = "com.whatsapp.w4b";
            String app="wtsapbusiness_open";
            Utils.OpenApp(MainActivity.this,text,error,button_text,package_name,app,getResources().getString(R.string.wts_busn_not_installed));

        });


        // A stored value that contains the substring "SWenable" starts the service, and a missing
        // value stops it. A non-null value without that substring leaves the service as it is. An
        // exception from either call is only logged.
        try {

            if (switchdata != null && switchdata.contains("SWenable")){
                startService(new Intent(this, Service.class));
            } else if (switchdata == null){
                stopService(new Intent(this, Service.class));
            }

        } catch (Exception e) {
            Log.d("Exception :", "" + e);
        }


        // This extra key and value pair marks the saved view; the two all-saved drawer items send
        // the same pair plus one more extra.
        saveall.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("Wtsap_data_saved", "Wtsap_saved");
            startActivity(intent);
        });


        // Switches to business mode: flips every view to the business layout, stores a value under
        // "data" and then shows the notice. Only the presence of "data" is checked in this file,
        // never its value. apply() must come before Switch, because Switch reads the key again to
        // pick its text.
        txt_wa.setOnClickListener(view -> {

            lottieAnimationVieww.setVisibility(View.INVISIBLE);
            lottieAnimationViewb.setVisibility(View.VISIBLE);
            txt_wa.setVisibility(View.INVISIBLE);
            txt_wab.setVisibility(View.VISIBLE);

            wtsap.setVisibility(View.GONE);
            wtsap_business.setVisibility(View.VISIBLE);
            whatsapp_msngr.setVisibility(View.GONE);
            whatsapp_paralel.setVisibility(View.GONE);

            whatsapp_business.setVisibility(View.VISIBLE);
            whtsap_paralel_businuess.setVisibility(View.VISIBLE);

            SharedPreferences.Editor editor =
                    sharedpreferences.edit();
            editor.putString("data", "data");
            editor.apply();
            Switch();
        });



        // Same effect as tapping the W label; both targets lead to business mode.
        lottieAnimationVieww.setOnClickListener(view -> {

            lottieAnimationVieww.setVisibility(View.INVISIBLE);
            lottieAnimationViewb.setVisibility(View.VISIBLE);
            txt_wa.setVisibility(View.INVISIBLE);
            txt_wab.setVisibility(View.VISIBLE);

            wtsap.setVisibility(View.GONE);
            wtsap_business.setVisibility(View.VISIBLE);
            whatsapp_msngr.setVisibility(View.GONE);
            whatsapp_paralel.setVisibility(View.GONE);

            whatsapp_business.setVisibility(View.VISIBLE);
            whtsap_paralel_businuess.setVisibility(View.VISIBLE);

            SharedPreferences.Editor editor =
                    sharedpreferences.edit();
            editor.putString("data", "data");
            editor.apply();
            Switch();
        });





        // Returns to standard mode. It restores the standard layout and removes "data", so the
        // next onCreate and the Switch call below both see standard mode.
        txt_wab.setOnClickListener(view -> {

            lottieAnimationVieww.setVisibility(View.VISIBLE);
            lottieAnimationViewb.setVisibility(View.INVISIBLE);
            txt_wa.setVisibility(View.VISIBLE);
            txt_wab.setVisibility(View.INVISIBLE);

            wtsap.setVisibility(View.VISIBLE);
            wtsap_business.setVisibility(View.GONE);
            whatsapp_msngr.setVisibility(View.VISIBLE);
            whatsapp_paralel.setVisibility(View.VISIBLE);

            whatsapp_business.setVisibility(View.GONE);
            whtsap_paralel_businuess.setVisibility(View.GONE);

            SharedPreferences.Editor editr = sharedpreferences.edit();
            editr.remove("data").apply();
            Switch();
        });



        // Mirror of the B label handler above; both targets lead back to standard mode.
        lottieAnimationViewb.setOnClickListener(view -> {


            lottieAnimationVieww.setVisibility(View.VISIBLE);
            lottieAnimationViewb.setVisibility(View.INVISIBLE);
            txt_wa.setVisibility(View.VISIBLE);
            txt_wab.setVisibility(View.INVISIBLE);

            wtsap.setVisibility(View.VISIBLE);
            wtsap_business.setVisibility(View.GONE);
            whatsapp_msngr.setVisibility(View.VISIBLE);
            whatsapp_paralel.setVisibility(View.VISIBLE);

            whatsapp_business.setVisibility(View.GONE);
            whtsap_paralel_businuess.setVisibility(View.GONE);

            SharedPreferences.Editor editr = sharedpreferences.edit();
            editr.remove("data").apply();
            Switch();
        });


        // Marks the first launch as done in the Session_pref store. This runs on every creation,
        // not only the first.
        session = new Session_pref(MainActivity.this);
        session.setFirstTimeLaunch(false);

        // Counts launches that got past the locale check. With a stored 4, the value written back
        // is 5; a missing key counts from 0, so the first launch stores 1.
        SharedPreferences prefs1 = getSharedPreferences("Counter", MODE_PRIVATE);
        counter = prefs1.getInt("count", 0);
        counter = counter + 1;
        SharedPreferences.Editor editor = getSharedPreferences("Counter", MODE_PRIVATE).edit();
        editor.putInt("count", counter);
        editor.apply();

        // The extra defaults to false when the starting intent does not carry it.
        if (getIntent() != null) {
            isLogOut = getIntent().getBooleanExtra("isLogOut", false);
        }

        res = getResources();
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        // Only a fresh start marks the first drawer item as checked; a recreated activity skips
        // this.
        if (savedInstanceState == null) {
            //noinspection ConstantConditions
            navigationView.getMenu().getItem(0).setChecked(true);
        }

        // Both drawer callbacks below only call through to the base class.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle
                (this,
                        drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        super.onDrawerClosed(drawerView);

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);

                    }
                };

        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // With the drawer indicator off, the toggle shows the custom menu drawable and no longer
        // opens the drawer by itself. The navigation click listener set below takes over that job.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.menu, getTheme()));

        // isDrawerVisible is also true while the drawer is mid-slide, so a tap during the opening
        // animation closes it again.
        toggle.setToolbarNavigationClickListener(view -> {
            if (drawer.isDrawerVisible(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                //noinspection ConstantConditions
                drawer.openDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Clears the static interstitial reference in Utils, since a static field would otherwise
     * outlive this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.ixvanor.whatstatus.Utils.Utils.mInterstitialAd = null;
    }

    @Override
    public void onResume() {
        super.onResume();






    }



    /**
     * Shows a notice naming the mode just chosen: switch_btxt when "data" is stored, switch_wtxt
     * when it is not. Back presses and outside taps cannot cancel it, and it closes itself after
     * 7000 ms through a main-looper handler. The show is skipped while the activity is finishing,
     * but the timed dismiss is still posted.
     */
    public void Switch() {

        dialog.setContentView(R.layout.activity_switch_data);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        dialog.setCancelable(false);
        // getSharedPreferences returns the same in-process instance for a name, so the caller's
        // apply() is already visible to the read below.
        sharedpreferences = getSharedPreferences(MyPREFERENCES_Auto, Context.MODE_PRIVATE);
        TextView txt_switch = dialog.findViewById(R.id.switch_txt);

        if (sharedpreferences.getString("data", null) != null) {
            txt_switch.setText(getResources().getString(R.string.switch_btxt));
        } else{
            txt_switch.setText(getResources().getString(R.string.switch_wtxt));
        }

        // A local handler bound to the main looper; the field named handler plays no part here.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> dialog.dismiss(), 7000);
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The same intent is started again with transitions disabled, so the change looks instant.
     * This instance is then finished.
     */
    private void refreshActivity() {
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        int id = item.getItemId();

        // This branch closes all drawers after building the picker. Like privacy_policy and the
        // back press, it bumps the static counter in SplashActivityMain.
        if (id == R.id.language) {
            SplashActivityMain.count++;
            new SelectLanguage(MainActivity.this, MainActivity.this).showSelectLanguageDialog();
            drawer.closeDrawers();
        } else if (id == R.id.wa_image) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WA_re_photos", "WA_re_photos");
            intent.putExtra("Wtsap_data", "Wtsap");
            startActivity(intent);
        } else if (id == R.id.wa_videos) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WA_re_videos", "WA_re_videos");
            intent.putExtra("Wtsap_data", "Wtsap");
            startActivity(intent);
        } else if (id == R.id.wa_saved) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WA_saved_photos", "WA_saved_photos");
            intent.putExtra("Wtsap_data", "Wtsap");
            startActivity(intent);
        } else if (id == R.id.wab_image) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WAB_re_photos", "WAB_re_photos");
            intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
            startActivity(intent);
        } else if (id == R.id.wab_videos) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WAB_re_videos", "WAB_re_videos");
            intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
            startActivity(intent);
        } else if (id == R.id.wab_saved) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WAB_saved_photos", "WAB_saved_photos");
            intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
            startActivity(intent);
        } else if (id == R.id.wa_image_p) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WA_P_re_photos", "WA_P_re_photos");
            intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
            startActivity(intent);
        } else if (id == R.id.wa_videos_p) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WA_P_re_videos", "WA_P_re_videos");
            intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
            startActivity(intent);
        } else if (id == R.id.wa_saved_p) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WA_P_saved_photos", "WA_P_saved_photos");
            intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
            startActivity(intent);
        } else if (id == R.id.wab_image_p) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WAB_P_re_photos", "WAB_P_re_photos");
            intent.putExtra("Whatsapp_paralel_business", "Whatsapp_paralel_business");
            startActivity(intent);
        } else if (id == R.id.wab_videos_p) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WAB_P_re_videos", "WAB_P_re_videos");
            intent.putExtra("Whatsapp_paralel_business", "Whatsapp_paralel_business");
            startActivity(intent);
        }

        // This chain is separate from the one above, and no id of that chain recurs here, so at
        // most one branch acts. The second wab_saved_p test repeats the first and never runs: the
        // drawer's one Saved entry opens the saved pictures page, next to the saved videos page.
        if (id == R.id.wab_saved_p) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WAB_P_saved_photos", "WAB_P_saved_photos");
            intent.putExtra("Whatsapp_paralel_business", "Whatsapp_paralel_business");
            startActivity(intent);
        } else if (id == R.id.wab_saved_p) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("WAB_P_saved_videos", "WAB_P_saved_videos");
            intent.putExtra("Whatsapp_paralel_business", "Whatsapp_paralel_business");
            startActivity(intent);
        } else if (id == R.id.wa_allsaved_photos) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("Wtsap_data_saved", "Wtsap_saved");
            intent.putExtra("Wtsap_data_savedall_img", "Wtsap_data_savedall_img");
            startActivity(intent);
        } else if (id == R.id.wa_allsaved_videos) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(MainActivity.this, ActivityMain.class);
            intent.putExtra("Wtsap_data_saved", "Wtsap_saved");
            intent.putExtra("Wtsap_data_savedall_video", "Wtsap_data_savedall_video");
            startActivity(intent);
        } else if (id == R.id.share) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            // The share text is the recommend string, a space, the app name, a blank line, then
            // the store listing address built from this app's package name. It is sent through a
            // chooser.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
            String shareMessage = getResources().getString(R.string.recommend) + " " + getString(R.string.appname) + "\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } else if (id == R.id.privacy_policy) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            SplashActivityMain.count++;
             startActivity(new Intent(MainActivity.this, PrivacyPolicy.class));
        } else if (id == R.id.rate_us) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
            // The market: scheme needs an installed store app. Without one, the
            // ActivityNotFoundException is logged and a toast says so.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.d("Exception :", "" + e);
                Toast.makeText(MainActivity.this, "No app found to open the store", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    /**
     * Same store launch as the rate_us drawer item, with the same log-and-toast fallback when no
     * app handles market: links.
     */
    public void Rate(View view) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("Exception :", "" + e);
            Toast.makeText(MainActivity.this, "No app found to open the store", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the same message as the drawer share item; keep the two in step when the wording
     * changes.
     */
    public void ShareApp(View view) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        String shareMessage = getResources().getString(R.string.recommend) + " " + getString(R.string.appname) + "\n\n";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(sendIntent, "choose one"));
    }


    /**
     * Fills the shared dialog with the first-run prompt. The dialog is shown before
     * setCancelable(false), which still takes effect on the open window, so back and outside taps
     * cannot close it. Only the cancel button dismisses.
     */
    public void dialogAutoStatus() {

        dialog.setContentView(R.layout.autostatus);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        if (!this.isFinishing()) {
            dialog.show();
        }
        dialog.setCancelable(false);
        TextView txt = dialog.findViewById(R.id.tryit);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);

        // The try button starts AutoSave without dismissing the dialog, so the prompt is still
        // showing when the user comes back here.
        txt.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, AutoSave.class)));

        txt_cancel.setOnClickListener(view -> dialog.dismiss());


    }

    /**
     * Fills the shared dialog with the rating layout. It never calls setCancelable itself, so
     * whether back can close it depends on earlier Switch or dialogAutoStatus calls on the same
     * object. The rate button dismisses only after the store starts; on failure the dialog stays
     * open and a toast explains.
     */
    public void Dailog_rateit() {

        dialog.setContentView(R.layout.rateit);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        if (!this.isFinishing()) {
            dialog.show();
        }
        TextView tv_rateus = dialog.findViewById(R.id.rateus);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);

        tv_rateus.setOnClickListener(view -> {

            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
                dialog.dismiss();
            } catch (ActivityNotFoundException e) {
                Log.d("Exception :", "" + e);
                Toast.makeText(MainActivity.this, "No app found to open the store", Toast.LENGTH_SHORT).show();
            }
        });

        txt_cancel.setOnClickListener(view -> dialog.dismiss());


        ratingBar = dialog.findViewById(R.id.rating_bar);
        // Reads the bar's current rating and logs only values above 3: for example 4.0 is logged
        // and 3.0 is not. The lambda's ratingBar parameter shadows the field of the same name.
        ratingBar.setOnRatingBarChangeListener((ratingBar, v, fromUser) -> {
            float rating1 = ratingBar.getRating();
            if (rating1 > 3) {
                Log.d("Exception :", "" + rating1);
            }
        });


    }

    /**
     * These View-taking methods have the signature a layout onClick attribute requires. Each opens
     * ActivityMain with one variant extra.
     */
    public void Whatsapp_status(View view) {
        Intent intent = new Intent(MainActivity.this, ActivityMain.class);
        intent.putExtra("Wtsap_data", "Wtsap");
        startActivity(intent);
    }

    public void Whatsapp_business(View view) {
        Intent intent = new Intent(MainActivity.this, ActivityMain.class);
        intent.putExtra("Wtsap_data_business", "Wtsap_business");
        startActivity(intent);
    }

    /**
     * Unlike the other shortcuts, this one finishes the activity after starting AutoSave, so
     * backing out of AutoSave does not land on this instance.
     */
    public void AutoSave(View view) {
        startActivity(new Intent(MainActivity.this, AutoSave.class));
        finish();
    }

    public void Whatsapp_paralel_business(View view) {
        Intent intent = new Intent(MainActivity.this, ActivityMain.class);
        intent.putExtra("Whatsapp_paralel_business", "paralel_business");
        startActivity(intent);
    }

    public void Whatsapp_paralel(View view) {
        Intent intent = new Intent(MainActivity.this, ActivityMain.class);
        intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
        startActivity(intent);
    }



    /**
     * Opens a fixed store listing through ACTION_VIEW.
     */
    public void Ad(View view) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.bubble.levelmeter");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The home/up item is consumed with no action; every other item falls through to
     * onBackPressed.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {
                return true;
            }
        }
        onBackPressed();
        return true;
    }


    /**
     * super.onBackPressed is never called, so back does not finish this activity directly. It
     * closes an open start drawer, or else opens ExitActivity and bumps the static counter in
     * SplashActivityMain.
     */
    @Override
    public void onBackPressed() {

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            //noinspection ConstantConditions
            drawer.closeDrawer(GravityCompat.START);
        } else{
            SplashActivityMain.count++;
            startActivity(new Intent(MainActivity.this, ExitActivity.class));
        }
    }


}
