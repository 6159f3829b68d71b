/*
 * Screen with one switch that turns a background service on or off and remembers the choice. The
 * switch's click listener writes or removes the "SWenable" key in the "MyPrefs_Auto" preferences
 * and starts or stops the Service class. onCreate reads the same key back to restore the switch
 * position on each launch. Before that, a banner ad is loaded according to the Constants flags,
 * and afterwards a custom title view replaces the action bar title. Leaving by the up button or
 * the back key opens MainActivity and finishes this screen.
 */
package com.ixvanor.whatstatus.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.AndroidAdsHandler;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.Objects;

public class AutoSave extends AppCompatActivity {

    Switch simpleSwitch;
    SharedPreferences sharedpreferences;
    private KProgressHUD hud;
    WindowManager.LayoutParams layoutparams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_save);

        NativeBannerAd facebooknativebannerAd = new NativeBannerAd(this, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        NativeAdLayout facebooknativeAdLayout = findViewById(R.id.native_ad_container);
        AdRequest admobadRequest = new AdRequest.Builder().build();
        FrameLayout admobadView = findViewById(R.id.admob_adaptive_banner);

        if (Constants.ADS_SHOW_ADS){

            // The flags are tested in a fixed order: AdMob only, Facebook only, Facebook then
            // AdMob, AdMob then Facebook. If several are true, the earliest wins; if none is true,
            // no ad loads even with ADS_SHOW_ADS on.
            if (Constants.ADS_ADMOB_ONLY){
                AndroidAdsHandler.loadAdMobAdaptiveBannerAd(AutoSave.this,admobadView,60,Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID,admobadRequest);
            }else if (Constants.ADS_FACEBOOK_ONLY){
                AndroidAdsHandler.loadFacebookNativeBannerAd(AutoSave.this,facebooknativebannerAd,facebooknativeAdLayout);
            }else if (Constants.ADS_FACEBOOK_ELSE_ADMOB){
                AndroidAdsHandler.loadFacebookNativeBannerAdElseAdMobAdaptiveBannerAd(AutoSave.this,facebooknativebannerAd,facebooknativeAdLayout,admobadView,60,Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID,admobadRequest);
            }else if (Constants.ADS_ADMOB_ELSE_FACEBOOK){
                AndroidAdsHandler.loadAdMobAdaptiveBannerAdElseFacebookNativeBannerAd(AutoSave.this,admobadView,60,Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID,facebooknativebannerAd,facebooknativeAdLayout,admobadRequest);
            }
        }

        simpleSwitch = findViewById(R.id.simpleSwitch);
        sharedpreferences = getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);

        // CompoundButton toggles its state before the click listener runs, so isChecked() already
        // gives the new position.
        simpleSwitch.setOnClickListener(v -> {
            if (simpleSwitch.isChecked()) {
                // The dialog is only visual. Dismiss() removes it 2 seconds later, whether or not
                // the preference write or service start has finished.
                hud = KProgressHUD.create(AutoSave.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(getResources().getString(R.string.pleasewait))
                        .setDetailsLabel(getResources().getString(R.string.savingdata))
                        .setCancellable(true)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();
                Dismiss();

                simpleSwitch.setChecked(true);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // The stored value equals the key, and the restore step below only checks that the
                // stored string contains "SWenable".
                editor.putString("SWenable", "SWenable");
                editor.apply();
                Intent serviceIntent = new Intent(AutoSave.this, com.ixvanor.whatstatus.activities.Service.class);

                startService(serviceIntent);
            } else {
                simpleSwitch.setChecked(false);
                // The key is removed rather than set to another value, so the next restore reads
                // null.
                sharedpreferences.edit().remove("SWenable").apply();
                Intent serviceIntent = new Intent(AutoSave.this, com.ixvanor.whatstatus.activities.Service.class);
                stopService(serviceIntent);
            }
        });
        // Restores the switch from the saved key. If the key is absent, getString returns null and
        // contains throws a NullPointerException; the catch swallows it and leaves the switch in
        // the state the layout gives it.
        try {
            String state = sharedpreferences.getString("SWenable", null);
            if (state.contains("SWenable")) {
                simpleSwitch.setChecked(true);
            } else {
                simpleSwitch.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionBar bar = getSupportActionBar();
        TextView tv = new TextView(this);
        layoutparams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.OPAQUE);
        tv.setLayoutParams(layoutparams);
        tv.setText(getResources().getString(R.string.auto_saving));
        tv.setGravity(Gravity.FILL_VERTICAL);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setTextSize(20);
        // DISPLAY_SHOW_CUSTOM alone hides the default title so only the TextView shows.
        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(bar).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setCustomView(tv);
        // Action bar color
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_toolbar)));

        Drawable drawable = getResources().getDrawable(R.drawable.back_50dp);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void Dismiss() {
        // A Handler made without a Looper binds to the calling thread's looper, the main thread
        // here, so hud.dismiss runs on the UI thread after 2000 ms.
        new Handler().postDelayed(() -> hud.dismiss(), 2000);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation starts MainActivity anew and then finishes this screen. Returning true
        // marks the event as handled.
        startActivity(new Intent(AutoSave.this, MainActivity.class));
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes this activity by default. MainActivity is then started, so
        // back leads there instead of to whatever screen was underneath.
        super.onBackPressed();
        startActivity(new Intent(AutoSave.this, MainActivity.class));
        finish();
    }
}
