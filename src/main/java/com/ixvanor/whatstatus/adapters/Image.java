/*
 * Shows a list of status media paths as a grid of thumbnails, each with save, share and repost
 * buttons and a selection highlight. onBindViewHolder loads each thumbnail with Glide and wires
 * the click listeners. Above Android Q, a save decodes the image with Glide and writes a JPEG
 * (savefor11); at Q or below, it copies the file with channels (Savefor10). Both read the shared
 * currentPath field, which each click handler sets first. Every third save or thumbnail click,
 * counted in SplashActivityMain.count, tries to show an interstitial, and the save runs only after
 * it closes. Items are looked up through waImageAdapter, which onCreateViewHolder creates.
 */
package com.ixvanor.whatstatus.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.ImageView;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.ImageViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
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
import java.util.Random;

/**
 * Adapter binding Model items to ImageViewHolder rows; most per-click state lives in fields shared
 * by all rows, so the last bind or click wins.
 */
public class Image extends RecyclerView.Adapter<ImageViewHolder> {

    /**
     * Must be an Activity in practice, because the ad code casts it to Activity before showing
     * interstitials.
     */
    private final Context context;
    /**
     * The caller's list, used directly; updateData refills this same instance, so waImageAdapter
     * sees the changes too.
     */
    private final ArrayList<Model> arrayList;
    /**
     * Replaced on every bind; the save helpers get whichever Dialog the most recent bind created.
     */
    Dialog dialog;
    SharedPreferences sharedpreferences;
    /**
     * switchdata comes from the MyPrefs_Auto preferences; data is the "Wtsap" marker passed to
     * ViewThumbnail as both an extra key and its value.
     */
    String switchdata, data;
    /**
     * Holds the last recursive .jpg listing produced by imageReader during Savefor10.
     */
    ArrayList list;
    /**
     * currentPath is the media path the current save, share or repost acts on; Savefor10 and
     * savefor11 read it instead of taking a parameter.
     */
    String fileOutput, currentPath;
    /**
     * Second adapter over the same list, built in onCreateViewHolder; every click handler resolves
     * its item through it.
     */
    Image waImageAdapter;
    /**
     * Static, so all instances share it; each bind rebuilds it with every path in arrayList, in
     * list order, for the full-screen viewer.
     */
    static ArrayList<String> mylist;
    private boolean fileAlreadyExists;
    /**
     * File names found in Downloads/StatusSaver_GT, created only in the above-Q bind branch and
     * refilled by savefor11 before the duplicate check.
     */
    ArrayList<String> savelist;
    /**
     * Position that the Facebook dismissal listeners save; each bind overwrites it, and a save
     * click sets it again just before showing the ad.
     */
    int pos;
    /**
     * Limits the AdMob, then Facebook, then AdMob fallback chain to one extra AdMob load per
     * adapter instance.
     */
    boolean adMobRetried;

    /**
     * Last position opened or saved, written by click handlers so other screens can read it
     * statically.
     */
    public static int ps1;
    /**
     * Replaced by a new instance on every bind and again by each load method, so listeners act on
     * whichever instance was assigned last.
     */
    InterstitialAd fInterstitialAd;
    private AbstractAdListener abstractAdListener;


    ////////////////Admob ads
    AdRequest adRequest;

    /**
     * Only true entries are stored, so the array's size equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;


    public Image(Context Context, ArrayList<Model> arrayList) {
        context = Context;
        this.arrayList = arrayList;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override

    public int getItemCount() {
        // A null list is reported as zero items instead of failing.
        return (null != arrayList ? arrayList.size() : 0);
    }

    /**
     * Reset at the start of savefor11; the Glide target in that method declares its own copies,
     * and those decide whether a write happens.
     */
    private boolean clicked = true;
    /**
     * Set to 1 by the first save click and never reset; the Facebook dismissal listeners save only
     * when it is 1, so ads closed before any save click do not write a file.
     */
    public int n = 0;

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        dialog = new Dialog(context);

        pos = position;
        // The preference is read again on every bind, so a change shows up the next time a row is
        // bound.
        sharedpreferences = context.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);
        switchdata = sharedpreferences.getString("SWenable", null);
        // Size hints come from the image view's current width and height, then the bitmap is
        // center-cropped into them.
        final RequestOptions options = new RequestOptions().override(holder.imageView.getWidth(), holder.imageView.getHeight()).centerCrop();
        ///////////// admob ads///
        adRequest = new AdRequest.Builder().build();

        // A fresh Facebook interstitial for every bound row; nothing loads into it until the ads
        // block below runs.
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

        try {
            // A stored value containing "SWenable" hides the save button. When nothing is stored,
            // the button is shown.
            if (switchdata != null && switchdata.contains("SWenable")) {
                holder.save.setVisibility(View.INVISIBLE);
            } else {
                holder.save.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.d("Exception :", "" + e);
        }

        // Above Q, videos are told apart from images by their path; at Q or below, every item is
        // drawn as an image without a play icon.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { //////// set drawable for image or video

            // Suffix test without a dot: ".../abc.mp4" goes to the video view and shows the play
            // overlay, while ".../abc.jpg" goes to the image view.
            if (arrayList.get(position).getPath().endsWith("mp4")) {
                Glide.with(context).asBitmap().apply(options).load(arrayList.get(position).getPath())
                        .into(holder.video);
                holder.imageViewplay.setVisibility(View.VISIBLE);

            } else {
                Glide.with(context).asBitmap().apply(options).load(arrayList.get(position).getPath())
                        .into(holder.imageView);
                mylist = new ArrayList<>();
                mylist.add(arrayList.get(position).getPath());
                holder.imageViewplay.setVisibility(View.INVISIBLE);

            }

            // Rebuilt from the whole list, so with 3 items the viewer gets all 3 paths whichever
            // row is bound.
            mylist = new ArrayList<>();
            savelist = new ArrayList<String>();


            for (int i = 0; i < arrayList.size(); i++) {
                mylist.add(arrayList.get(i).getPath());

            }
            Log.d("Uriarraylist", mylist.toString());

            // The click stores the position in ps1 and opens the viewer at this item's path, with
            // the full path list for paging.
            holder.imageView.setOnClickListener(view -> {

                data = "Wtsap";

                String s = waImageAdapter.getItem(position).getPath();
                ps1 = position;

                ViewThumbnail(context, s, position, mylist, data);


            });
        } else {////////////// for <= Build.VERSION_CODES.Q


            // At Q or below, every item goes through the image view.
            Glide
                    .with(context)
                    .asBitmap().apply(options)
                    .load(arrayList.get(position).getPath())
                    .into(holder.imageView);

            holder.imageViewplay.setVisibility(View.INVISIBLE);

            mylist = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                mylist.add(arrayList.get(i).getPath());
            }

            holder.imageView.setOnClickListener(view -> {

                data = "Wtsap";
                String s10 = waImageAdapter.getItem(position).getPath();
                ps1 = position;
                ViewThumbnail(context, s10, position, mylist, data);


            });

        }

        //for performance selection mode  here
        if (mSelectedItemsIds.get(position)) {
            // Selected rows show the check mark and dim to 70% opacity. Both branches set every
            // property because recycled holders keep their last values.
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha(.7f);
            holder.save.setAlpha(.7f);
            holder.share.setAlpha(.7f);
            holder.repost.setAlpha(.7f);

        } else {
            holder.imageViewCheck.setVisibility(View.GONE);
            holder.imageView.setAlpha(1.0f);
            holder.save.setAlpha(1f);
            holder.share.setAlpha(1f);
            holder.repost.setAlpha(1f);

        }

        /*  ADs  */
        if (Constants.ADS_SHOW_ADS) {
            // Only the first matching flag applies. This block runs on each bind, so scrolling
            // keeps requesting new ads.
            if (Constants.ADS_ADMOB_ONLY) {
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // When the ad closes after a save click, it saves the item at pos with the Utils
                // helpers, then loads a new ad with this same listener for the next third click.
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (n == 1) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                                currentPath = waImageAdapter.getItem(pos).getPath();
                                Utils.savefor11("StatusSaver_GT", Image.this.context, currentPath, savelist, dialog);
                            } else {
                                currentPath = waImageAdapter.getItem(pos).getPath();
                                String newFile = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                                ps1 = pos;
                                Utils.Savefor10(newFile, "StatusSaver_GT", currentPath, context, dialog);
                            }
                        }
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        // A Facebook load error falls back to an AdMob interstitial, which Utils
                        // keeps in mInterstitialAd.
                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                    }
                };

                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                loadAdMobInterstitialAd();
            }
        }

        holder.save.setOnClickListener(view -> {
            // Marks that a save was asked for, so Facebook dismissal listeners perform the save
            // when their ad closes.
            n = 1;

            // App-wide counter shared with clickThumbnail. For example, counts 1 and 2 save at
            // once; count 3 tries an ad first; then 6, 9 and so on.
            SplashActivityMain.count++;

            if (SplashActivityMain.count % 3 == 0) {

                // A loaded Facebook ad takes priority. The save then happens in its
                // onInterstitialDismissed, which reads pos, set to this click's position.
                if (fInterstitialAd.isAdLoaded()) {
                    pos = position;
                    fInterstitialAd.show();
                } else if (Utils.mInterstitialAd != null) {
                    // Showing the ad hands control to AdMob; the file is written later from the
                    // callback below.
                    Utils.mInterstitialAd.show((Activity) context);

                    // The callback is set right after show; the save runs only once the AdMob ad
                    // is dismissed or fails to show.
                    Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("TAG", "The ad was dismissed.");

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                                currentPath = waImageAdapter.getItem(position).getPath();
                                savefor11();
                            } else {
                                currentPath = waImageAdapter.getItem(position).getPath();
                                String newFile = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                                ps1 = position;
                                Savefor10(newFile);
                            }
                            // After the AdMob ad, the Facebook interstitial is reloaded so a later
                            // third click can show it.
                            fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                            // A failure to show counts as a dismissal, so the save still happens.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the shared reference once shown stops the same ad being
                            // shown again; a new one arrives only when a load method runs.
                            Utils.mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });

                } else {
                    // No ad is ready on either network, so the save runs right away.
                    Log.d("error", "The interstitial ad wasn't ready yet.");
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                        currentPath = waImageAdapter.getItem(position).getPath();
                        savefor11();
                    } else {
                        currentPath = waImageAdapter.getItem(position).getPath();
                        String newFile = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                        ps1 = position;
                        Savefor10(newFile);
                    }
                }

            } else {

                // Clicks that are not a multiple of three save at once.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                    currentPath = waImageAdapter.getItem(position).getPath();
                    savefor11();
                } else {
                    currentPath = waImageAdapter.getItem(position).getPath();
                    // Keeps the text after the last slash: "/storage/x/Statuses/abc.jpg" becomes
                    // "abc.jpg", the name used in Downloads/StatusSaver_GT.
                    String newFile = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                    ps1 = position;
                    Savefor10(newFile);
                }

            }

        });


        // Sharing delegates to Utils, picking the helper by SDK level like the save path.
        holder.share.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                currentPath = waImageAdapter.getItem(position).getPath();
                Utils.sharefor11(currentPath, context);
            } else {

                Utils.Sharefor10(waImageAdapter.getItem(position).getPath(), context);
            }

        });

        holder.repost.setOnClickListener(view -> {

            currentPath = waImageAdapter.getItem(position).getPath();
            // Opens a confirmation dialog with the repost title and text, the current path and a
            // target package id.
            Utils.DialogRecentRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt), context.getString(R.string.repost), currentPath, "com.whatsapp");


        });


    }//Onbind


    /**
     * Starts the ImageView activity with the extras "pos" (the path), "position", "mylist" and the
     * data key. Any failure here is rethrown as NoClassDefFoundError carrying the original
     * message.
     */
    public static void ViewThumbnail(Context context, String pos, int position, ArrayList<String> mylist, String data) {

        try {
            Intent intent = new Intent(context, ImageView.class);
            intent.putExtra("pos", pos);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("mylist", mylist);
            intent.putExtra(data, data);
            context.startActivity(intent);

        } catch (Throwable e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Copies the file at currentPath into Downloads/StatusSaver_GT under the given name, and also
     * into StatusSaver_GT_Business, which it deletes again after the media scan request.
     */
    public void Savefor10(String name) {
        File folder_business = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
        if (!folder_business.exists()) {
            folder_business.mkdirs();
        }

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File sourceFilePath = new File(currentPath);
        File destinationFilePath = new File(currentPath);
        final File TempDestinationFile = new File(folder, name);
        final File desTemp = new File(folder_business, name);

        final File hesabKitab = folder;
        // Recursive .jpg listing of the save folder; contains compares File objects by path, so
        // only an exact same name counts as already saved.
        list = imageReader(hesabKitab);

        // Shows either the "saved" toast or the save dialog; the copy below runs in both cases,
        // and FileOutputStream truncates any existing file first.
        if (list.contains(TempDestinationFile)) {
            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
        } else {

            Utils.SaveDialog(dialog, context);

        }
        try {
            try (FileInputStream fis = new FileInputStream(sourceFilePath);
                 FileOutputStream fos = new FileOutputStream(TempDestinationFile)) {
                FileChannel source = fis.getChannel();
                FileChannel destination = fos.getChannel();
                // Copies the whole source, from position 0 up to its size, in one channel
                // transfer.
                source.transferTo(0, source.size(), destination);
                fis.close();
                fos.close();
            }

            try (FileInputStream fis1 = new FileInputStream(destinationFilePath);
                 FileOutputStream fos1 = new FileOutputStream(desTemp)) {
                FileChannel source1 = fis1.getChannel();
                FileChannel destination1 = fos1.getChannel();
                source1.transferTo(0, source1.size(), destination1);
                fis1.close();
                fos1.close();
            }

            // Asks the media scanner to index the new file so galleries list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(TempDestinationFile)));
            folder_business.delete();
            desTemp.delete();


        } catch (FileNotFoundException fileNotFound) {
            Toast.makeText(context, "Error..! " + "\n" + fileNotFound, Toast.LENGTH_SHORT).show();
            fileNotFound.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(context, "Error..! " + "\n" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }


    /**
     * Collects .jpg files under root, depth first; files in each directory are sorted newest
     * first, so names ending in .jpeg or .png are left out.
     */
    ArrayList<File> imageReader(File root) {

        ArrayList list = new ArrayList();

        File[] arr = root.listFiles();
        // Descending by modification time: a file modified at 200 comes before one at 100, and
        // equal times keep order 0.
        Arrays.sort(arr, (file, t1) -> {
            if (file.lastModified() > t1.lastModified()) {
                // Its does a decending order
                return -1;

            } else if (file.lastModified() < t1.lastModified()) {
                return +1;

            } else {
                return 0;

            }
        });

        for (int i = 0; i < arr.length; i++) {
            if (arr[i].isDirectory()) {
                // A subdirectory's results are inserted where that directory falls in the sort, so
                // ordering is per directory, not global.
                list.addAll(imageReader(arr[i]));

            } else {
                if (arr[i].getName().endsWith(".jpg")) {
                    list.add(arr[i]);
                }

            }
        }
        System.out.println("All_files :" + list);

        return list;
    }

    /**
     * Decodes currentPath with Glide and writes it as a JPEG at quality 90 into
     * Downloads/StatusSaver_GT. clicked lets only the first delivered bitmap of each request be
     * written.
     */
    public void savefor11() {
        // Only the outer fields are reset; the write decision uses the target's own flags.
        clicked = true;
        fileAlreadyExists = false;
        // Captures the path, so a later click changing currentPath during the asynchronous load
        // doesn't change this request.
        final String path = currentPath;



        // Loads the full-size bitmap with no override; Glide delivers it to onResourceReady on the
        // main thread.
        Glide
                .with(context)
                .asBitmap()

                .load(currentPath)
                .into(new SimpleTarget<Bitmap>() {

                    // per request, so a second quick save is not blocked by the first
                    boolean clicked = true;
                    boolean fileAlreadyExists = false;


                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (clicked) {
                            Log.d("ImgResource :", path);
                            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            File folder_business = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
                            if (!folder_business.exists()) {
                                folder_business.mkdirs();
                            }
                            Random rand = new Random();
                            // Random suffix from 0 to 9999, so two saves of one status get
                            // different file names.
                            int randNum = rand.nextInt(10000);

                            // The name comes from the text after ".Statuses%2F" (an encoded slash
                            // in the path), cut to its first 30 characters.
                            String[] split = path.split(".Statuses%2F");
                            String splitNew = split[1].substring(0, 30);
                            Log.d("NewFileii :", splitNew);

                            // For example, a 30-character prefix with random 4821 gives
                            // "<prefix>-4821.jpg".
                            String newFile = splitNew + "-" + randNum + ".jpg";

                            final File TempDestinationFile = new File(folder, newFile);
                            final File desTemp = new File(folder_business, newFile);

                            File videoStatusDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
                            File[] allFiles = videoStatusDirectory.listFiles();

                            // When the folder can't be listed, nothing is written and no message
                            // is shown.
                            if (allFiles != null) {

                                // A non-empty folder goes through a duplicate check; an empty one
                                // is written directly in the else branch.
                                if (allFiles.length != 0) {
                                    savelist.clear();
                                    for (File file : allFiles) {
                                        fileOutput = file.getName();
                                        System.out.println(fileOutput);
                                        savelist.add(fileOutput);

                                        Log.d("MyFile :", "File Output: " + fileOutput + ", Sub str: " + splitNew);
                                    }

                                    for (int i = 0; i < savelist.size(); i++) {

                                        // Matching on the 30-character prefix ignores the random
                                        // suffix, so a status saved earlier counts as saved
                                        // whatever number it got.
                                        if (savelist.get(i).contains(splitNew)) {

                                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                            fileAlreadyExists = true;
                                            break;

                                        }

                                    }

                                    if (!fileAlreadyExists) {
                                        try (FileOutputStream fos = new FileOutputStream(TempDestinationFile)) {

                                            // JPEG at quality 90; the dialog opens only after the
                                            // write completes without an exception.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                                            fos.flush();
                                            fos.close();
                                            Utils.SaveDialog(dialog, context);


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Empty-folder path: writes the main copy and a
                                    // StatusSaver_GT_Business copy, then deletes the business
                                    // copy.
                                    if (TempDestinationFile.exists()) {
                                        TempDestinationFile.delete();

                                    }

                                    try {

                                        try (FileOutputStream fos = new FileOutputStream(TempDestinationFile)) {
                                            resource.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                                            fos.flush();
                                        }

                                        try (FileOutputStream fos1 = new FileOutputStream(desTemp)) {
                                            resource.compress(Bitmap.CompressFormat.JPEG, 90, fos1);
                                            fos1.flush();
                                        }
                                        desTemp.delete();
                                        Utils.SaveDialog(dialog, context);


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            }
                            // Clearing the flag stops any later delivery to this same target from
                            // writing a second file.
                            clicked = false;
                        }
                    }
                });

    }

    /**
     * Opens the viewer for a position behind the same every-third-click ad gate as saving. If an
     * AdMob ad fails to show, only a log entry is written.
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
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        String s1 = waImageAdapter.getItem(position).getPath();
                        ps1 = position;
                        // Opens the viewer only after the AdMob ad is dismissed, reusing the
                        // static path list from the last bind.
                        ViewThumbnail(context, s1, position, mylist, data);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Utils.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            } else {
                Log.d("error", "The interstitial ad wasn't ready yet.");
                String s2 = waImageAdapter.getItem(position).getPath();
                ps1 = position;
                ViewThumbnail(context, s2, position, mylist, data);

            }

        } else {


            String s3 = waImageAdapter.getItem(position).getPath();
            ps1 = position;
            ViewThumbnail(context, s3, position, mylist, data);

        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        // Inflates the row layout without attaching it; RecyclerView attaches it itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imagelist_item, viewGroup, false);

        // Each new holder replaces the companion adapter; it wraps the same arrayList, so getItem
        // on it returns this adapter's items.
        waImageAdapter = new Image(context, arrayList);
        waImageAdapter.notifyDataSetChanged();
        return new ImageViewHolder(view);
    }

    /**
     * Loads an AdMob interstitial into Utils.mInterstitialAd. On failure it falls back to
     * Facebook, whose own error calls this method again once.
     */
    private void loadAdMobInterstitialAd() {

        adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        Utils.mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ContentValues", loadAdError.getMessage());
                        Utils.mInterstitialAd = null;

                        // Facebook fallback: a new instance replaces the field, so earlier
                        // listeners now reload this instance.
                        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

                        abstractAdListener = new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                // Same save-after-dismissal rule as the bind-time listener, using
                                // the Utils save helpers with pos.
                                if (n == 1) {
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                                        currentPath = waImageAdapter.getItem(pos).getPath();
                                        Utils.savefor11("StatusSaver_GT", Image.this.context, currentPath, savelist, dialog);
                                    } else {
                                        currentPath = waImageAdapter.getItem(pos).getPath();
                                        String newFile = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                                        ps1 = pos;
                                        Utils.Savefor10(newFile, "StatusSaver_GT", currentPath, context, dialog);
                                    }
                                    fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                                }
                                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                super.onError(ad, adError);
                                // The guard lets a Facebook error retry AdMob just once, which
                                // stops the two callbacks calling each other endlessly.
                                if (!adMobRetried) {
                                    adMobRetried = true;
                                    loadAdMobInterstitialAd();
                                }
                            }
                        };

                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
                    }
                });
    }

    /**
     * Loads a Facebook interstitial whose dismissal saves the item at pos after a save click and
     * then reloads; load errors only reach the base listener.
     */
    public void loadFacebookinterstitialAds() {
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

        abstractAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);

                if (n == 1) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                        currentPath = waImageAdapter.getItem(pos).getPath();
                        Utils.savefor11("StatusSaver_GT", Image.this.context, currentPath, savelist, dialog);
                    } else {
                        currentPath = waImageAdapter.getItem(pos).getPath();
                        String newFile = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                        ps1 = pos;
                        Utils.Savefor10(newFile, "StatusSaver_GT", currentPath, context, dialog);
                    }
                }

                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);

            }
        };
        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
    }


    ///////////////////////////////////with selection and deselection
    public void toggleSelection(int position) {
        // Flips the row's selection; an absent entry reads as false, so the first toggle selects
        // it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    // Remove selections after unselection the selected items(rows)
    public void removeSelection() {
        // Dropping the whole array clears every selection, and the full refresh redraws all rows
        // unselected.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    // Put or delete selected position into SparseBooleanArray
    public void selectView(int position, boolean value) {
        // Deselecting deletes the entry instead of storing false, which keeps getSelectedCount
        // equal to the selected rows.
        if (value) mSelectedItemsIds.put(position, value);
        else mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    // Get total selected count
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    // Return all selected ids
    public SparseBooleanArray getSelectedIds() {
        // Returns the adapter's own array, so callers see later changes until removeSelection
        // replaces it.
        return mSelectedItemsIds;
    }

    //////////////////////////////////////////////////////////////////////////

    public static Intent shareImage(Context context, String name) {

        // Builds a send intent for a file named in the app's private files directory, as a file
        // Uri with an image MIME type.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(context.getFileStreamPath(name)));
        return share;

    }


    public Model getItem(int position) {
        // Plain list lookup; a position outside 0..size-1 throws IndexOutOfBoundsException.
        return arrayList.get(position);
    }

    public void updateData(ArrayList<Model> viewModels) {
        // Refills the existing list in place, keeping the reference waImageAdapter shares, then
        // redraws every row.
        arrayList.clear();
        arrayList.addAll(viewModels);
        notifyDataSetChanged();
    }


}
