/*
 * Shows a swipeable, zoomable gallery of status images from one of four source folders, and lets
 * the user save, share or repost the image on screen. onCreate checks which source key arrived in
 * the intent extras. On API 29 and below it builds a File list by scanning storage; above 29 it
 * uses the string list passed as "mylist". It then hands that list to one of the inner
 * PagerAdapters. A page-scroll listener keeps vlu and filename pointing at the settled page, and
 * the save, share and repost actions read those fields. A download click may first show an
 * interstitial ad, whose dismissal callback completes the save through saveRequested.
 */
package com.ixvanor.whatstatus.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.LocaleHelper;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;
import com.ixvanor.whatstatus.Utils.AndroidAdsHandler;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.adapters.Image;
import com.ixvanor.whatstatus.adapters.Image_business;
import com.ixvanor.whatstatus.adapters.Image_paralelWA;
import com.ixvanor.whatstatus.adapters.Image_pr_businuess;
import com.ixvanor.whatstatus.fragments.FragmentImage_pr;
import com.ixvanor.whatstatus.fragments.FragmentsImage_business_pr;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.joaquimley.faboptions.FabOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;
import java.util.Random;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Acts as the click listener for the FabOptions menu, so onClick receives the ids of the download,
 * repost and share items inflated from R.menu.menu.
 */
public class ImageView extends AppCompatActivity implements View.OnClickListener {
    /**
     * Files found by imageReader on API 29 and below, newest first within each folder.
     * ImageAdapter and the pre-30 branch of the scroll listener index into it by page position.
     */
    public ArrayList<File> listi;
    AdRequest adRequest;

    /**
     * listt holds the "mylist" string extra, the page sources used above API 29 by the
     * string-based adapters and the scroll listener. list is scratch space that each transfer
     * method refills with the current contents of its destination folder before copying.
     */
    ArrayList listt, list;
    /**
     * data1 to data4 record which source key was present. Only their null state matters, and the
     * first non-null one in the order data1, data2, data3, data4 chooses folder, adapter and
     * repost package. filename is the last path segment of the settled page.
     */
    String data1, data2, data3, data4, data5, filename;
    /**
     * Read from the same extras keys as data1 to data4 and consulted by save() in the same source
     * order, so save routes to the folder the gallery was built from.
     */
    String val1, val2, val3, val4;
    /**
     * Created with the activity, so its runnables run on the main thread; SaveDialog schedules its
     * timed steps here.
     */
    final Handler handler = new Handler();
    /**
     * Holds the name last read during a duplicate scan in the API 30+ save methods; it is
     * overwritten for every file listed.
     */
    String fileOutput;
    ImageAdapter adapter;
    ImageAdapter11 adapter11;
    ImageAdapterbp11 imageAdapterbp11;

    ImageAdapter11_business adapter_business;
    ViewPager viewPager;
    SharedPreferences sharedpreferences;
    /**
     * Starting page indices read from static fields of the adapter classes when the activity
     * object is constructed, before onCreate. setCurrentItem uses the one matching the chosen
     * source.
     */
    public int psn1 = Image.ps1;
    public int psn2 = Image_paralelWA.ps2;
    public int psn3 = Image_business.ps3;
    public int psn4 = Image_pr_businuess.ps4;
    String switchdata;
    /**
     * Each instantiateItem call replaces this, so it refers only to the attacher of the most
     * recently created page.
     */
    PhotoViewAttacher mAttacher;
    /**
     * Path or URI string of the settled page. It stays empty until the scroll listener first sees
     * a zero offset, and every save, share and repost action reads it.
     */
    public String vlu="";
    /**
     * Step counter for the SaveDialog runnable. SaveDialog resets it to 0 right after showing the
     * dialog, so each dialog starts a fresh sequence.
     */
    int count = 0;
    /**
     * Set true before each Glide request and false once the first bitmap is handled, so any later
     * delivery to the same target does nothing.
     */
    private boolean clicked = true;
    Dialog dialog;
    /**
     * Set by the duplicate scan in the API 30+ save methods and reset to false at the start of
     * each of them, so an earlier refusal does not block a new save.
     */
    private boolean fileAlreadyExists;
    PhotoView photoView;
    /**
     * Names collected from destination folders during duplicate scans. Each scan appends to it,
     * and it is not cleared in this class, so a later scan also compares against names gathered in
     * earlier saves.
     */
    ArrayList<String> savelist;
    //Facebook Ads
    com.facebook.ads.InterstitialAd fInterstitialAd;
    /**
     * The listener attached to the current com.facebook.ads interstitial. Reload calls reuse it so
     * dismissal and error handling stay the same after each reload.
     */
    AbstractAdListener abstractAdListener;
    /**
     * Starts false and is set once, so the fallback from a com.facebook.ads error back to AdMob
     * happens at most once per activity instance.
     */
    boolean adMobRetried;
    /**
     * Is 1 between a download click and the save() call that honours it, and 0 otherwise. The
     * com.facebook.ads dismissal listeners test it before saving.
     */
    int saveRequested = 0;


    /**
     * Wraps the base context in a locale before the activity's resources are created, so every
     * string looked up in this screen uses the chosen language. The name stored under "Language"
     * in "preferences" is mapped to a two-letter code. A missing key reads as "English", and an
     * unrecognised name falls to the default branch and gets "en". Names must match exactly, for
     * example "CZech" with that capital Z gives "cs", while "Czech" would give "en".
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences preferences = newBase.getSharedPreferences("preferences", MODE_PRIVATE);
        String Language = preferences.getString("Language", "English");
        if (Language != null) {
            switch (Language) {
                case "English":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "en"));
                    break;
                case "Afrikaans":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "af"));
                    break;
                case "Arabic":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ar"));
                    break;
                case "Chinese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "zh"));
                    break;
                case "CZech":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "cs"));
                    break;
                case "Dutch":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "nl"));
                    break;
                case "French":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "fr"));
                    break;
                case "German":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "de"));
                    break;
                case "Greek":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "el"));
                    break;
                case "Indonesian":
                    // "in" is the code Java's Locale has long used for Indonesian, so LocaleHelper
                    // receives that form.
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "in"));
                    break;
                case "Hindi":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "hi"));
                    break;
                case "Italian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "it"));
                    break;
                case "Japanese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ja"));
                    break;
                case "Korean":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ko"));
                    break;
                case "Malay":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ms"));
                    break;
                case "Norwegian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "no"));
                    break;
                case "Persian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "fa"));
                    break;
                case "Portuguese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "pt"));
                    break;
                case "Russian":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "ru"));
                    break;
                case "Spanish":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "es"));
                    break;
                case "Thai":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "th"));
                    break;
                case "Vietnamese":
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "vi"));
                    break;
                default:
                    super.attachBaseContext(LocaleHelper.setLocale(newBase, "en"));
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply fab_options, pagrrr, photo, native_ad_container and
        // admob_adaptive_banner, all of which are looked up below.
        setContentView(R.layout.activity_imageview);

        // One Dialog is built here and reused by every SaveDialog call, which replaces its content
        // view each time.
        dialog = new Dialog(this);
        // If the "mylist" extra is absent, listt stays null and the exception raised by toString
        // is only logged. The API 30+ adapters and the scroll listener need listt to be non-null.
        try {
            Intent intent = getIntent();
            listt = intent.getStringArrayListExtra("mylist");
            Log.d("Mylistiii :", listt.toString() + "\n" + listt.size());
        } catch (Exception e) {
            Log.d("Mylist :", e.toString());
        }

        savelist = new ArrayList<>();
        // When the "SWenable" value contains that same text, the download button is disabled and
        // dimmed to 0.7 alpha. If the key was never stored, switchdata is null, contains throws,
        // and the catch leaves the button as the layout defined it.
        sharedpreferences = getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);
        switchdata = sharedpreferences.getString("SWenable", null);
        FabOptions fabOptions = findViewById(R.id.fab_options);
        fabOptions.setButtonsMenu(R.menu.menu);
        fabOptions.setOnClickListener(this);

        try {
            if (switchdata.contains("SWenable")) {
                fabOptions.findViewById(R.id.download).setEnabled(false);
                fabOptions.findViewById(R.id.download).setAlpha(0.7f);

            } else if (switchdata == null) {
                fabOptions.findViewById(R.id.download).setEnabled(true);
                fabOptions.findViewById(R.id.download).setAlpha(1f);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager = findViewById(R.id.pagrrr);
        photoView = findViewById(R.id.photo);

        // Each source key only needs to be present with a non-null value. The strings themselves
        // are not read elsewhere.
        Bundle extras = getIntent().getExtras();
        data1 = extras.getString("Wtsap");
        data3 = extras.getString("Wtsap_business");
        data2 = extras.getString("Wtsap_paralel");
        data4 = extras.getString("Wtsap_businuess_paralel");
        data5 = extras.getString("save_ALL");

        val1 = extras.getString("Wtsap");
        val2 = extras.getString("Wtsap_paralel");
        val3 = extras.getString("Wtsap_business");
        val4 = extras.getString("Wtsap_businuess_paralel");

        //Facebook Native Banner Ad
        String fair_native_banner_image_ads_id = Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID;
        NativeBannerAd fb_image_native_ad = new NativeBannerAd(this, fair_native_banner_image_ads_id);
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);

        //Admob Adaptive Banner Ad
        AdRequest admob_adaptive_banner_ads_request = new AdRequest.Builder()
                .build();
        FrameLayout adContainerView = findViewById(R.id.admob_adaptive_banner);


        // Constants flags choose one ad mode. They are checked in this order, so only the first
        // true flag among ADMOB_ONLY, FACEBOOK_ONLY, FACEBOOK_ELSE_ADMOB and ADMOB_ELSE_FACEBOOK
        // takes effect. Nothing loads when ADS_SHOW_ADS is false.
        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {
                // In AdMob-only mode fInterstitialAd stays null, so onClick falls through to the
                // Utils.mInterstitialAd branch.
                Utils.Load_AdmobInters(this, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                AndroidAdsHandler.loadAdMobAdaptiveBannerAd(this, adContainerView, 60, Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID, admob_adaptive_banner_ads_request);
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();
                AndroidAdsHandler.loadFacebookNativeBannerAd(this, fb_image_native_ad, nativeAdLayout);
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // In this mode the com.facebook.ads interstitial is tried first. Its dismissal
                // saves a pending download and reloads the same ad for the next third click. A
                // load error hands over to the AdMob interstitial through Utils.Load_AdmobInters.
                String fb_interstitial_ad_id = Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID;
                fInterstitialAd = new com.facebook.ads.InterstitialAd(this, fb_interstitial_ad_id);
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (saveRequested == 1) {
                            save();
                        }
                        // withAdListener(this) passes the anonymous listener itself, so each
                        // reload keeps the same dismissal and error handling.
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(this)
                                .build());

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        Utils.Load_AdmobInters(ImageView.this, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                    }
                };
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
                // The banner helper receives both containers and ad objects, so it can place
                // whichever network fills first in the matching container.
                AndroidAdsHandler.loadFacebookNativeBannerAdElseAdMobAdaptiveBannerAd(this, fb_image_native_ad, nativeAdLayout, adContainerView, 60, Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID, admob_adaptive_banner_ads_request);
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                AndroidAdsHandler.loadAdMobAdaptiveBannerAdElseFacebookNativeBannerAd(this, adContainerView, 60, Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID, fb_image_native_ad, nativeAdLayout, admob_adaptive_banner_ads_request);
                loadAdMobInterstitialAd();
            }

        }


        // getSupportActionBar is dereferenced directly, so the theme must provide an action bar
        // for this screen.
        Drawable upArrow = getResources().getDrawable(R.drawable.back_50dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_toolbar)));


        // Above API 29 the page list comes from the "mylist" extra and an adapter reading listt.
        // At 29 and below the activity reads the folder itself into listi.
        if (data1 != null) {
            if (Build.VERSION.SDK_INT > 29) {

                ImageViewfor11();

            } else
            {
                File f = null;
                // Four getParent calls climb from the app's external files directory to the
                // storage root. On the usual layout,
                // /storage/emulated/0/Android/data/<package>/files becomes .../<package>, then
                // .../data, then .../Android, then /storage/emulated/0.
                String f1= Objects.requireNonNull(getExternalFilesDir(null).getParent());
                String f2= Objects.requireNonNull(new File(f1).getParent());
                String f3= Objects.requireNonNull(new File(f2).getParent());
                String f4= Objects.requireNonNull(new File(f3).getParent());
                f=new File(f4);
                File statusurl = new File (f,"/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");



                // The newer folder under Android/media is read when it exists at the derived root;
                // otherwise the older top-level folder is read.
                if (statusurl.exists()) {
                    listi = imageReader(new File("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/"));
                } else {
                    listi = imageReader(new File("/storage/emulated/0/" + "WhatsApp/Media/.Statuses/"));
                }


                // listi must be assigned before ImageAdapter is built, because the adapter copies
                // the reference in its field initializer and getCount reads that copy.
                adapter = new ImageAdapter(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(psn1);
            }
        } else if (data2 != null) {
            if (Build.VERSION.SDK_INT > 29) {


                ImageViewfor11_wtsparallel();

            } else

            {
                // FragmentImage_pr.Path is a static path that gets appended to the storage root;
                // it must already be set when this screen opens.
                String Path = "/storage/emulated/0/" + FragmentImage_pr.Path;
                listi = imageReader(new File(Path));

                adapter = new ImageAdapter(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(psn2);
            }


        } else if (data3 != null) {
            if (Build.VERSION.SDK_INT > 29) {


                ImageViewfor11_business();

            } else
            {
                File f = null;
                String f1= Objects.requireNonNull(getExternalFilesDir(null).getParent());
                String f2= Objects.requireNonNull(new File(f1).getParent());
                String f3= Objects.requireNonNull(new File(f2).getParent());
                String f4= Objects.requireNonNull(new File(f3).getParent());
                f=new File(f4);
                File statusurl = new File (f,"/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");



                if (statusurl.exists()) {
                    listi = imageReader(new File("/storage/emulated/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/"));
                } else {
                    listi = imageReader(new File("/storage/emulated/0/" + "/WhatsApp Business/Media/.Statuses/"));
                }


                adapter = new ImageAdapter(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(psn3);
            }

        } else if (data4 != null) {
            if (Build.VERSION.SDK_INT > 29) {


                ImageViewfor11_wtsparallelbusiness();

            } else

            {
                // FragmentsImage_business_pr.value plays the same role for this source and is
                // appended to the storage root the same way.
                String Path = "/storage/emulated/0/" + FragmentsImage_business_pr.value;
                listi = imageReader(new File(Path));
                Log.d("ImageRead :", listi.toString());

                adapter = new ImageAdapter(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(psn4);
            }


        }

        // Keeps vlu and filename in step with the page on screen, because the actions read those
        // fields rather than asking the pager.
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero pixel offset means a page has settled rather than being mid-swipe, so the
                // fields change only when a whole page is showing.
                if (positionOffsetPixels == 0) {
                    if (Build.VERSION.SDK_INT > 29) {
                        // Above API 29 the value comes from listt, matching the adapter chosen
                        // there. For example, settling on position 2 of [a, b, "/x/y/z.jpg"] gives
                        // vlu "/x/y/z.jpg" and filename "z.jpg".
                        vlu = String.valueOf(listt.get(position));
                        filename = vlu.substring(vlu.lastIndexOf("/") + 1);
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        String redSpannable = filename;
                        SpannableString titleSpannable = new SpannableString(redSpannable);
                        titleSpannable.setSpan(
                                new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, redSpannable.length(), 0);

                        ssb.append(titleSpannable);
                        getSupportActionBar().setTitle(getResources().getString(R.string.appname));

                    } else
                        {
                        // At API 29 and below the page is a File from listi. String.valueOf gives
                        // its path, so vlu is a plain filesystem path that transfer and shareimg
                        // open directly.
                        vlu = String.valueOf(listi.get(position));
                        filename = vlu.substring(vlu.lastIndexOf("/") + 1);
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        String redSpannable = filename;
                        SpannableString titleSpannable = new SpannableString(redSpannable);
                        titleSpannable.setSpan(
                                new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, redSpannable.length(), 0);

                        ssb.append(titleSpannable);
                        getSupportActionBar().setTitle(getResources().getString(R.string.appname));
                    }


                }
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Used in com.facebook.ads-only mode. Dismissal saves a pending download and reloads the ad
     * with the same listener so an ad is ready for a later click. onError only calls super, so
     * this mode has no AdMob fallback.
     */
    public void loadFacebookinterstitialAds() {
        fInterstitialAd = new com.facebook.ads.InterstitialAd(this, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        abstractAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (saveRequested == 1) {
                    save();
                }
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig()
                        .withAdListener(abstractAdListener)
                        .build());

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }
        };
        fInterstitialAd.loadAd(
                fInterstitialAd.buildLoadAdConfig()
                        .withAdListener(abstractAdListener)
                        .build());
    }


    /**
     * Loads an AdMob interstitial into the shared static Utils.mInterstitialAd, which onClick
     * shows. adRequest is rebuilt on every call, including the single retry.
     */
    private void loadAdMobInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // Stored statically, so onClick can show it and its showed callback can
                        // clear it.
                        Utils.mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Utils.mInterstitialAd = null;
                        // On failure the com.facebook.ads interstitial is tried. Its own onError
                        // calls back into this method once.
                        fInterstitialAd = new InterstitialAd(ImageView.this, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                        // On dismissal this listener saves a pending download and reloads itself,
                        // the same as the listeners in onCreate and loadFacebookinterstitialAds.
                        abstractAdListener = new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                if (saveRequested == 1) {
                                    save();
                                }
                                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig()
                                        .withAdListener(this)
                                        .build());

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                super.onError(ad, adError);
                                // Trace: AdMob fails, com.facebook.ads fails, adMobRetried is
                                // false, so it becomes true and AdMob loads again. If that also
                                // fails, a new com.facebook.ads interstitial is built, and its
                                // error ends the chain because the flag is already true.
                                if (!adMobRetried) {
                                    adMobRetried = true;
                                    loadAdMobInterstitialAd();
                                }
                            }
                        };
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
                    }
                });
    }


    /**
     * Used above API 29 for the first source. It pages over listt, so listt must be non-null here,
     * and it starts at psn1.
     */
    private void ImageViewfor11() {
        adapter11 = new ImageAdapter11(this);
        viewPager.setAdapter(adapter11);
        viewPager.setCurrentItem(psn1);
        Log.d("Listtt :", listt.toString());
    }
    /**
     * Uses the same adapter class as the first source, since both read listt; only the starting
     * index psn2 differs.
     */
    private void ImageViewfor11_wtsparallel() {
        adapter11 = new ImageAdapter11(this);
        viewPager.setAdapter(adapter11);
        viewPager.setCurrentItem(psn2);
        Log.d("Listtt :", listt.toString());
    }

    /**
     * Parallel business source above API 29, starting at psn4.
     */
    private void ImageViewfor11_wtsparallelbusiness() {
        imageAdapterbp11 = new ImageAdapterbp11(this);
        viewPager.setAdapter(imageAdapterbp11);
        viewPager.setCurrentItem(psn4);
        Log.d("Listtt :", listt.toString());
    }

    /**
     * Business source above API 29, starting at psn3.
     */
    private void ImageViewfor11_business() {
        adapter_business = new ImageAdapter11_business(this);
        viewPager.setAdapter(adapter_business);
        viewPager.setCurrentItem(psn3);
        Log.d("Listtt :", listt.toString());
    }


    @Override
    protected void onResume() {

        super.onResume();

    }


    /**
     * Routes to the save method for the active source and API level. saveRequested is cleared
     * first, so a com.facebook.ads dismissal arriving later does not save a second time. With no
     * source key set, it only shows the "Not Saved" toast.
     */
    public void save() {
        saveRequested = 0;
        if (val1 != null) {
            if (Build.VERSION.SDK_INT > 29) {
                savefor11();
            } else {
                transfer();
            }

        } else if (val2 != null) {
            if (Build.VERSION.SDK_INT > 29) {
                savefor11wtsapparalel();
            } else {
                transfer_paralel();
            }

        } else if (val3 != null) {
            if (Build.VERSION.SDK_INT > 29) {
                saveforbusiness11();
            } else {
                transfer_businuess();
            }

        } else if (val4 != null) {
            if (Build.VERSION.SDK_INT > 29) {
                saveforbusinesspp11();
            } else {
                transfer_paralel_businuess();
            }

        } else
            Toast.makeText(getApplicationContext(), "Not Saved :)", Toast.LENGTH_SHORT).show();

    }

    /**
     * Re-encodes the page at vlu through Glide as a JPEG at quality 90 into
     * Downloads/StatusSaver_GT_Business. vlu must contain ".Statuses%2F" followed by at least 30
     * characters, or split or substring throws inside the callback. The name is those 30
     * characters, a dash and a random number from 0 to 9999, for example "<prefix>-4821.jpg".
     */
    public void saveforbusiness11() {
        fileAlreadyExists = false;
        clicked = true;
        // Only the full-size bitmap is requested. The clicked flag limits the work to the first
        // delivery.
        Glide.with(this).asBitmap().load(vlu).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                if (clicked) {
                    Log.d("ImgResource :", vlu);


                    String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    // The folder is created on first use, so an empty listing below means nothing
                    // has been saved there yet.
                    File mydir = new File(root + File.separator + "StatusSaver_GT_Business");
                    if (!mydir.exists())
                        mydir.mkdirs();
                    Random rand = new Random();
                    int n = rand.nextInt(10000);
                    String FileimageName = vlu.split(".Statuses%2F")[1].substring(0, 30);

                    Log.d("NewFileii :", FileimageName);
                    String newFileName = FileimageName + "-" + n + ".jpg";
                    File fileWithinMyDir = new File(mydir, newFileName);   //Getting a file within the dir.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "StatusSaver_GT_Business");
                    // listFiles returns null when the folder is missing or cannot be listed. In
                    // that case nothing is written, but clicked is still set to false.
                    File[] fileList = file.listFiles();

                    if (fileList != null) {
                        // An empty folder cannot hold a duplicate, so the file is written straight
                        // away; the delete only clears a leftover with the exact same name.
                        if (fileList.length == 0) {
                            if (fileWithinMyDir.exists()) {
                                fileWithinMyDir.delete();
                            }
                            try {
                                FileOutputStream out = new FileOutputStream(fileWithinMyDir);
                                resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                out.flush();
                                out.close();
                                SaveDialog();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Every name in the folder is appended to savelist before the prefix
                            // search.
                            for (File value : fileList) {
                                fileOutput = value.getName();

                                System.out.println(fileOutput);
                                savelist.add(fileOutput);
                                Log.d("MyFile :", "File Output: " + fileOutput + ", Sub str: " + FileimageName);

                            }
                            // contains is a substring test on the 30-character prefix, so the
                            // random suffix does not defeat it. For example, an earlier
                            // "<prefix>-17.jpg" blocks a second save of the same status with the
                            // "saved" toast.
                            for (int i = 0; i < savelist.size(); i++) {
                                if (savelist.get(i).contains(FileimageName)) {
                                    Toast.makeText(ImageView.this, getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                    fileAlreadyExists = true;
                                    break;
                                }
                            }
                            if (!fileAlreadyExists) {
                                try {
                                    FileOutputStream out = new FileOutputStream(fileWithinMyDir);
                                    resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                    out.flush();
                                    out.close();
                                    SaveDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Cleared after the first bitmap, whether or not a file was written, so any
                    // later delivery to this target is ignored.
                    clicked = false;


                }

            }
        });

    }

    /**
     * Same steps and naming rules as saveforbusiness11, but writes to
     * Downloads/StatusSaver_GT_Business_Parallal, used for the parallel business source above API
     * 29.
     */
    public void saveforbusinesspp11() {
        fileAlreadyExists = false;
        clicked = true;
        Glide.with(this).asBitmap().load(vlu).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                if (clicked) {
                    Log.d("ImgResource :", vlu);


                    String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    File mydir = new File(root + File.separator + "StatusSaver_GT_Business_Parallal");
                    if (!mydir.exists())
                        mydir.mkdirs();
                    Random rand = new Random();
                    int n = rand.nextInt(10000);
                    // The same precondition holds here: vlu needs ".Statuses%2F" followed by at
                    // least 30 characters.
                    String FileimageName = vlu.split(".Statuses%2F")[1].substring(0, 30);

                    Log.d("NewFileii :", FileimageName);
                    String newFileName = FileimageName + "-" + n + ".jpg";
                    File fileWithinMyDir = new File(mydir, newFileName);   //Getting a file within the dir.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "StatusSaver_GT_Business_Parallal");
                    File[] fileList = file.listFiles();

                    if (fileList != null) {
                        if (fileList.length == 0) {
                            if (fileWithinMyDir.exists()) {
                                fileWithinMyDir.delete();
                            }
                            try {
                                FileOutputStream out = new FileOutputStream(fileWithinMyDir);
                                resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                out.flush();
                                out.close();
                                SaveDialog();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            for (File value : fileList) {
                                fileOutput = value.getName();

                                System.out.println(fileOutput);
                                savelist.add(fileOutput);
                                Log.d("MyFile :", "File Output: " + fileOutput + ", Sub str: " + FileimageName);

                            }

                            for (int i = 0; i < savelist.size(); i++) {
                                if (savelist.get(i).contains(FileimageName)) {
                                    Toast.makeText(ImageView.this, getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                    fileAlreadyExists = true;
                                    break;
                                }
                            }

                            if (!fileAlreadyExists) {
                                try {
                                    FileOutputStream out = new FileOutputStream(fileWithinMyDir);
                                    resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                    out.flush();
                                    out.close();
                                    SaveDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }


                    clicked = false;


                }

            }
        });


    }


    /**
     * Same steps and naming rules as saveforbusiness11, but writes to Downloads/StatusSaver_GT,
     * used for the first source above API 29.
     */
    public void savefor11() {
        clicked = true;
        fileAlreadyExists = false;
        Glide.with(this).asBitmap().load(vlu).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                if (clicked) {
                    Log.d("ImgResource :", vlu);


                    String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    File mydir = new File(root + File.separator + "StatusSaver_GT");
                    if (!mydir.exists())
                        mydir.mkdirs();
                    Random rand = new Random();
                    int n = rand.nextInt(10000);
                    // The 30-character prefix is what identifies the status in duplicate checks,
                    // so changing its length changes which earlier saves count as the same image.
                    String FileimageName = vlu.split(".Statuses%2F")[1].substring(0, 30);

                    Log.d("NewFileii :", FileimageName);
                    String newFileName = FileimageName + "-" + n + ".jpg";
                    File fileWithinMyDir = new File(mydir, newFileName);   //Getting a file within the dir.


                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "StatusSaver_GT");
                    File[] fileList = file.listFiles();

                    if (fileList != null) {
                        if (fileList.length == 0) {
                            if (fileWithinMyDir.exists()) {
                                fileWithinMyDir.delete();
                            }
                            try {
                                FileOutputStream out = new FileOutputStream(fileWithinMyDir);
                                resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                out.flush();
                                out.close();
                                SaveDialog();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            for (File value : fileList) {
                                fileOutput = value.getName();

                                System.out.println(fileOutput);
                                savelist.add(fileOutput);
                                Log.d("MyFile :", "File Output: " + fileOutput + ", Sub str: " + FileimageName);

                            }

                            for (int i = 0; i < savelist.size(); i++) {
                                if (savelist.get(i).contains(FileimageName)) {
                                    Toast.makeText(ImageView.this, getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                    fileAlreadyExists = true;
                                    break;
                                }
                            }

                            if (!fileAlreadyExists) {
                                try {
                                    FileOutputStream out = new FileOutputStream(fileWithinMyDir);
                                    resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                    out.flush();
                                    out.close();
                                    SaveDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }


                    clicked = false;


                }

            }
        });


    }


    /**
     * Same steps and naming rules as saveforbusiness11, but writes to
     * Downloads/StatusSaver_GT_Parallal, used for the parallel source above API 29.
     */
    public void savefor11wtsapparalel() {
        clicked = true;
        fileAlreadyExists = false;
        Glide.with(this).asBitmap().load(vlu).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                if (clicked) {
                    Log.d("ImgResource :", vlu);


                    String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    File mydir = new File(root + File.separator + "StatusSaver_GT_Parallal");
                    if (!mydir.exists())
                        mydir.mkdirs();
                    Random rand = new Random();
                    int n = rand.nextInt(10000);
                    String FileimageName = vlu.split(".Statuses%2F")[1].substring(0, 30);

                    Log.d("NewFileii :", FileimageName);
                    String newFileName = FileimageName + "-" + n + ".jpg";
                    File fileWithinMyDir = new File(mydir, newFileName);   //Getting a file within the dir.


                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "StatusSaver_GT_Parallal");
                    File[] fileList = file.listFiles();

                    if (fileList != null) {
                        if (fileList.length == 0) {
                            if (fileWithinMyDir.exists()) {
                                fileWithinMyDir.delete();
                            }
                            try {
                                FileOutputStream out = new FileOutputStream(fileWithinMyDir);
                                resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                out.flush();
                                out.close();
                                SaveDialog();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            for (File value : fileList) {
                                fileOutput = value.getName();

                                System.out.println(fileOutput);
                                savelist.add(fileOutput);
                                Log.d("MyFile :", "File Output: " + fileOutput + ", Sub str: " + FileimageName);

                            }

                            for (int i = 0; i < savelist.size(); i++) {
                                if (savelist.get(i).contains(FileimageName)) {
                                    Toast.makeText(ImageView.this, getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                    fileAlreadyExists = true;
                                    break;
                                }
                            }

                            if (!fileAlreadyExists) {
                                try {
                                    FileOutputStream out = new FileOutputStream(fileWithinMyDir);
                                    resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                    out.flush();
                                    out.close();
                                    SaveDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }


                    clicked = false;


                }

            }
        });


    }

    /**
     * Path used at API 29 and below, where vlu is a filesystem path that FileProvider can wrap.
     */
    public void share() {

        shareimg();

    }

    /**
     * Above API 29 the page source is a string URI, so the bitmap is decoded and copied into
     * MediaStore, and the resulting content URI is shared through a chooser. Nothing happens
     * unless vlu ends with ".jpg".
     */
    public void sharefor11(String Urivalue) {

        clicked = true;
        // With thumbnail(0.5f), Glide can deliver a half-size bitmap before the full one. The
        // clicked flag lets only the first delivery be shared.
        Glide.with(this).asBitmap().load(Urivalue).thumbnail(0.5f).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (vlu.endsWith(".jpg") && resource != null) {
                    if (clicked) {
                        Bitmap bitmap = resource;
                        // insertImage adds a new gallery entry titled "IMG_" plus the current
                        // milliseconds on every share. Its returned string is parsed as the shared
                        // URI.
                        String Path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG_" + Calendar.getInstance().getTimeInMillis(), null);
                        Uri imgUri = Uri.parse(Path);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("*/*");
                        share.putExtra(Intent.EXTRA_STREAM, imgUri);
                        share.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                        share.putExtra(Intent.EXTRA_TEXT, "\n" + getResources().getString(R.string.recommend) + " " + getString(R.string.appname) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(share, getResources().getString(R.string.share_via)));
                        clicked = false;
                    }

                }
            }
        });

    }

    /**
     * Copies the file at vlu byte for byte into Download/StatusSaver_GT, keeping the name from the
     * filename field that the scroll listener set. list.contains relies on File.equals, which
     * compares path strings, so dst is found only when spelled the same way as the File entries
     * imageReader returns.
     */
    public void transfer() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT");
        file.mkdirs();
        File src = new File(vlu);
        File dst = new File(file, filename);
        list = imageReader(new File("/storage/emulated/0/Download/StatusSaver_GT/"));
        // Example: with filename "x.jpg", dst is <external storage>/Download/StatusSaver_GT/x.jpg.
        // If imageReader listed a File with that identical path, the toast shows and nothing is
        // copied.
        if (list.contains(dst)) {
            Toast.makeText(ImageView.this, getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
            return;
        }

        FileChannel inChannel;
        FileChannel outChannel;
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            inChannel = in.getChannel();

            outChannel = out.getChannel();
            // Copies from offset 0 for the source's full size in a single transferTo call.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            // The try-with-resources block also closes both streams, and closing a file stream a
            // second time has no further effect.
            in.close();
            out.close();

            // The media scanner broadcast asks the system to index dst, so the copy can appear in
            // gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
            SaveDialog();

        } catch (Exception e) {
            Toast.makeText(ImageView.this, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * Shows the save animation dialog and dismisses it on a timer. It cannot be cancelled by the
     * user while open.
     */
    public void SaveDialog() {

        dialog.setContentView(R.layout.anim_save);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);

        final TextView textView = dialog.findViewById(R.id.txt_done);
        dialog.setCancelable(false);


        // The runnable first runs after the reset to 0 below. Trace: count becomes 1 with no
        // change; after 3 s it becomes 2 and the text tint changes; after another 3 s it becomes 3
        // and the dialog closes; one final run finds 3, is not below 3, and stops.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (count++ < 3) {
                    if (count == 2) {
                        textView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_toolbar)));
                    } else if (count == 3) {
                        dialog.dismiss();
                    }
                    handler.postDelayed(this, 3000);
                }
            }
        });

        dialog.show();
        // Runs before the posted runnable, because post only queues it on the main looper, which
        // this method is already running on.
        count = 0;

    }

    /**
     * Like sharefor11, but the send intent is bound to a package: "com.whatsapp" for data1 or
     * data2 and "com.whatsapp.w4b" for data3 or data4. The bitmap goes through MediaStore to get a
     * content URI. Only ".jpg" pages are handled, and clicked limits the work to the first
     * delivery.
     */
    public void Repost_Glide(String url) {

        {

            clicked = true;
            Glide.with(this).asBitmap().load(url).thumbnail(0.5f).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Log.d("ImgResource :", resource.toString());
                    if (vlu.endsWith(".jpg") && resource != null) {
                        if (clicked) {

                            if (data1 != null || data2 != null) {
                                Bitmap bitmap = resource;


                                final String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG_" + Calendar.getInstance().getTimeInMillis(), null);
                                Uri imgUri = Uri.parse(path);


                                final Intent intt = new Intent(Intent.ACTION_SEND);
                                // FLAG_ACTIVITY_NEW_DOCUMENT opens the receiving activity as its
                                // own document task instead of stacking it on this one.
                                intt.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                intt.setType("image/*");
                                intt.setPackage("com.whatsapp");
                                intt.putExtra(Intent.EXTRA_STREAM, imgUri);
                                startActivity(Intent.createChooser(intt, "Share via..."));
                                clicked = false;

                            } else if (data3 != null || data4 != null)

                            {
                                Bitmap bitmap = resource;


                                final String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG_" + Calendar.getInstance().getTimeInMillis(), null);
                                Uri imgUri = Uri.parse(path);


                                final Intent intt = new Intent(Intent.ACTION_SEND);
                                intt.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                intt.setType("image/*");
                                intt.setPackage("com.whatsapp.w4b");
                                intt.putExtra(Intent.EXTRA_STREAM, imgUri);
                                startActivity(Intent.createChooser(intt, "Share via..."));
                                clicked = false;
                            }


                        }

                    }
                }
            });
        }
    }


    /**
     * Shares the file at vlu through FileProvider directly to one package, bypassing any chooser.
     * If that package cannot handle the intent, startActivity throws ActivityNotFoundException and
     * a "not installed" toast is shown.
     */
    public void repost() {

        File file = new File(vlu);
        // The authority is the package name plus ".provider"; getUriForFile throws unless a
        // FileProvider with that authority covers the file's folder.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(String.valueOf(file)));

        try {
            if (data1 != null || data2 != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, R.string.appname);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getResources().getString(R.string.recommend) + " " + getString(R.string.appname) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(shareIntent);
            } else {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.setPackage("com.whatsapp.w4b"); //TO Share with specific whatsApp
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, R.string.appname);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getResources().getString(R.string.recommend) + " " + getString(R.string.appname) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(shareIntent);
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.wtsp_not_installed), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Same copy and duplicate check as transfer, into Download/StatusSaver_GT_Business_Parallal.
     * The name is taken from vlu here rather than from the filename field.
     */
    public void transfer_paralel_businuess() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business_Parallal");
        file.mkdirs();
        File src = new File(vlu);
        String filename2 = vlu.substring(vlu.lastIndexOf("/") + 1);
        File dst = new File(file, filename2);
        list = imageReader(new File("/storage/emulated/0/Download/StatusSaver_GT_Business_Parallal/"));
        if (list.contains(dst)) {
            Toast.makeText(ImageView.this, getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
            return;
        }

        FileChannel inChannel;
        FileChannel outChannel;
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            inChannel = in.getChannel();

            outChannel = out.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            in.close();
            out.close();

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
            SaveDialog();

        } catch (Exception e) {
            Toast.makeText(ImageView.this, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * Same copy and duplicate check as transfer, into Download/StatusSaver_GT_Business, with the
     * name taken from vlu.
     */
    public void transfer_businuess() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
        file.mkdirs();
        File src = new File(vlu);
        String filename2 = vlu.substring(vlu.lastIndexOf("/") + 1);
        File dst = new File(file, filename2);
        list = imageReader(new File("/storage/emulated/0/Download/StatusSaver_GT_Business/"));
        if (list.contains(dst)) {
            Toast.makeText(ImageView.this, getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
            return;
        }

        FileChannel inChannel;
        FileChannel outChannel;
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            inChannel = in.getChannel();

            outChannel = out.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            in.close();
            out.close();

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
            SaveDialog();

        } catch (Exception e) {
            Toast.makeText(ImageView.this, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * Same copy and duplicate check as transfer, into Download/StatusSaver_GT_Parallal, with the
     * name taken from vlu.
     */
    public void transfer_paralel() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
        file.mkdirs();
        File src = new File(vlu);
        String filename2 = vlu.substring(vlu.lastIndexOf("/") + 1);
        File dst = new File(file, filename2);
        list = imageReader(new File("/storage/emulated/0/Download/StatusSaver_GT_Parallal/"));
        if (list.contains(dst)) {
            Toast.makeText(ImageView.this, getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
            return;
        }

        FileChannel inChannel;
        FileChannel outChannel;
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            inChannel = in.getChannel();

            outChannel = out.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            in.close();
            out.close();

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
            SaveDialog();

        } catch (Exception e) {
            Toast.makeText(ImageView.this, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the FabOptions item ids; any other id is ignored.
        switch (view.getId()) {

            case R.id.download:
                // The com.facebook.ads dismissal listeners call save() only when this is 1;
                // save() sets it back to 0, so only a dismissal that follows a download click
                // saves the page currently shown.
                saveRequested = 1;
                // SplashActivityMain.count is static, so the count runs across screens. Example:
                // clicks that make it 1 and 2 save at once; the click that makes it 3 tries to
                // show an interstitial first, and 6 does the same.
                SplashActivityMain.count++;
                if (SplashActivityMain.count % 3 == 0) {
                    // The com.facebook.ads ad is preferred when loaded; its dismissal listener
                    // performs the save because saveRequested is 1.
                    if (fInterstitialAd != null && fInterstitialAd.isAdLoaded()) {
                        fInterstitialAd.show();
                    } else if (Utils.mInterstitialAd != null) {
                        Utils.mInterstitialAd.show(this);
                        // Attached right after show. On dismissal it saves, then reloads an ad
                        // according to the active mode.
                        Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                save();

                                if (Constants.ADS_SHOW_ADS) {
                                    if (Constants.ADS_ADMOB_ONLY) {
                                        Utils.Load_AdmobInters(ImageView.this, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                                    } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                                        Utils.Load_AdmobInters(ImageView.this, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                                    } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                                        // In FACEBOOK_ELSE_ADMOB mode the AdMob ad came from the
                                        // com.facebook.ads error fallback, so the com.facebook.ads
                                        // ad is the one reloaded.
                                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig()
                                                .withAdListener(abstractAdListener)
                                                .build());
                                    }
                                }
                            }

                            // Only logs. save() is not called, so saveRequested stays 1 and a
                            // later com.facebook.ads dismissal or the next click handles the
                            // pending download.
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // Called when fullscreen content fails to show.
                                Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Utils.mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    } else {
                        // No ad is ready, so the download is not held back.
                        Log.d("error", "The interstitial ad wasn't ready yet.");
                        save();
                    }
                } else {
                    save();
                }
                break;


            // Utils.DialogRecentRepost receives the source-specific text, the page at vlu and the
            // target package. With no source key set, nothing happens.
            case R.id.repost:
                if (data1 != null) {
                    Utils.DialogRecentRepost(ImageView.this, getResources().getString(R.string.repost), getResources().getString(R.string.repost_txt), getResources().getString(R.string.repost), vlu, "com.whatsapp");

                } else if (data2 != null) {
                    Utils.DialogRecentRepost(ImageView.this, getResources().getString(R.string.repost), getResources().getString(R.string.repost_txt_paralel), getResources().getString(R.string.repost), vlu, "com.whatsapp");

                } else if (data3 != null) {
                    Utils.DialogRecentRepost(ImageView.this, getResources().getString(R.string.repost), getResources().getString(R.string.repost_txt_busniess), getResources().getString(R.string.repost), vlu, "com.whatsapp.w4b");

                } else if (data4 != null) {
                    Utils.DialogRecentRepost(ImageView.this, getResources().getString(R.string.repost), getResources().getString(R.string.repost_txt_paralel_business), getResources().getString(R.string.repost), vlu, "com.whatsapp.w4b");
                }
                break;

            case R.id.share:
                // Above API 29, vlu is a URI string, so the bitmap route is used instead of
                // FileProvider.
                if (Build.VERSION.SDK_INT > 29) {
                    sharefor11(vlu);
                } else {
                    share();
                }
                break;


        }
    }

    /**
     * Pages over listi. Each page is a new ImageView filled by Glide and given pinch zoom through
     * PhotoViewAttacher. The view itself is returned as the page key.
     */
    public class ImageAdapter extends PagerAdapter {
        /**
         * Copied when the adapter is constructed; getCount reads this copy while instantiateItem
         * reads listi directly, and both point to the same list unless listi is reassigned.
         */
        ArrayList<File> mimageid = listi;
        private final Context mcontext;

        ImageAdapter(Context c) {
            this.mcontext = c;
        }

        @Override
        public int getCount() {
            return mimageid.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            android.widget.ImageView imageView = new android.widget.ImageView(mcontext);
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            String Path = String.valueOf(listi.get(position));

            Glide.with(mcontext).load(Path).into(imageView);

            imageView.setAdjustViewBounds(true);
            mAttacher = new PhotoViewAttacher(imageView);
            mAttacher.update();

            container.addView(imageView, 0);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object handed back is the ImageView returned by instantiateItem, so the cast
            // holds.
            container.removeView((android.widget.ImageView) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {

            // An identity check works because instantiateItem returns the view itself as the key.
            return view == object;
        }

    }

    /**
     * Pages over the listt strings. onCreate uses it for both the first and the parallel source
     * above API 29.
     */
    public class ImageAdapter11 extends PagerAdapter {
        /**
         * listt is captured at construction and must be non-null, or getCount throws.
         */
        ArrayList mimageid = listt;
        private final Context mcontext;


        ImageAdapter11(Context c) {
            this.mcontext = c;
        }

        @Override
        public int getCount() {
            return mimageid.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            android.widget.ImageView imageView = new android.widget.ImageView(mcontext);
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            String Path = String.valueOf(listt.get(position));

            Glide.with(mcontext).load(Path).into(imageView);


            imageView.setAdjustViewBounds(true);


            mAttacher = new PhotoViewAttacher(imageView);
            mAttacher.update();


            container.addView(imageView, 0);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((android.widget.ImageView) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

    }

    /**
     * Same paging over listt, used for the parallel business source above API 29.
     */
    public class ImageAdapterbp11 extends PagerAdapter {
        ArrayList mimageid = listt;
        private final Context mcontext;


        ImageAdapterbp11(Context c) {
            this.mcontext = c;
        }

        @Override
        public int getCount() {
            return mimageid.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            android.widget.ImageView imageView = new android.widget.ImageView(mcontext);
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            String Path = String.valueOf(listt.get(position));

            Glide.with(mcontext).load(Path).into(imageView);


            imageView.setAdjustViewBounds(true);


            mAttacher = new PhotoViewAttacher(imageView);
            mAttacher.update();


            container.addView(imageView, 0);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((android.widget.ImageView) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

    }


    /**
     * Same paging over listt, used for the business source above API 29.
     */
    public class ImageAdapter11_business extends PagerAdapter {
        ArrayList mimageid = listt;
        private final Context mcontext;


        ImageAdapter11_business(Context c) {
            this.mcontext = c;
        }

        @Override
        public int getCount() {
            return mimageid.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            android.widget.ImageView imageView = new android.widget.ImageView(mcontext);
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            String Path = String.valueOf(listt.get(position));

            Glide.with(mcontext).load(Path).into(imageView);

            imageView.setAdjustViewBounds(true);


            mAttacher = new PhotoViewAttacher(imageView);
            mAttacher.update();


            container.addView(imageView, 0);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((android.widget.ImageView) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

    }

    /**
     * Collects every ".jpg" file under root, recursing into subfolders. Each folder level is
     * sorted newest first on its own. Example: root holding a.jpg (newest), a folder sub, then
     * b.jpg gives [a.jpg, sub's images newest first, b.jpg].
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> images = new ArrayList<>();
        File[] files = root.listFiles();
        try {


            // listFiles returns null for a missing or unreadable folder. requireNonNull turns that
            // into an exception, which the catch reports as a toast, and the list built so far is
            // returned (empty at the top level).
            Objects.requireNonNull(files);
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            for (File singleFile : files) {
                if (singleFile.isDirectory()) {
                    images.addAll(imageReader(singleFile));
                } else {
                    // The suffix test is case-sensitive, so ".JPG" files and other image types are
                    // skipped.
                    if (singleFile.getName().endsWith(".jpg")) {
                        images.add(singleFile);
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();

        }
        return images;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow just closes this screen.
        finish();
        return true;
    }

    /**
     * Shares the file at vlu through a FileProvider content URI and a chooser. It needs vlu to be
     * a filesystem path covered by the provider, which holds on API 29 and below.
     */
    public void shareimg() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        Uri imgUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(vlu));
        // With the image MIME type, the chooser lists apps that accept shared images.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        // Add the attachment by specifying a reference to our custom ContentProvider
        // and the specific file of interest
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.putExtra(Intent.EXTRA_TEXT, "\n" + getResources().getString(R.string.recommend) + " " + getString(R.string.appname) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share via"));

    }

    @Override
    public void onBackPressed() {
        // Back also just closes this screen.
        finish();
    }

}
