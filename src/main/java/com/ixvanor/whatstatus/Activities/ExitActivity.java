/*
 * Exit confirmation screen. attachBaseContext wraps the base context in the locale picked from the
 * saved "Language" preference, before any resource is read. onCreate then builds a custom bold
 * title, asks Google Play for an in-app review, loads a banner according to the Constants flags,
 * and wires the exit, rating and rate-us controls. The exit button sends the user to the home
 * screen and closes the app's activities in this task. The menu's exit item only finishes this one
 * screen.
 */
package com.ixvanor.whatstatus.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvanor.whatstatus.LocaleHelper;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.AndroidAdsHandler;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Objects;

public class ExitActivity extends AppCompatActivity {
    Handler handler;
    ProgressBar progressBar;
    RatingBar ratingBar;
    boolean ifStatementRan = true;
    WindowManager.LayoutParams layoutparams;
    private NativeAdLayout nativeAdLayout;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Reads the language name from the "preferences" file, using "English" when nothing is
        // stored.
        String App = newBase.getSharedPreferences("preferences",
                Context.MODE_PRIVATE).getString("Language", "English");
        // A switch on a null String throws NullPointerException, hence the check before it.
        if (App != null) {
            switch (App) {
                case "English":
                // The default case shares the English branch, so any name not listed here falls
                // back to "en".
                default:
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "en"));
                    break;
                case "Arabic":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ar"));
                    break;
                case "French":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "fr"));
                    break;
                case "Portuguese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "pt"));
                    break;
                case "Spanish":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "es"));
                    break;
                case "Vietnamese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "vi"));
                    break;
                case "German":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "de"));
                    break;
                case "Dutch":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "nl"));
                    break;
                case "Malay":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ms"));
                    break;
                case "Thai":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "th"));
                    break;

                case "Indonesian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "in"));
                    break;
                case "Norwegian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "no"));
                    break;
                case "Italian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "it"));
                    break;
                case "Greek":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "el"));
                    break;
                case "Russian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ru"));
                    break;
                // Case labels are compared with String.equals, so the stored value must match
                // exactly, including the capital Z in "CZech".
                case "CZech":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "cs"));
                    break;
                case "Chinese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "zh"));
                    break;
                case "Hindi":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "hi"));
                    break;
                case "Japanese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ja"));
                    break;
                case "Afrikaans":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "af"));
                    break;
                case "Korean":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ko"));
                    break;
                case "Persian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "fa"));
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);

        ActionBar bar = getSupportActionBar();
        TextView tv = new TextView(this);
        layoutparams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.OPAQUE);
        tv.setLayoutParams(layoutparams);
        tv.setText(getResources().getString(R.string.txt_cnfrm_exit));
        tv.setGravity(Gravity.FILL_VERTICAL);
        tv.setTextColor(Color.parseColor("#0f1e36"));
        tv.setTextSize(20);
        // Reuses the TextView's current typeface and only adds bold, keeping its font family.
        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setCustomView(tv);

        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));

        // The review request is asynchronous. The flow launches later from the completion
        // listener, while the rest of onCreate continues at once.
        In_App_Review();

        NativeBannerAd facebooknativebannerAd = new NativeBannerAd(this, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        FrameLayout admobadView = findViewById(R.id.admob_adaptive_banner);
        AdRequest admobadRequest = new AdRequest.Builder().build();

        nativeAdLayout = findViewById(R.id.native_ad_container);

        if (Constants.ADS_SHOW_ADS){

        // Same fixed-order choice as elsewhere: the first true flag among AdMob only, Facebook
        // only, Facebook then AdMob, and AdMob then Facebook decides. This screen uses the inline
        // adaptive banner ID instead of the regular adaptive one.
        if (Constants.ADS_ADMOB_ONLY){
            AndroidAdsHandler.loadAdMobInlineAdaptiveBannerAd(ExitActivity.this,admobadView,80,Constants.ADMOB_MAIN_INLINE_ADAPTIVE_BANNER_AD_ID,admobadRequest);
        }else if (Constants.ADS_FACEBOOK_ONLY){
            AndroidAdsHandler.loadFacebookNativeBannerAd(ExitActivity.this,facebooknativebannerAd,nativeAdLayout);
        }else if (Constants.ADS_FACEBOOK_ELSE_ADMOB){
            AndroidAdsHandler.loadFacebookNativeBannerAdElseAdMobInlineAdaptiveBannerAd(ExitActivity.this,facebooknativebannerAd,nativeAdLayout,admobadView,80,Constants.ADMOB_MAIN_INLINE_ADAPTIVE_BANNER_AD_ID,admobadRequest);
        }else if (Constants.ADS_ADMOB_ELSE_FACEBOOK){
            AndroidAdsHandler.loadAdMobInlineAdaptiveBannerAdElseFacebookNativeBannerAd(ExitActivity.this,admobadView,80,Constants.ADMOB_MAIN_INLINE_ADAPTIVE_BANNER_AD_ID,facebooknativebannerAd,nativeAdLayout,admobadRequest);
        }
        }
        progressBar = findViewById(R.id.progressBar);
        handler = new Handler();
        // The spinner is hidden after a fixed 5000 ms, whatever the state of the ad load or the
        // review request.
        handler.postDelayed(() -> progressBar.setVisibility(View.GONE), 5000);
        final TextView exit =  findViewById(R.id.exit);
        final TextView rateus =  findViewById(R.id.rateus);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_MAIN with CATEGORY_HOME opens the launcher. finishAffinity then finishes
                // this activity and those below it in the task with the same affinity, so back
                // from the home screen does not return into the app.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finishAffinity();
            }
        });

        ratingBar = findViewById(R.id.rating_bar);
        // Only ratings strictly above 3 clear ifStatementRan: 3.5 or 4 do, 3 does not.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if(ratingBar.getRating()> 3) {
                ifStatementRan = false;
            }
        });
        rateus.setOnClickListener(v -> {
            // The market: scheme targets an installed store app. If nothing can handle it,
            // ActivityNotFoundException is caught and a toast replaces the crash.
            final Uri uri = Uri.parse("market://details?id=" + getPackageName());
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch(ActivityNotFoundException e) {
                Toast.makeText(ExitActivity.this, "No app found to open the store", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated menu visible. Its exit item is handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.exit, menu);
        return true;
    }
    /**
     * Requests ReviewInfo from Play and launches the review flow only when that request succeeds;
     * a failed request is ignored. Play decides whether the dialog actually appears, and nothing
     * about the user's response comes back to this code.
     */
    public void In_App_Review() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(ExitActivity.this, reviewInfo);
            }
        });

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // This item finishes only this screen and returns to the previous activity, unlike the
        // exit button, which leaves the app.
        if (id == R.id.exit) {
            finish();
            return true;
        }

        // Other items go to the default handling, which returns false when nothing else claims
        // them.
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
