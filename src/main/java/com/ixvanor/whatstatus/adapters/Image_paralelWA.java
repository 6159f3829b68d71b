/*
 * Shows a grid of status images and videos from a list of Model paths, with tap-to-view, save,
 * share and repost actions plus multi-selection by position. The save and thumbnail actions share
 * the static counter SplashActivityMain.count, and every third tap tries to show an interstitial
 * first: a Facebook ad held in fInterstitialAd or an AdMob ad held in Utils.mInterstitialAd.
 * Saving then runs from the ad's dismissal callback, or at once if no ad is shown. On API 30 and
 * newer a save decodes the image with Glide and writes a JPEG. On older versions it copies the
 * file byte for byte and asks the media scanner to index it. Click handlers look items up through
 * waImageparalelAdapter and pass work to callbacks through the fields str, ps2 and n. SaveDialog
 * needs the Dialog that onBindViewHolder creates, so a bind must happen before any save.
 */
package com.ixvanor.whatstatus.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.ImageViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Random;

/**
 * Selection lives in a SparseBooleanArray keyed by adapter position and is kept apart from the
 * Model list, so changing the list does not move or clear selections.
 */
public class Image_paralelWA extends RecyclerView.Adapter<ImageViewHolder> {

    /**
     * Holds the most recently built Facebook listener. The AdMob dismissal callback reuses it when
     * it reloads the Facebook ad.
     */
    private AbstractAdListener abstractAdListener;
    private final Context context;
    /**
     * Created on the thread that builds the adapter. It drives the timed steps of SaveDialog,
     * which clears it before each run.
     */
    final Handler handler = new Handler();
    /**
     * Replaced on every bind, so SaveDialog always works on the Dialog from the latest bind.
     */
    Dialog dialog;
    /**
     * May be set by onCreateViewHolder, by the two loaders, or by the fallback in
     * onBindViewHolder, so the save click can call isAdLoaded on it.
     */
    InterstitialAd fInterstitialAd;
    AdRequest adRequest;
    SharedPreferences sharedpreferences;
    private final ArrayList<Model> arrayList;
    /**
     * Static, so it is shared by this adapter and waImageparalelAdapter. It holds the position
     * whose save is waiting for a Facebook ad to close, and the dismissal listeners read it.
     */
    public static int ps2;
    /**
     * Holds only selected positions mapped to true, because selectView deletes a key instead of
     * storing false.
     */
    private SparseBooleanArray mSelectedItemsIds;
    String data;
    /**
     * mylist is rebuilt on each bind with every path in adapter order and is handed to the viewer.
     * savelist collects the file names found in the save folder during savefor11.
     */
    ArrayList<String> mylist,savelist;
    /**
     * Holds the path of the item being saved or shared. The asynchronous Glide targets read it
     * when the bitmap arrives, not when the request starts.
     */
    String str;
    int pos;
    ArrayList list;
    /**
     * A second adapter built on the same list reference by onCreateViewHolder. Click handlers call
     * getItem on it, so it sees the same items as this adapter.
     */
    Image_paralelWA waImageparalelAdapter;
    String switchdata;
    String fileOutput;

    /**
     * Step counter for the SaveDialog runnable. SaveDialog resets it to 0 each time.
     */
    int count=0;
    /**
     * Set to 1 by a save tap. The Facebook dismissal listeners save only while n is 1, so an ad
     * closed while n is still 0 does not trigger a save.
     */
    public int n=0;
    File pendingFile;
    private boolean fileAlreadyExists;
    /**
     * Limits the AdMob, then Facebook, then AdMob chain to a single extra AdMob attempt for this
     * adapter.
     */
    boolean adMobRetried;

    /**
     * Keeps the caller's list by reference. updateData changes that same object in place.
     */
    public Image_paralelWA(Context context, ArrayList<Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    /**
     * Runs whenever the RecyclerView needs a new holder, so the ad load below repeats per holder.
     * The Constants mode flags are tested in order and only the first true one acts.
     */
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.imagelist_item, parent, false);

        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // Facebook-first mode: the ad loads now, and its onError falls back to an AdMob
                // load through Utils.
                fInterstitialAd = new InterstitialAd(context,Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        // n equal to 1 marks an ad that was shown from a save tap, and ps2 gives
                        // the item to save.
                        if (n==1){
                            // VERSION_CODES.Q is API 29, so this branch runs only on API 30 and
                            // newer.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                str = waImageparalelAdapter.getItem(ps2).getPath();
                                savefor11();
                            } else {
                                str = waImageparalelAdapter.getItem(ps2).getPath();
                                // Takes the text after the last slash. For "/a/b/x.jpg" that is
                                // "x.jpg". With no slash, lastIndexOf gives -1 and the whole path
                                // is kept.
                                String filename = str.substring(str.lastIndexOf("/") + 1);
                                // mkdirs creates the folder and any missing parents, and does
                                // nothing if the folder already exists.
                                File sd = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                                sd.mkdirs();
                                File src = new File(str);
                                File dst = new File(sd, filename);
                                // contains compares File paths, both built from sd. The copy below
                                // runs in both branches, so an existing file is overwritten.
                                list = imageReader(sd);
                                if (list.contains(dst)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                } else {
                                    SaveDialog();
                                }
                                // Try-with-resources closes both streams even when the copy
                                // throws. The explicit close calls inside run first on success.
                                try (FileInputStream inStream = new FileInputStream(src);
                                     FileOutputStream outStream = new FileOutputStream(dst)) {
                                    FileChannel inChannel = inStream.getChannel();
                                    FileChannel outChannel = outStream.getChannel();
                                    // Copies from position 0 for the source's full size into the
                                    // destination channel in one call.
                                    inChannel.transferTo(0, inChannel.size(), outChannel);
                                    inStream.close();
                                    outStream.close();
                                    // Asks the media scanner to index the new file so gallery apps
                                    // list it.
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
                                } catch (FileNotFoundException ex) {
                                    Toast.makeText(context, "Error..! \n" + ex, Toast.LENGTH_SHORT).show();
                                    ex.printStackTrace();
                                } catch (Exception e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Starts the next load right after dismissal so a later third tap can find
                        // an ad ready. It passes this listener so the save-on-dismiss logic stays
                        // attached.
                        fInterstitialAd.loadAd(
                                fInterstitialAd.buildLoadAdConfig()
                                        .withAdListener(this)
                                        .build());
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError error) {
                        super.onError(ad, error);
                        // A Facebook failure loads an AdMob interstitial into the static
                        // Utils.mInterstitialAd, which the save click checks next.
                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                    }
                };;
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                // AdMob-first mode: Facebook is tried only if this load fails.
                loadAdMobInterstitialAd();
            }
        }

        // Every holder creation replaces this field with a new adapter that shares arrayList, so
        // getItem on it returns the same Model objects.
        waImageparalelAdapter = new Image_paralelWA(context, arrayList);
        waImageparalelAdapter.notifyDataSetChanged();
        return new ImageViewHolder(view);
    }

    /**
     * Loads an AdMob interstitial into the static Utils.mInterstitialAd. On failure it builds and
     * loads a Facebook interstitial with the same save-on-dismiss listener as the other modes.
     */
    private void loadAdMobInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                Utils.mInterstitialAd = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                // Cleared so the save click skips AdMob and falls through to Facebook or to a
                // direct save.
                Utils.mInterstitialAd = null;
                // If the AdMob load fails, a Facebook interstitial is tried, and a Facebook error
                // calls this method again once.
                fInterstitialAd = new InterstitialAd(context,Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (n==1){
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                str = waImageparalelAdapter.getItem(ps2).getPath();
                                savefor11();
                            } else {
                                str = waImageparalelAdapter.getItem(ps2).getPath();
                                String filename = str.substring(str.lastIndexOf("/") + 1);
                                File sd = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                                sd.mkdirs();
                                File src = new File(str);
                                File dst = new File(sd, filename);
                                list = imageReader(sd);
                                if (list.contains(dst)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                } else {
                                    SaveDialog();
                                }
                                try (FileInputStream inStream = new FileInputStream(src);
                                     FileOutputStream outStream = new FileOutputStream(dst)) {
                                    FileChannel inChannel = inStream.getChannel();
                                    FileChannel outChannel = outStream.getChannel();
                                    inChannel.transferTo(0, inChannel.size(), outChannel);
                                    inStream.close();
                                    outStream.close();
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
                                } catch (FileNotFoundException ex) {
                                    Toast.makeText(context, "Error..! \n" + ex, Toast.LENGTH_SHORT).show();
                                    ex.printStackTrace();
                                } catch (Exception e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                        fInterstitialAd.loadAd(
                                fInterstitialAd.buildLoadAdConfig()
                                        .withAdListener(this)
                                        .build());
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError error) {
                        super.onError(ad, error);
                        if (!adMobRetried) {
                            adMobRetried = true;
                            loadAdMobInterstitialAd();
                        }
                    }
                };
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
            }
        });
    }

    /**
     * Facebook-only mode: onError only calls super, so a failed load leaves no ad and save taps go
     * straight to saving.
     */
    public void loadFacebookinterstitialAds() {
        fInterstitialAd = new InterstitialAd(context,Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        abstractAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (n==1){
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        str = waImageparalelAdapter.getItem(ps2).getPath();
                        savefor11();
                    } else {
                        str = waImageparalelAdapter.getItem(ps2).getPath();
                        String filename = str.substring(str.lastIndexOf("/") + 1);
                        File sd = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                        sd.mkdirs();
                        File src = new File(str);
                        File dst = new File(sd, filename);
                        list = imageReader(sd);
                        if (list.contains(dst)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        } else {
                            SaveDialog();
                        }
                        try (FileInputStream inStream = new FileInputStream(src);
                             FileOutputStream outStream = new FileOutputStream(dst)) {
                            FileChannel inChannel = inStream.getChannel();
                            FileChannel outChannel = outStream.getChannel();
                            inChannel.transferTo(0, inChannel.size(), outChannel);
                            inStream.close();
                            outStream.close();
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
                        } catch (FileNotFoundException ex) {
                            Toast.makeText(context, "Error..! \n" + ex, Toast.LENGTH_SHORT).show();
                            ex.printStackTrace();
                        } catch (Exception e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                // Reloads with the abstractAdListener field, which points to the listener built in
                // this method unless another loader has replaced it since.
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError error) {
                super.onError(ad, error);
            }
        };;
        fInterstitialAd.loadAd(
                fInterstitialAd.buildLoadAdConfig()
                        .withAdListener(abstractAdListener)
                        .build());
    }


    /**
     * Each bind creates a new Dialog, reads the save-button preference, loads the thumbnail,
     * rebuilds mylist and attaches click listeners that capture this position.
     */
    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, final int position) {
        dialog = new Dialog(context);

        // The size comes from the ImageView as it is at bind time, and centerCrop fills that box.
        RequestOptions requestOptions = new RequestOptions()
                .override(imageViewHolder.imageView.getWidth(), imageViewHolder.imageView.getHeight())
                .centerCrop();
        sharedpreferences = context.getSharedPreferences("MyPrefs_Auto",
                Context.MODE_PRIVATE);

        //for inter ads//
        adRequest = new AdRequest.Builder().build();
        // Fallback for modes that create no Facebook ad, so the save click never calls isAdLoaded
        // on null.
        if (fInterstitialAd == null) {
            fInterstitialAd = new InterstitialAd(context,Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        }

        // The save button is hidden only when the stored string exists and contains "SWenable". A
        // missing preference gives null, which leaves the button visible.
        switchdata =  sharedpreferences.getString("SWenable", null);
        try {
            if (switchdata != null && switchdata.contains("SWenable")) {
                imageViewHolder.save.setVisibility(View.INVISIBLE);
            } else {
                imageViewHolder.save.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }

        // The test is a plain suffix match on "mp4". A matching path loads a frame into the video
        // view and shows the play icon. Any other path is drawn as an image.
        if (arrayList.get(position).getPath().endsWith("mp4")) {
            Glide
                    .with(context)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(arrayList.get(position).getPath())
                    .into(imageViewHolder.video);
            imageViewHolder.imageViewplay.setVisibility(View.VISIBLE);
            imageViewHolder.imageView.setVisibility(View.GONE);
        } else {
            Glide
                    .with(context)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(arrayList.get(position).getPath())
                    .into(imageViewHolder.imageView);
            imageViewHolder.imageViewplay.setVisibility(View.GONE);
            imageViewHolder.imageView.setVisibility(View.VISIBLE);

            mylist = new ArrayList<>();
            mylist.add(arrayList.get(position).getPath());
        }

        // Filled with every path so the viewer gets the whole list and can move from the tapped
        // index.
        mylist = new ArrayList<>();
        savelist= new ArrayList<>();
        for(int i =0; i<arrayList.size();i++){
            mylist.add(arrayList.get(i).getPath());
        }

        // Opens the viewer at once. This listener does not touch the ad counter, which only
        // clickThumbnail advances.
        imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag passed to the viewer to identify where the list came from.
                data = "Wtsap_paralel";
                String filepath=waImageparalelAdapter.getItem(position).getPath();
                ps2=position;
                Image.ViewThumbnail(context,filepath,position,mylist,data);
            }
        });

        // Each tap advances the shared counter. Only multiples of 3 try an ad: with the counter at
        // 5, a tap makes it 6 and tries an ad, and the next tap makes it 7 and saves directly.
        imageViewHolder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n = 1;
                SplashActivityMain.count++;
                if (SplashActivityMain.count % 3 == 0) {
                    // The Facebook ad's onInterstitialDismissed does the save, using the ps2
                    // stored just before show.
                    if (fInterstitialAd.isAdLoaded()) {
                        ps2 = position;
                        fInterstitialAd.show();
                    } else if (Utils.mInterstitialAd != null) {
                        Utils.mInterstitialAd.show((Activity) context);
                        Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Utils.mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    str = waImageparalelAdapter.getItem(position).getPath();
                                    savefor11();
                                } else {
                                    String filepath=waImageparalelAdapter.getItem(position).getPath();
                                    String filename = filepath.substring(filepath.lastIndexOf("/")+1);
                                    ps2=position;
                                    File sd = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                                    sd.mkdirs();
                                    File src = new File(filepath);
                                    File dst = new File(sd, filename);

                                    list = imageReader(sd);
                                    if(list.contains(dst)){
                                        Toast.makeText(context,context.getResources().getString(R.string.toast_saved),Toast.LENGTH_SHORT).show();
                                    }else{
                                        SaveDialog();
                                    }
                                    try (FileInputStream inStream = new FileInputStream(src);
                                         FileOutputStream outStream = new FileOutputStream(dst)) {
                                        FileChannel inChannel = inStream.getChannel();
                                        FileChannel outChannel = outStream.getChannel();
                                        inChannel.transferTo(0, inChannel.size(), outChannel);
                                        inStream.close();
                                        outStream.close();
                                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));

                                    } catch (FileNotFoundException ex) {
                                        Toast.makeText(context, "Error..! \n" + ex, Toast.LENGTH_SHORT).show();
                                        ex.printStackTrace();
                                    } catch (Exception e) {
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }

                                // Starts a Facebook load after the AdMob ad closes, so the next
                                // third tap may find a Facebook ad ready.
                                fInterstitialAd.loadAd(
                                        fInterstitialAd.buildLoadAdConfig()
                                                .withAdListener(abstractAdListener)
                                                .build());
                            }
                        });;
                    } else {
                        // No ad is ready, so the save runs now with the same steps as a tap that
                        // is not a third tap.
                        Log.d("error", "The interstitial ad wasn't ready yet.");
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            str = waImageparalelAdapter.getItem(position).getPath();
                            savefor11();
                        } else {
                            String filepath=waImageparalelAdapter.getItem(position).getPath();
                            String filename = filepath.substring(filepath.lastIndexOf("/")+1);
                            ps2=position;
                            File sd = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                            sd.mkdirs();
                            File src = new File(filepath);
                            File dst = new File(sd, filename);

                            list = imageReader(sd);
                            if(list.contains(dst)){
                                Toast.makeText(context,context.getResources().getString(R.string.toast_saved),Toast.LENGTH_SHORT).show();
                            }else{
                                SaveDialog();
                            }
                            try (FileInputStream inStream = new FileInputStream(src);
                                 FileOutputStream outStream = new FileOutputStream(dst)) {
                                FileChannel inChannel = inStream.getChannel();
                                FileChannel outChannel = outStream.getChannel();
                                inChannel.transferTo(0, inChannel.size(), outChannel);
                                inStream.close();
                                outStream.close();
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));

                            } catch (FileNotFoundException ex) {
                                Toast.makeText(context, "Error..! \n" + ex, Toast.LENGTH_SHORT).show();
                                ex.printStackTrace();
                            } catch (Exception e) {
                                Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else{
                    // Not a third tap: save immediately, choosing the path by API level as
                    // elsewhere.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        str = waImageparalelAdapter.getItem(position).getPath();
                        savefor11();
                    } else {
                        String filepath=waImageparalelAdapter.getItem(position).getPath();
                        String filename = filepath.substring(filepath.lastIndexOf("/")+1);
                        ps2=position;
                        File sd = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                        sd.mkdirs();
                        File src = new File(filepath);
                        File dst = new File(sd, filename);
                        list = imageReader(sd);
                        if(list.contains(dst)){
                            Toast.makeText(context,context.getResources().getString(R.string.toast_saved),Toast.LENGTH_SHORT).show();
                        }else{
                            SaveDialog();
                        }
                        try (FileInputStream inStream = new FileInputStream(src);
                             FileOutputStream outStream = new FileOutputStream(dst)) {
                            FileChannel inChannel = inStream.getChannel();
                            FileChannel outChannel = outStream.getChannel();
                            inChannel.transferTo(0, inChannel.size(), outChannel);
                            inStream.close();
                            outStream.close();
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));

                        } catch (FileNotFoundException ex) {
                            Toast.makeText(context, "Error..! \n" + ex, Toast.LENGTH_SHORT).show();
                            ex.printStackTrace();
                        } catch (Exception e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // On API 30 and newer, sharing goes through sharefor11. Older versions share a
        // FileProvider URI whose authority is the package name plus ".provider", with the MIME
        // type chosen by the mp4 suffix.
        imageViewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    str = waImageparalelAdapter.getItem(position).getPath();
                    sharefor11(str);
                } else {
                    String filelocation = waImageparalelAdapter.getItem(position).getPath();
                    ps2 = position;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    Uri imageUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(filelocation));
                    shareIntent.setType(filelocation.endsWith("mp4") ? "video/*" : "image/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // The message text is the recommend string and the app name, followed by the
                    // app's store page built from the package name.
                    String shareBody1 = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n" + "\n";
                    String shareBody = shareBody1 + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            }
        });

        imageViewHolder.repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str = waImageparalelAdapter.getItem(position).getPath();
                // Passes the item path and a fixed target package to Utils.DialogRecentRepost,
                // which shows the repost dialog.
                Utils.DialogRecentRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt_paralel), context.getString(R.string.repost), str, "com.whatsapp");
            }
        });

        // Selected items show the check mark and dim the image and all three buttons to 70%
        // opacity. Unselected items restore full opacity.
        if (mSelectedItemsIds.get(position)) {
            imageViewHolder.imageViewCheck.setVisibility(View.VISIBLE);
            imageViewHolder.imageView.setAlpha(0.7f);
            imageViewHolder.save.setAlpha(0.7f);
            imageViewHolder.share.setAlpha(0.7f);
            imageViewHolder.repost.setAlpha(0.7f);
        } else {
            imageViewHolder.imageViewCheck.setVisibility(View.GONE);
            imageViewHolder.imageView.setAlpha(1f);
            imageViewHolder.save.setAlpha(1f);
            imageViewHolder.share.setAlpha(1f);
            imageViewHolder.repost.setAlpha(1f);
        }

    }

    /**
     * Uses the same every-third-tap counter as save, but the follow-up opens the viewer. The ad is
     * passed in by the caller, and ps2 is set before the viewer opens.
     */
    public void clickThumbnail(int position, String data, InterstitialAd fInterstitialAd) {
        SplashActivityMain.count++;
        if (SplashActivityMain.count % 3 == 0) {
            if (fInterstitialAd.isAdLoaded()) {
                fInterstitialAd.show();
            } else if (Utils.mInterstitialAd != null) {
                Utils.mInterstitialAd.show((Activity) context);
                Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Utils.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // Opens the viewer only after the AdMob ad is closed, so the two do not
                        // overlap.
                        String filepath = waImageparalelAdapter.getItem(position).getPath();
                        ps2 = position;
                        Image.ViewThumbnail(context, filepath, position, mylist, data);
                    }
                });;
            } else {
                Log.d("error", "The interstitial ad wasn't ready yet.");
                String filepath = waImageparalelAdapter.getItem(position).getPath();
                ps2 = position;
                Image.ViewThumbnail(context, filepath, position, mylist, data);
            }
        } else {
            String filepath = waImageparalelAdapter.getItem(position).getPath();
            ps2 = position;
            Image.ViewThumbnail(context, filepath, position, mylist, data);
        }

    }

    /**
     * Shared by Repost_Glide and sharefor11. It is set true when a request starts and false after
     * the first chooser, so a repeated delivery does not launch a second chooser.
     */
    private boolean clicked = true;
    /**
     * thumbnail(0.5f) also asks for a half-size version. Because clicked turns false after the
     * first intent, whichever bitmap arrives first, possibly the smaller one, is inserted and
     * shared.
     */
    public void Repost_Glide(final String url) {
        clicked = true;
        Glide.with(context)
                .asBitmap()
                .load(url)
                .thumbnail(0.5f)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Log.d("ImgResource :",resource.toString());
                        // The check reads the str field, not the url argument, and lets only paths
                        // ending ".jpg" continue.
                        if (str.endsWith(".jpg")){
                                if (resource != null && clicked) {
                                    // insertImage saves the bitmap to the MediaStore under a name
                                    // built from the current time in milliseconds, and its
                                    // returned string is parsed into the shared URI.
                                    Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), resource, "IMG_" + Calendar.getInstance().getTimeInMillis(), null));
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                    shareIntent.setType("image/*");
                                    shareIntent.setPackage("com.whatsapp");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                    context.startActivity(Intent.createChooser(shareIntent, "Share via..."));
                                    clicked = false;
                                }
                             }
                    }

                });
    }

    /**
     * Decodes the item with Glide and inserts it into the MediaStore, then shares the new entry
     * with the recommend text through the app's share_via chooser title.
     */
    public void sharefor11(final String url) {
        clicked=true;
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Log.d("ImgResource :",resource.toString());
                        if (str.endsWith(".jpg")) {
                            if (resource != null && clicked) {
                                Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), resource, "IMG_" + Calendar.getInstance().getTimeInMillis(), null));
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                // Uses the wildcard MIME type, unlike the image-only type in
                                // Repost_Glide and the old-API path.
                                shareIntent.setType("*/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                                String shareBody1 = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n" + "\n";
                                String shareBody = shareBody1 + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));
                                clicked=false;
                            }
                        }

                    }

                });
    }

    /**
     * Saves on API 30 and newer by decoding the image and writing a JPEG under public Downloads. A
     * file whose name contains the item's 30-character key counts as already saved.
     */
    public void savefor11() {
        clicked=true;
        fileAlreadyExists=false;
        // Copies str at call time, so a later tap that changes str cannot change the path this
        // request saves.
        final String path = str;
        Glide.with(context)
                .asBitmap()
                .load(str)
                .into(new SimpleTarget<Bitmap>() {
                    // per request, so a second quick save is not blocked by the first
                    boolean clicked = true;
                    boolean fileAlreadyExists = false;

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The clicked flag acts only on the first delivery, so the JPEG below is
                        // written once.
                        if (clicked) {
                            Log.d("ImgResource :",path);
                            File direct = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Parallal");
                            if (!direct.exists()) {
                                direct.mkdirs();
                            }
                            // A number from 0 to 9999 added to the name so two saves with the same
                            // key rarely collide on the file name.
                            String rand = String.valueOf(new Random().nextInt(10000));
                            // Requires ".Statuses%2F" in the path and at least 30 characters after
                            // it, otherwise split or substring throws inside this callback. With a
                            // 40-character name after the marker, the key is that name's first 30
                            // characters.
                            String newfile = path.split(".Statuses%2F")[1].substring(0,30);
                            Log.d("NewFileii :",newfile);
                            String filenameTo = newfile + "-" + rand+".jpg";
                            File pendingFile = new File(direct, filenameTo);
                            File mypath = direct;
                            // listFiles returns null when the folder cannot be listed, and then
                            // nothing is written.
                            File[] files = mypath.listFiles();

                            if (files != null) {
                                // An empty folder cannot hold a duplicate, so the JPEG is written
                                // with no name scan.
                                if (files.length == 0) {
                                    if (pendingFile.exists()) {
                                        pendingFile.delete();
                                    }
                                    try (FileOutputStream out = new FileOutputStream(pendingFile)) {
                                        // Compresses at JPEG quality 90. SaveDialog is shown only
                                        // after the stream is flushed.
                                        resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                        out.flush();
                                        out.close();
                                        SaveDialog();
                                    } catch (Exception e) {
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }

                                } else {

                                    // Cleared before refilling, so names from an earlier save do
                                    // not count as matches.
                                    savelist.clear();
                                    for (File f : files) {
                                        fileOutput = f.getName();
                                        System.out.println(fileOutput);
                                        savelist.add(fileOutput);
                                        Log.d("MyFile :","File Output: "+fileOutput+", Sub str: "+newfile);
                                    }

                                    // An item counts as already saved when any file name in the
                                    // folder contains its 30-character key. The random suffix
                                    // therefore does not affect the check.
                                    for (int i=0;i<savelist.size();i++){
                                        if (savelist.get(i).contains(newfile)){
                                            Toast.makeText(context,context.getResources().getString(R.string.toast_saved),Toast.LENGTH_SHORT).show();
                                            fileAlreadyExists = true;
                                            break;
                                        }
                                    }
                                    if (!fileAlreadyExists){
                                        try (FileOutputStream out = new FileOutputStream(pendingFile)) {
                                            resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                            out.flush();
                                            out.close();
                                            SaveDialog();
                                        } catch (Exception e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            clicked=false;
                        }

                    }

                });
    }

    /**
     * Uses the Dialog from the latest bind. The runnable compares count before incrementing it:
     * the first run moves 0 to 1, the run 3 s later moves it to 2 and tints the text, the run
     * after another 3 s moves it to 3 and dismisses, and the fourth run stops.
     */
    public void SaveDialog() {
        dialog.setContentView(R.layout.anim_save);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        final TextView textView = dialog.findViewById(R.id.txt_done);
        dialog.setCancelable(false);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (count++ < 3) {
                    if (count == 2) {
                        textView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_toolbar)));
                    } else if (count == 3) {
                        dialog.dismiss();
                    }
                    handler.postDelayed(this, 3000);
                }
            }
        };

        // Drops pending steps from an earlier save so two sequences cannot both advance the shared
        // count.
        handler.removeCallbacksAndMessages(null);
        handler.post(runnable);
        if (!dialog.isShowing())
            dialog.show();
        // When called on the handler's thread, the posted runnable cannot run before this reset,
        // so each sequence starts from 0.
        count = 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return arrayList != null ? arrayList.size() : 0;
    }

    public void toggleSelection(int position) {
        // get returns false for missing keys, so an unselected position becomes selected and a
        // selected one is removed.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // Replaces the array object, so a reference taken earlier from getSelectedIds keeps the
        // old selections.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, true);
        else
            mSelectedItemsIds.delete(position);
        // Rebinds every item so the check mark and opacity match the new selection.
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live array, not a copy, so the caller sees later toggles until removeSelection
     * replaces it.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Collects ".jpg" files from root and all its subfolders. root must be a listable directory:
     * listFiles returns null otherwise and Arrays.sort then throws a NullPointerException. Callers
     * call mkdirs first.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> imageFiles = new ArrayList<>();
        File[] files = root.listFiles();
        // newest first
        Arrays.sort(files, new Comparator<Object>() {
            public int compare(Object o1, Object o2) {
                // Compares the two long timestamps directly instead of subtracting them, so no int
                // overflow can flip the order. Newer files come first.
                if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                    return -1;
                } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // A subfolder's files are inserted where the subfolder sorts, so the order is
                // newest first only within each folder.
                imageFiles.addAll(imageReader(files[i]));
            } else {
                // A case-sensitive suffix test, so ".JPG" files are skipped.
                if (files[i].getName().endsWith(".jpg")) {
                    imageFiles.add(files[i]);
                }
            }
        }
        System.out.println("All_files :" + imageFiles);
        return imageFiles;
    }

    public Model getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return arrayList.get(position);
    }

    /**
     * Refills the same list object, so waImageparalelAdapter sees the new items too. If viewModels
     * is that same object, clear empties it first and the list ends up empty.
     */
    public void updateData(ArrayList<Model> viewModels) {
        arrayList.clear();
        arrayList.addAll(viewModels);
        notifyDataSetChanged();
    }
}
