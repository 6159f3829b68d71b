/*
 * Privacy policy screen built on the plain Activity class. attachBaseContext applies the same
 * language-to-locale mapping as the exit screen. onCreate inflates the layout, starts the Audience
 * Network SDK and keeps the window open when the user touches outside it. The two public methods
 * take a View, the signature Android requires for click handlers named in layout XML: readmore
 * opens the policy page in an external viewer, and close finishes the screen.
 */
package com.ixvanor.whatstatus.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvanor.whatstatus.LocaleHelper;
import com.ixvanor.whatstatus.R;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public class PrivacyPolicy extends Activity {
    LinearLayout admobnativelayout;
    NativeAdView nativeAdView;
    String url;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Uses the same "preferences" file and "Language" key as ExitActivity, so both screens
        // switch language together.
        String App = newBase.getSharedPreferences("preferences",
                Context.MODE_PRIVATE).getString("Language", "English");
        if (App != null) {
            switch (App) {
                case "English":
                // Names not listed, as well as the stored default "English", all end in this
                // branch with the "en" locale.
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
                // The match is exact and case-sensitive, so only "CZech" spelled this way selects
                // "cs".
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
        setContentView(R.layout.activity_privacypolicy);
        // Starts the Audience Network SDK initialisation, using this activity as the context.
        AudienceNetworkAds.initialize(PrivacyPolicy.this);
        // Touches outside the window bounds do not finish the activity, so the screen closes only
        // through close() or the back key.
        setFinishOnTouchOutside(false);

        NativeAdLayout facebooknativeAdLayout = findViewById(R.id.native_ad_container);

        admobnativelayout = (LinearLayout)findViewById(R.id.admob_nativead);
        // Inflated with no parent, so the view stays detached and its root layout attributes are
        // ignored until it is added to a container.
        nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_layout, null);
    }
    //read more
    public void readmore(View view) {
       // The address is kept in the url field before being parsed. ACTION_VIEW lets the system
       // choose a browser or another app that handles the link.
       url = "http://privacy.example/";
       Intent ik = new Intent(Intent.ACTION_VIEW);
       ik.setData(Uri.parse(url));
       startActivity(ik);
    }
    //close XML
    public void close(View view) {
        // finish() closes only this screen and returns to whichever activity opened it.
        finish();
    }
}
