/*
 * Displays a list of status videos as thumbnail rows and handles each row's play, save, share and
 * repost actions, with interstitial ads shown before some of them. Each bind loads the thumbnail,
 * rebuilds the path list, recreates ad objects and wires click handlers that look items up through
 * waVideoAdapter, a second adapter over the same list created in onCreateViewHolder. Saving copies
 * the video into a StatusSaver_GT folder under public Downloads. Above API level 29 savefile reads
 * it as a content URI string; below that a file-channel copy reads it as a plain path, and
 * SaveDialog shows a timed confirmation for new files. A shared click counter in
 * SplashActivityMain decides when an ad is shown, and a deferred save then runs from the ad's
 * dismissal callback, finding its item through the static posv1 or the captured position. Selected
 * positions are kept in a SparseBooleanArray that drives each row's look.
 */
package com.ixvanor.whatstatus.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.VideoPlay;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.VideoViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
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
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class Video extends RecyclerView.Adapter<VideoViewHolder> {
    private final boolean clicked = true;
    private final ArrayList<Model> arrayList;
    private final Context context;
    /**
     * Position of the item an action refers to. Click handlers set it, and the Facebook dismissal
     * listeners read it to know which item to save. It is static, so it is shared by every
     * instance, including waVideoAdapter.
     */
    public static int posv1;
    /**
     * Holds only positions marked true, because selectView deletes an entry instead of storing
     * false, so its size is the selected count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    /**
     * Bound to the looper of the thread that constructs the adapter; SaveDialog posts its timed
     * steps here.
     */
    final Handler handler = new Handler();
    /**
     * Step counter for the SaveDialog runnable, read and advanced on each posted run.
     */
    int count=0;
    /**
     * Second adapter over the same arrayList, replaced in onCreateViewHolder. Handlers call its
     * getItem, so it must exist before any click; it is null until the first view holder is
     * created.
     */
    Video waVideoAdapter;
    /**
     * Facebook interstitial, replaced on every bind and by the load methods, so a handler always
     * sees the most recently created one.
     */
    InterstitialAd fInterstitialAd;
    AdRequest adRequest;
    SharedPreferences sharedpreferences;
    String switchdata;
    String data;
     /**
      * Paths of all items, rebuilt on each bind and passed to the player so it can move between
      * videos.
      */
     ArrayList<String> mylist;
    /**
     * Names found in the save folder, cleared and refilled by savefile before its duplicate check.
     */
    ArrayList<String> savelist;
    /**
     * Listener for the current Facebook ad, replaced by whichever load path ran last; the AdMob
     * dismissal callback reuses it when reloading.
     */
    private AbstractAdListener abstractAdListener;
    /**
     * Path of the item being saved or shared. savefile builds its output name from this field, not
     * from its argument, so callers set it first.
     */
    String currentPath;
    String fileOutput;
    /**
     * Result of the last imageReader scan, used only for the already-saved check.
     */
    ArrayList list;
    /**
     * Single dialog reused by SaveDialog, recreated on every bind.
     */
    Dialog dialog;
    /**
     * Set to 1 by the save button. The Facebook dismissal listeners save only when it is 1, so a
     * dismissal before any save click just reloads an ad.
     */
    int saveRequested;
    int pos;
    /**
     * Limits the AdMob to Facebook to AdMob fallback in loadAdMobInterstitialAd to one extra AdMob
     * attempt per adapter instance.
     */
    boolean adMobRetried;

    /**
     * Keeps the caller's list by reference; updateData later changes it in place, so the caller
     * sees those changes too.
     */
    public Video(Context context, ArrayList<Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return (arrayList != null) ? arrayList.size() : 0;
    }

    /**
     * Besides filling the row, each bind reloads the preference, creates a new Facebook ad and
     * dialog, and may start an ad load, so ad requests follow scrolling. The handlers capture i,
     * the position at bind time.
     */
    public void onBindViewHolder(final VideoViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {


        RequestOptions requestOptions = new RequestOptions();
        // The thumbnail is sized from the image view's current width and height and then
        // centre-cropped.
        RequestOptions override = requestOptions.override(viewHolder.imageView.getWidth(), viewHolder.imageView.getHeight());
        override.centerCrop();


        sharedpreferences = context.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);
        // A stored value containing "SWenable" hides the save button; INVISIBLE keeps its layout
        // space so rows stay aligned.
        switchdata = sharedpreferences.getString("SWenable", null);

        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

        // Glide loads a bitmap for the item's path into the row's image view, with a cross-fade
        // when it arrives.
        Glide.with(context)
                .asBitmap()
                .apply(override)
                .load(arrayList.get(i).getPath())
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(viewHolder.imageView);

        mylist=new ArrayList<String>();
        savelist=new ArrayList<String>();

        // Collects every item's path, not just this row's, so each bind costs time in proportion
        // to the list length.
        for(int j=0;j<arrayList.size();j++)
        {
            mylist.add(arrayList.get(j).getPath());

        }

        Log.d("Uriarraylist",mylist.toString());

        try {
            // Any exception while setting visibility is swallowed and the button keeps its
            // previous state.
            if (switchdata != null && switchdata.contains("SWenable")) {

                viewHolder.btnsave.setVisibility(View.INVISIBLE);

            } else {

                viewHolder.btnsave.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        dialog=new Dialog(context);

        // The first true flag picks the ad source. ADMOB_ONLY uses the Utils loader and
        // FACEBOOK_ONLY uses loadFacebookinterstitialAds. FACEBOOK_ELSE_ADMOB builds a listener
        // here that falls back to AdMob on error, and ADMOB_ELSE_FACEBOOK uses
        // loadAdMobInterstitialAd.
        if (Constants.ADS_SHOW_ADS) {

            if (Constants.ADS_ADMOB_ONLY) {

                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);

            } else if (Constants.ADS_FACEBOOK_ONLY) {

                loadFacebookinterstitialAds();

            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {


                // When the Facebook ad closes after a save click, saves the item at posv1 and then
                // requests the next ad.
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);

                     if(saveRequested==1)
                     {
                         // Above API level 29 the item path is treated as a content URI string and
                         // copied by savefile; at 29 and below it is a plain file path copied
                         // here.
                         if (Build.VERSION.SDK_INT > 29) {

                             // posv1 is used because the dismissal callback gets no position; the
                             // save button sets posv1 to its row before showing the ad.
                             currentPath = waVideoAdapter.getItem(posv1).getPath();

                             try {
                                 savefile(currentPath);
                             } catch (IOException e) {
                                 e.printStackTrace();
                             }
                         } else {
                             currentPath = waVideoAdapter.getItem(posv1).getPath();
                             // Destination folder inside public Downloads; mkdirs does nothing
                             // when it already exists.
                             File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
                             direct.mkdirs();
                             File sourceFile = new File(currentPath);
                             // File name is the text after the last '/', for example "/a/b/v1.mp4"
                             // gives "v1.mp4". With no '/', lastIndexOf returns -1 and the whole
                             // path is used.
                             String fn = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                             File fileName = new File(direct, fn);
                             // fileName and this scan are both built from direct, so File.equals
                             // can match.
                             list = imageReader(direct);
                             // A file of the same name already found means a toast instead of the
                             // dialog. The copy below runs in both cases and overwrites the
                             // destination.
                             if (list.contains(fileName)) {
                                 Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                             } else {
                                 SaveDialog();
                             }
                             // try-with-resources closes both streams; the explicit closes inside
                             // run first, and closing an already closed stream is allowed.
                             try (FileInputStream fis = new FileInputStream(sourceFile);
                                  FileOutputStream fos = new FileOutputStream(fileName)) {
                                 FileChannel src = fis.getChannel();
                                 FileChannel dst = fos.getChannel();
                                 // Copies the whole source channel from offset 0 to its current
                                 // size into the destination.
                                 src.transferTo(0, src.size(), dst);
                                 fis.close();
                                 fos.close();

                                 // Asks the media scanner to index the new file so gallery apps
                                 // can list it.
                                 context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                         Uri.fromFile(fileName)));
                             } catch (FileNotFoundException e) {

                                 // Copy failures are shown to the user as a toast holding the
                                 // exception text, and nothing is rethrown.
                                 Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                 e.printStackTrace();

                             } catch (Exception e) {

                                 Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                 e.printStackTrace();
                             }
                         }

                         // Load a new ad
                         fInterstitialAd.loadAd(
                                 fInterstitialAd.buildLoadAdConfig()
                                         .withAdListener(this)
                                         .build());
                     }



                        // Load a new ad
                        fInterstitialAd.loadAd(
                                fInterstitialAd.buildLoadAdConfig()
                                        .withAdListener(this)
                                        .build());
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        // A Facebook load error in this mode falls back to the AdMob loader in
                        // Utils.
                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                    }
                };

                // Load a new ad
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());

            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {

                loadAdMobInterstitialAd();
            }

        }
        // Opens the player with this row's path, the full path list and the extra key and value
        // "Wtsap". Clicking the thumbnail shows no ad.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Video.this.data="Wtsap";
                // waVideoAdapter wraps the same arrayList, so position i gives this row's Model.
                String str = Video.this.waVideoAdapter.getItem(i).getPath();
                Video.posv1=i;
                Video.viewThumbnailvideo(Video.this.context, str, i,mylist,data);
            }
        });

        viewHolder.btnsave.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                saveRequested=1;
                // The counter is shared with clickvideoThumbnail. For example, a click that takes
                // it from 2 to 3 tries to show an ad, while one that takes it from 3 to 4 saves at
                // once.
                SplashActivityMain.count++;

                if (SplashActivityMain.count%3 == 0) {


                // Facebook is tried first. Its save happens later in onInterstitialDismissed, so
                // posv1 must be set before show.
                if (fInterstitialAd.isAdLoaded()) {
                        posv1 = i;
                        fInterstitialAd.show();
                    }
                 else if (Utils.mInterstitialAd != null) {
                        // Utils.mInterstitialAd is a static field shared with the AdMob loaders;
                        // it is cleared once the ad shows, so the same ad is not shown twice.
                        Utils.mInterstitialAd.show((Activity) context);
                         // The save runs from the dismissal callback, after the ad closes. If the
                         // ad fails to show, the failure callback runs the same save.
                         Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                         @Override
                         public void onAdDismissedFullScreenContent() {
                             // Called when fullscreen content is dismissed.
                             Log.d("TAG", "The ad was dismissed.");

                             // This callback uses the captured position i, not posv1.
                             if (Build.VERSION.SDK_INT > 29) {

                                  currentPath = waVideoAdapter.getItem(i).getPath();
                                 posv1=i;

                                 try {
                                     savefile(currentPath);
                                 } catch (IOException e) {
                                     e.printStackTrace();
                                 }
                             } else {
                                 String path = Video.this.waVideoAdapter.getItem(i).getPath();
                                 posv1=i;
                                 File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
                                 direct.mkdirs();
                                 File sourceFile = new File(path);
                                 String fn = path.substring(path.lastIndexOf("/") + 1);
                                 File fileName = new File(direct, fn);
                                 list = imageReader(direct);
                                 if (list.contains(fileName)) {
                                     Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                 } else {
                                     SaveDialog();
                                 }
                                 try (FileInputStream fis = new FileInputStream(sourceFile);
                                      FileOutputStream fos = new FileOutputStream(fileName)) {
                                     FileChannel src = fis.getChannel();
                                     FileChannel dst = fos.getChannel();
                                     src.transferTo(0, src.size(), dst);
                                     fis.close();
                                     fos.close();

                                     context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                             Uri.fromFile(fileName)));
                                 } catch (FileNotFoundException e) {

                                     Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                     e.printStackTrace();

                                 } catch (Exception e) {

                                     Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                     e.printStackTrace();
                                 }
                             }

                             // Load a new ad
                             fInterstitialAd.loadAd(
                                     fInterstitialAd.buildLoadAdConfig()
                                             .withAdListener(abstractAdListener)
                                             .build());
                         }

                         @Override
                         public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                             // Called when fullscreen content failed to show.
                             Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                             onAdDismissedFullScreenContent();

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
                    }
                    else {
                        // With no ad ready, the save runs at once on the click.
                        Log.d("error", "The interstitial ad wasn't ready yet.");
                        if (Build.VERSION.SDK_INT > 29) {

                            currentPath = waVideoAdapter.getItem(i).getPath();
                            posv1=i;

                            try {
                                savefile(currentPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            String path = Video.this.waVideoAdapter.getItem(i).getPath();
                            posv1=i;
                            File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
                            direct.mkdirs();
                            File sourceFile = new File(path);
                            String fn = path.substring(path.lastIndexOf("/") + 1);
                            File fileName = new File(direct, fn);
                            list = imageReader(direct);
                            if (list.contains(fileName)) {
                                Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                            } else {
                                SaveDialog();
                            }
                            try (FileInputStream fis = new FileInputStream(sourceFile);
                                 FileOutputStream fos = new FileOutputStream(fileName)) {
                                FileChannel src = fis.getChannel();
                                FileChannel dst = fos.getChannel();
                                src.transferTo(0, src.size(), dst);
                                fis.close();
                                fos.close();

                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(fileName)));
                            } catch (FileNotFoundException e) {

                                Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();

                            } catch (Exception e) {

                                Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else
                {
                    // Clicks whose counter is not a multiple of 3 save at once with no ad.
                    if (Build.VERSION.SDK_INT > 29) {

                        currentPath = waVideoAdapter.getItem(i).getPath();
                        posv1=i;

                        try {
                            savefile(currentPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String path = Video.this.waVideoAdapter.getItem(i).getPath();
                        posv1=i;
                        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
                        direct.mkdirs();
                        File sourceFile = new File(path);
                        String fn = path.substring(path.lastIndexOf("/") + 1);
                        File fileName = new File(direct, fn);
                        list = imageReader(direct);
                        if (list.contains(fileName)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        } else {
                            SaveDialog();
                        }
                        try (FileInputStream fis = new FileInputStream(sourceFile);
                             FileOutputStream fos = new FileOutputStream(fileName)) {
                            FileChannel src = fis.getChannel();
                            FileChannel dst = fos.getChannel();
                            src.transferTo(0, src.size(), dst);
                            fis.close();
                            fos.close();

                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(fileName)));
                        } catch (FileNotFoundException e) {

                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        } catch (Exception e) {

                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }

            }
        });

        // Shares this row's video. Above API level 29 the path is passed as a URI string to
        // sharefor11; below that the file is wrapped by FileProvider.
        viewHolder.share.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {


                if (Build.VERSION.SDK_INT > 29) {
                    currentPath = Video.this.waVideoAdapter.getItem(i).getPath();
                    posv1=i;
                    sharefor11(currentPath);
                } else {
                    currentPath = Video.this.waVideoAdapter.getItem(i).getPath();
                    posv1=i;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // The authority is the package name plus ".provider", so a matching provider
                    // must be declared, or getUriForFile throws for the file.
                    Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(currentPath));
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Extra text is the recommend string, the app name and a store listing URL for
                    // this package.
                    String str1 = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
                    StringBuffer Data = new StringBuffer("https://play.google.com/store/apps/details?id=");
                    intent.putExtra(Intent.EXTRA_TEXT, str1 + Data.append(context.getPackageName()).toString());
                    context.startActivity(Intent.createChooser(intent, "Share via"));
                }
            }
        });

        // Repost hands the path and a fixed target package to Utils.DialogRecentRepost, which asks
        // the user before reposting.
        viewHolder.repost.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                currentPath = Video.this.waVideoAdapter.getItem(i).getPath();
                Utils.DialogRecentRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt), context.getString(R.string.repost), currentPath, "com.whatsapp");
            }
        });

        // Both branches set every view, so a recycled holder never keeps a previous row's selected
        // look: a check icon, no play icon and 0.7 alpha.
        if (mSelectedItemsIds.get(i)) {
            viewHolder.imageViewCheck.setVisibility(View.VISIBLE);
            viewHolder.imageViewPlay.setVisibility(View.GONE);
            viewHolder.imageView.setAlpha(0.7f);
            viewHolder.btnsave.setAlpha(0.7f);
            viewHolder.share.setAlpha(0.7f);
            viewHolder.repost.setAlpha(0.7f);
        } else {
            viewHolder.imageViewCheck.setVisibility(View.GONE);
            viewHolder.imageViewPlay.setVisibility(View.VISIBLE);
            viewHolder.imageView.setAlpha(1f);
            viewHolder.btnsave.setAlpha(1f);
            viewHolder.share.setAlpha(1f);
            viewHolder.repost.setAlpha(1f);
        }
    }

    /**
     * Starts VideoPlay with the extras "pos" (path), "mylist" and "position", plus an extra whose
     * key and value are both data. Any failure, including a missing activity, is rethrown as
     * NoClassDefFoundError carrying only the message.
     */
    public static void viewThumbnailvideo(Context context, String path,int position,ArrayList<String> uriarraylist , String data) {
        try {
            Intent intent = new Intent(context, VideoPlay.class);
            intent.putExtra("pos", path);
            intent.putExtra(data,data);
            intent.putStringArrayListExtra("mylist",uriarraylist);
            intent.putExtra("position",position);
            context.startActivity(intent);
            return;
        } catch (Throwable throwable) {
            throw new NoClassDefFoundError(throwable.getMessage());
        }
    }


    /**
     * Copies a content URI source into the save folder unless a file with the same name prefix is
     * already there. The name comes from currentPath, so callers set it to the same value they
     * pass. IOExceptions from opening, reading or writing are logged and rethrown.
     */
    public void savefile(String source) throws IOException {
        OutputStream out = null;
        FileInputStream fis = null;
        AssetFileDescriptor videoAsset = null;

        try {
            // source must be a URI the content resolver can open for reading. Otherwise the
            // FileNotFoundException is passed on to the caller.
            videoAsset = context.getContentResolver().openAssetFileDescriptor(Uri.parse(source), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }

        try {
            // If creating the stream fails, the error is only logged and fis stays null for the
            // code below.
            fis = videoAsset.createInputStream();


        } catch (IOException e) {
            e.printStackTrace();
        }


        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
        if (!direct.exists()) {
            direct.mkdirs();
        }
        // The name is the part after ".Statuses%2F" cut to 30 characters; a 40-character file name
        // after that marker keeps its first 30. The marker must be present and at least 30
        // characters must follow, or split or substring throws.
        String fn = currentPath.split(".Statuses%2F")[1];
        String newfn = fn.substring(0, 30);
        // The millisecond suffix makes each destination name new, so the exists check below rarely
        // finds a file.
        File destFile = new File(direct, newfn + "_" + System.currentTimeMillis() + ".mp4");

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
        // When the folder cannot be listed, files is null and nothing is copied and no message is
        // shown.
        File[] files = dir.listFiles();
        if (files != null) {
            if (files.length != 0){

                boolean isSaved = false;
                savelist.clear();
                for (File file : files) {
                    fileOutput = file.getName();
                    System.out.println(fileOutput);
                    savelist.add(fileOutput);

                    Log.d("MyFile :","File Output: "+fileOutput+", Sub str: "+newfn);
                }

                // A saved file whose name holds the same prefix means this status was saved before
                for (int i = 0; i < savelist.size(); i++) {
                    if (savelist.get(i).contains(newfn)) {
                        isSaved = true;
                        Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        // On a match only the input stream is closed and nothing is written.
                        fis.close();
                        break;
                    }
                }

                if (!isSaved) {

                    // The dialog starts before the copy, which runs on the calling thread.
                    SaveDialog();

                    // A file already at this exact name is deleted so the new stream starts empty.
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                    try {
                        out = new FileOutputStream(destFile);
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                        throw ex;
                    }
                    // Copies in 1024-byte chunks until read returns 0 or -1, rethrowing any read
                    // or write error after logging it.
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while (true) {
                        try {
                            if (!((len = fis.read(buf)) > 0)) break;
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            throw ex;
                        }
                        try {
                            out.write(buf, 0, len);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            throw ex;
                        }
                    }
                    fis.close();
                    out.close();
                }
            } else {

                // An empty folder cannot hold a duplicate, so it copies without checking.
                SaveDialog();

                if (destFile.exists()) {
                    destFile.delete();
                }
                try {
                    out = new FileOutputStream(destFile);
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    throw ex;
                }
                byte[] buf = new byte[1024];
                int len = 0;
                while (true) {
                    try {
                        if (!((len = fis.read(buf)) > 0)) break;
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        throw ex;
                    }
                    try {
                        out.write(buf, 0, len);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        throw ex;
                    }
                }
                fis.close();
                out.close();
            }
            Log.v("", "Copy file successful.");
        }
    }

    public void sharefor11(String url) {


       Intent share = new Intent(Intent.ACTION_SEND);

        // Set type of media to send
        share.setType("*/*");

        // URI of media to send
        Uri uri = Uri.parse(url);

        // Add media to intent
        share.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        share.putExtra(Intent.EXTRA_STREAM, uri);


        String str1 = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
        StringBuffer Data = new StringBuffer("https://play.google.com/store/apps/details?id=");
        share.putExtra(Intent.EXTRA_TEXT, str1 + Data.append(context.getPackageName()).toString());
        context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via)));
    }

    /**
     * Same share intent as sharefor11, but setPackage limits the receiver to one fixed app
     * package.
     */
    public void Repost11(String url) {


        Intent share = new Intent(Intent.ACTION_SEND);

        // Set type of media to send
        share.setType("*/*");

        // URI of media to send
        Uri uri = Uri.parse(url);

        // Add media to intent
        share.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setPackage("com.whatsapp");

        String str1 = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
        StringBuffer Data = new StringBuffer("https://play.google.com/store/apps/details?id=");
        share.putExtra(Intent.EXTRA_TEXT, str1 + Data.append(context.getPackageName()).toString());
        context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via)));
    }

    /**
     * Each call also replaces waVideoAdapter with a new adapter over the same list. Rows are
     * always created before they are bound, so the handlers find it set.
     */
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolist_item, viewGroup, false);
        waVideoAdapter = new Video(context, arrayList);
        waVideoAdapter.notifyDataSetChanged();
        return new VideoViewHolder(itemView);
    }


    /**
     * Loads an AdMob interstitial into Utils.mInterstitialAd. On failure it clears that reference
     * and falls back to a Facebook interstitial, whose own onError calls this method again once.
     */
    private void loadAdMobInterstitialAd() {

        // Kept in a field and rebuilt on every call.
        adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; until onAdLoaded runs, the click paths find
        // Utils.mInterstitialAd null and act without an ad.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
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
                // Cleared so click handlers skip AdMob and either show the Facebook ad or act at
                // once.
                Utils.mInterstitialAd = null;
                // Fallback Facebook ad with the same dismissal save logic as the bind-time
                // listener, except that errors retry AdMob.
                fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);

                        if(saveRequested==1)
                        {
                            if (Build.VERSION.SDK_INT > 29) {

                                currentPath = waVideoAdapter.getItem(posv1).getPath();

                                try {
                                    savefile(currentPath);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                currentPath = waVideoAdapter.getItem(posv1).getPath();
                                File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
                                direct.mkdirs();
                                File sourceFile = new File(currentPath);
                                String fn = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                                File fileName = new File(direct, fn);
                                list = imageReader(direct);
                                if (list.contains(fileName)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                } else {
                                    SaveDialog();
                                }
                                try (FileInputStream fis = new FileInputStream(sourceFile);
                                     FileOutputStream fos = new FileOutputStream(fileName)) {
                                    FileChannel src = fis.getChannel();
                                    FileChannel dst = fos.getChannel();
                                    src.transferTo(0, src.size(), dst);
                                    fis.close();
                                    fos.close();

                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(fileName)));
                                } catch (FileNotFoundException e) {

                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();

                                } catch (Exception e) {

                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }

                            // Load a new ad
                            fInterstitialAd.loadAd(
                                    fInterstitialAd.buildLoadAdConfig()
                                            .withAdListener(this)
                                            .build());
                        }

                        // Load a new ad
                        fInterstitialAd.loadAd(
                                fInterstitialAd.buildLoadAdConfig()
                                        .withAdListener(this)
                                        .build());
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        // Trace: AdMob fails, Facebook loads and errors, AdMob is retried once. If
                        // that fails too, Facebook loads again, and its error stops here because
                        // the flag stays true.
                        if (!adMobRetried) {
                            adMobRetried = true;
                            loadAdMobInterstitialAd();
                        }
                    }
                };

                // Load a new ad
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
            }
        });
    }

    /**
     * Loads a Facebook interstitial whose dismissal saves the item at posv1 when a save was
     * requested, then requests one more ad. Errors are ignored, so this mode has no fallback.
     */
    public void loadFacebookinterstitialAds() {

        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

        abstractAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);

                if(saveRequested==1)
                {
                    if (Build.VERSION.SDK_INT > 29) {

                        currentPath = waVideoAdapter.getItem(posv1).getPath();

                        try {
                            savefile(currentPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        currentPath = waVideoAdapter.getItem(posv1).getPath();
                        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
                        direct.mkdirs();
                        File sourceFile = new File(currentPath);
                        String fn = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                        File fileName = new File(direct, fn);
                        list = imageReader(direct);
                        if (list.contains(fileName)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        } else {
                            SaveDialog();
                        }
                        try (FileInputStream fis = new FileInputStream(sourceFile);
                             FileOutputStream fos = new FileOutputStream(fileName)) {
                            FileChannel src = fis.getChannel();
                            FileChannel dst = fos.getChannel();
                            src.transferTo(0, src.size(), dst);
                            fis.close();
                            fos.close();

                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(fileName)));
                        } catch (FileNotFoundException e) {

                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        } catch (Exception e) {

                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }

                // Load a new ad
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The error is passed to the base listener only; no other ad is requested.
                super.onError(ad, adError);


            }
        };



        // Load a new ad
        fInterstitialAd.loadAd(
                fInterstitialAd.buildLoadAdConfig()
                        .withAdListener(abstractAdListener)
                        .build());

    }

    /**
     * Plays the video at position, showing an ad first when the shared counter reaches a multiple
     * of 3. The Facebook ad passed in is checked before the AdMob one.
     */
    public void clickvideoThumbnail(int position, String data, InterstitialAd fInterstitialAd) {

    SplashActivityMain.count++;

        if (SplashActivityMain.count%3 == 0) {


        if (fInterstitialAd.isAdLoaded()) {

            fInterstitialAd.show();
        }
        else if (Utils.mInterstitialAd != null) {
            // With AdMob, the player opens from the dismissal callback; a failure to show is only
            // logged and the player is not opened.
            Utils.mInterstitialAd.show((Activity) context);
            Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    String path = waVideoAdapter.getItem(position).getPath();
                    posv1=position;

                    viewThumbnailvideo(context, path, position,mylist,data);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                    // Called when fullscreen content failed to show.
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
           }
           else {
            // With no ad ready, the player opens at once.
            Log.d("error", "The interstitial ad wasn't ready yet.");
            String path = waVideoAdapter.getItem(position).getPath();
            posv1=position;

            viewThumbnailvideo(context, path, position,mylist,data);
        }
    }
    else {

            // Counter not a multiple of 3: open the player with no ad.
            String path = waVideoAdapter.getItem(position).getPath();
        posv1=position;

        viewThumbnailvideo(context, path, position,mylist,data);

    }

    }

    /**
     * Shows a non-cancelable confirmation dialog that tints its done label after one step and
     * closes itself after the next. The transparent background is set first, then replaced by the
     * rounded outline.
     */
    public void SaveDialog() {

        dialog.setContentView(R.layout.anim_save);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView txt_done = (TextView) dialog.findViewById(R.id.txt_done);
        dialog.setCancelable(false);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Trace from count 0: first run makes it 1 and reposts, the run 3 s later makes it
                // 2 and tints, the run 3 s after that makes it 3 and dismisses. The fourth run
                // finds 3 < 3 false and stops, so the dialog closes about 6 s after opening.
                if (count++ < 3) {

                    if (count == 2) {
                        txt_done.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_toolbar)));

                    } else if (count == 3) {
                        dialog.dismiss();
                    }
                    handler.postDelayed(this, 3000);
                }
            }
        };

        // Cancels any earlier sequence on this handler, so two saves in a row do not run two step
        // chains on the same counter.
        handler.removeCallbacksAndMessages(null);
        handler.post(runnable);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // When called on the handler's own thread, the posted run happens after this method
        // returns, so it starts from this reset value of 0.
        count = 0;
    }

    /**
     * Returns every file ending in ".mp4" (case-sensitive) under root, searching subfolders too.
     * root must be listable, since a null listing makes Arrays.sort throw NullPointerException;
     * callers create the folder first.
     */
    ArrayList<File> imageReader(File root)
    {
        ArrayList<File> videoFiles = new ArrayList<>();
        File[] files = root.listFiles();

        // Newest files first
        Arrays.sort(files, new Comparator(){
            // Orders newest first by comparing lastModified values directly instead of
            // subtracting, so large time differences cannot overflow an int.
            public int compare(Object o1, Object o2) {

                if (((File)o1).lastModified() > ((File)o2).lastModified()) {
                    return -1;
                } else if (((File)o1).lastModified() < ((File)o2).lastModified()) {
                    return 1;
                } else {
                    return 0;
                }

            }
        });


        for (int i = 0; i < files.length; i++)
        {
            // A subfolder's files are added where the folder sorts, so the order holds within each
            // folder, not across the whole result.
            if (files[i].isDirectory())
            {
                videoFiles.addAll(imageReader(files[i]));
            }
            else
            {
                if (files[i].getName().endsWith(".mp4"))

                {
                    videoFiles.add(files[i]);
                }
            }
        }
        System.out.println("All_files :" + videoFiles);
        return videoFiles;
    }

    public void toggleSelection(int position) {
        // get returns false for a missing position, so an unselected item becomes selected.
        selectView(position, !this.mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A fresh array replaces the old one, so an array obtained earlier from getSelectedIds
        // keeps the old selection.
        this.mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        if (value) {
            this.mSelectedItemsIds.put(position, value);
        } else {
            this.mSelectedItemsIds.delete(position);
        }
        // Rebinds every row, which also reruns the per-bind ad loading.
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return this.mSelectedItemsIds.size();
    }

    /**
     * Returns the live array, so later selection changes show through it until removeSelection
     * replaces it.
     */
    public SparseBooleanArray getSelectedIds() {
        return this.mSelectedItemsIds;
    }

    public Model getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return this.arrayList.get(position);
    }

    public void updateData(ArrayList<Model> viewModels) {
        // Changes the shared list in place, so waVideoAdapter and the caller see the new items.
        // Passing this same list empties it at clear, and addAll then adds nothing.
        this.arrayList.clear();
        this.arrayList.addAll(viewModels);
        notifyDataSetChanged();
    }
}
