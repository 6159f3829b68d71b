/*
 * Shows saved status videos in a RecyclerView and lets each tile be opened, saved into a download
 * folder, shared or reposted, while a selection set dims the chosen tiles. onCreateViewHolder
 * loads an interstitial from AdMob, from Facebook, or from one then the other, depending on
 * Constants flags, and builds a companion Video adapter over the same list; click handlers ask
 * that adapter to turn a position into a path. Each save click advances the shared
 * SplashActivityMain.count, and on every third click an ad is shown first, with the copy running
 * in the ad's dismiss callback; the fields n and posv4 remember what to save. On API level 30 and
 * above, paths are content URIs copied through the ContentResolver in savefile; below that they
 * are file paths copied with FileChannel. SaveDialog then plays a short, timed confirmation.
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
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.VideoViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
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
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class Video_pr_businuess extends RecyclerView.Adapter<VideoViewHolder> {
    private final Context context;
    private final ArrayList<Model> arrayList;
    /**
     * Holds only selected positions, mapped to true. Deselected positions are deleted rather than
     * stored as false, so size() equals the number of selected items.
     */
    private SparseBooleanArray mSelectedItemsIds;
    SharedPreferences sharedpreferences;
    /**
     * Rebuilt in every onCreateViewHolder over the same model list. Every click handler and ad
     * callback asks this adapter, not arrayList, for the path at a position.
     */
    Video waVideoAdapter;
    /**
     * Read from the "MyPrefs_Auto" preferences on each bind; it alone decides whether the save
     * button is shown.
     */
    String switchdata;
    String data;
    /**
     * Last path picked by a click or an ad callback. savefile builds its output name from this
     * field rather than from its argument, so it must be set before savefile runs.
     */
    String str;
    AdRequest adRequest;
    ArrayList<File> list;
    String fileOutput;
    ArrayList<String> savelist;
    /**
     * Starts at 0 and is only ever set to 1, by the save button. The Facebook dismiss listeners
     * save the item at posv4 only when it is 1, so an ad closed before any save click saves
     * nothing.
     */
    int n;
    int pos;
    /**
     * Static, so its value is still there when an asynchronous ad callback fires. It records the
     * position the last click acted on, and the Facebook dismiss listeners save the item at that
     * position.
     */
    public static int posv4;
    private AbstractAdListener abstractAdListener;
    Dialog dialog;
    /**
     * Paths of every item, rebuilt on each bind and handed to the video viewer together with the
     * tapped position.
     */
    ArrayList<String> mylist;
    private AbstractAdListener interstitialAdListener;
    InterstitialAd fInterstitialAd;
    /**
     * Set once when the Facebook fallback fails and AdMob is loaded again. Nothing in this class
     * resets it, so that extra AdMob attempt happens at most once per adapter.
     */
    boolean adMobRetried;


    /**
     * Keeps the caller's list object itself rather than a new one; updateData later refills that
     * same object.
     */
    public Video_pr_businuess(Context context, ArrayList<Model> models) {
        this.context = context;
        this.arrayList = models;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A fresh Dialog on each bind; SaveDialog always uses the one from the most recent bind,
        // whichever row triggered it.
        dialog = new Dialog(context);
        // The Glide target size is taken from the image view's width and height as they are at
        // bind time.
        RequestOptions options = new RequestOptions().override(holder.imageView.getWidth(), holder.imageView.getHeight()).centerCrop();

        sharedpreferences = context.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);
        adRequest = new AdRequest.Builder().build();
        // Only created when no ad object exists yet; onCreateViewHolder replaces this field with a
        // new ad object each time it runs.
        if (fInterstitialAd == null) {
            fInterstitialAd = new InterstitialAd(context,Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        }
        // A stored value containing "SWenable" hides the save button. When the key is unset,
        // the button is shown.
        switchdata = sharedpreferences.getString("SWenable",null);
        try {
            if (switchdata != null && switchdata.contains("SWenable")) {
                holder.btnsave.setVisibility(View.INVISIBLE);
            }else {
                holder.btnsave.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
        savelist = new ArrayList<>();
        //******************************to pass thumbnail arraylist to next activity*******************************//
        mylist = new ArrayList<>();
        // Rebuilt on every bind, so each bind walks the whole list; binding 10 rows over 50 items
        // performs 500 additions.
        for (int i = 0; i < arrayList.size(); i++) {
            mylist.add(arrayList.get(i).getPath());
        }
        Log.d("Uriarraylist", mylist.toString());

        try {
            if (switchdata != null && switchdata.contains("SWenable")) {
                holder.btnsave.setVisibility(View.INVISIBLE);
            }else {
                holder.btnsave.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
        // Decodes the video at this position as a bitmap thumbnail, center-cropped, and fades it
        // in over the previous image.
        Glide.with(context).asBitmap().apply(options)
                .load(arrayList.get(position).getPath())
                .transition(BitmapTransitionOptions.withCrossFade()).into(holder.imageView);

        //**********************************************Thumbnail on click*******************************************************************//
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the viewer directly with a fixed tag, the path, the position and the full
                // path list; unlike clickvideoThumbnail, this path has no ad gate.
                data="Wtsap_businuess_paralel";
                String path = waVideoAdapter.getItem(position).getPath();
                posv4 =position;
                Video.viewThumbnailvideo(context,path, position, mylist,data);
            }
        });
        holder.btnsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Arms the Facebook dismiss listeners, which save only while n is 1.
                n=1;
                // The counter is shared with the rest of the app. If it was 2 before this click it
                // becomes 3, 3 % 3 == 0, and an ad is tried; clicks that make it 4 and 5 save
                // straight away.
                SplashActivityMain.count++;
                if (SplashActivityMain.count % 3 == 0) {
                    // Facebook ad ready: only show() is called here. The save runs later in
                    // onInterstitialDismissed of the listener registered on fInterstitialAd, which
                    // reads the posv4 set just above.
                    if (fInterstitialAd.isAdLoaded()) {
                        posv4 = position;
                        fInterstitialAd.show();
                    } else if (Utils.mInterstitialAd != null) {
                        Utils.mInterstitialAd.show((Activity) context);
                        Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                // On API 30 and above the path is a content URI string, so it must
                                // go through savefile's ContentResolver copy.
                                if (Build.VERSION.SDK_INT > 29) {
                                    str = waVideoAdapter.getItem(position).getPath();
                                    posv4 = position;
                                    try {
                                        savefile(str);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    String video = waVideoAdapter.getItem(position).getPath();
                                    posv4 = position;
                                    // Below API 30 the path is a plain file, copied into
                                    // Download/StatusSaver_GT_Business_Parallal under the external
                                    // storage root. mkdirs does nothing when the folder already
                                    // exists.
                                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business_Parallal");
                                    f.mkdirs();
                                    File source = new File(video);
                                    // The destination keeps the source file name, so ".../abc.mp4"
                                    // becomes "abc.mp4", and saving the same status twice maps to
                                    // the same file.
                                    String sub = video.substring(video.lastIndexOf("/") + 1);
                                    File destination = new File(f, sub);
                                    // imageReader lists every .mp4 file under the folder,
                                    // including subfolders. If the destination is already there,
                                    // only a toast shows; otherwise the confirmation dialog plays.
                                    // The copy below runs in both cases and overwrites the file.
                                    list = imageReader(f);
                                    if (list.contains(destination)) {
                                        Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                    } else {
                                        SaveDialog();
                                    }
                                    try (FileInputStream inStream = new FileInputStream(source);
                                         FileOutputStream outStream = new FileOutputStream(destination)) {
                                        FileChannel inChannel = inStream.getChannel();
                                        FileChannel outChannel = outStream.getChannel();
                                        // transferTo is asked for the whole source size in one
                                        // call. Try-with-resources closes both streams even when
                                        // the copy throws.
                                        inChannel.transferTo(0, inChannel.size(), outChannel);
                                        inStream.close();
                                        outStream.close();
                                        // Media scan broadcast, so the gallery indexes the new
                                        // file.
                                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
                                    } catch (FileNotFoundException fe) {
                                        Toast.makeText(context, "Error..! \n" + fe, Toast.LENGTH_SHORT).show();
                                        fe.printStackTrace();
                                    } catch (Exception e) {
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("error","admob ad error: "+adError+", "+adError.getCode());
                                // A failed show is treated like a dismissal, so the save still
                                // happens without the ad.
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
                    } else {
                        // No ad is ready from either source, so the save runs at once, exactly as
                        // on a click with no ad due.
                        Log.d("error", "The interstitial ad wasn't ready yet.");
                        if (Build.VERSION.SDK_INT > 29) {
                            str = waVideoAdapter.getItem(position).getPath();
                            posv4 = position;
                            try {
                                savefile(str);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            String video = waVideoAdapter.getItem(position).getPath();
                            posv4 = position;
                            File f = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business_Parallal");
                            f.mkdirs();
                            File source = new File(video);
                            String sub = video.substring(video.lastIndexOf("/") + 1);
                            File destination = new File(f, sub);
                            list = imageReader(f);
                            if (list.contains(destination)) {
                                Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                            } else {
                                SaveDialog();
                            }
                            try (FileInputStream inStream = new FileInputStream(source);
                                 FileOutputStream outStream = new FileOutputStream(destination)) {
                                FileChannel inChannel = inStream.getChannel();
                                FileChannel outChannel = outStream.getChannel();
                                inChannel.transferTo(0, inChannel.size(), outChannel);
                                inStream.close();
                                outStream.close();
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
                            } catch (FileNotFoundException fe) {
                                Toast.makeText(context, "Error..! \n" + fe, Toast.LENGTH_SHORT).show();
                                fe.printStackTrace();
                            } catch (Exception e) {
                                Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else{
                    // Not an ad click: the same two version branches run directly.
                    if (Build.VERSION.SDK_INT > 29) {
                        str = waVideoAdapter.getItem(position).getPath();
                        posv4 = position;
                        try {
                            savefile(str);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String video = waVideoAdapter.getItem(position).getPath();
                        posv4 = position;
                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business_Parallal");
                        f.mkdirs();
                        File source = new File(video);
                        String sub = video.substring(video.lastIndexOf("/") + 1);
                        File destination = new File(f, sub);
                        list = imageReader(f);
                        if (list.contains(destination)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        } else {
                            SaveDialog();
                        }
                        try (FileInputStream inStream = new FileInputStream(source);
                             FileOutputStream outStream = new FileOutputStream(destination)) {
                            FileChannel inChannel = inStream.getChannel();
                            FileChannel outChannel = outStream.getChannel();
                            inChannel.transferTo(0, inChannel.size(), outChannel);
                            inStream.close();
                            outStream.close();
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
                        } catch (FileNotFoundException fe) {
                            Toast.makeText(context, "Error..! \n" + fe, Toast.LENGTH_SHORT).show();
                            fe.printStackTrace();
                        } catch (Exception e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("IntentReset")
            @Override
            public void onClick(View v) {
                // On API 30 and above the content URI is shared via sharefor11. Below that, the
                // file is wrapped in a FileProvider URI whose authority is the package name plus
                // ".provider"; it has to match a provider the app declares, or getUriForFile
                // throws.
                if (Build.VERSION.SDK_INT > 29) {
                    str = waVideoAdapter.getItem(position).getPath();
                    posv4 = position;
                    sharefor11(str);
                } else {
                    String video = waVideoAdapter.getItem(position).getPath();
                    posv4 = position;

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(video));
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    String shareBody = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // The share text is the recommendation string, the app name and a store
                    // listing link built from the package name.
                    share.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    context.startActivity(Intent.createChooser(share, "Share via"));
                }

            }

        });

        holder.repost.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("IntentReset")
            @Override
            public void onClick(View v) {
                // Hands the path, a fixed target package id, the dialog title and text strings to
                // Utils.DialogRecentRepost.
                str = waVideoAdapter.getItem(position).getPath();
                Utils.DialogRecentRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt_paralel_business), context.getString(R.string.repost), str, "com.whatsapp.w4b");
            }

        });

        // Selected tiles show the check mark instead of the play icon and are dimmed to 70%
        // opacity. Both branches are needed because holders are recycled and would otherwise keep
        // the look of an earlier item.
        if (mSelectedItemsIds.get(position)) {
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder.imageViewPlay.setVisibility(View.GONE);
            holder.imageView.setAlpha(.7f);
            holder.btnsave.setAlpha(.7f);
            holder.share.setAlpha(.7f);
            holder.repost.setAlpha(.7f);
        } else {
            holder.imageViewCheck.setVisibility(View.GONE);
            holder.imageViewPlay.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha(1f);
            holder.btnsave.setAlpha(1f);
            holder.share.setAlpha(1f);
            holder.repost.setAlpha(1f);
        }

    }

    /**
     * The no-argument Handler posts to the looper of the thread that builds the adapter;
     * SaveDialog's timed steps run there.
     */
    final Handler handler = new Handler();
    /**
     * Step counter for SaveDialog's runnable; not the same as SplashActivityMain.count.
     */
    int count = 0;

    /**
     * Applies the same every-third-click gate as the save button, but around opening the video
     * viewer. With an AdMob ad, the viewer opens on dismissal. When the Facebook ad is loaded,
     * this method only calls show(). With no ad, or on the other two clicks, the viewer opens
     * immediately.
     */
    public void clickvideoThumbnail(int position, String data, InterstitialAd fInterstitialAd) {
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
                        String path = waVideoAdapter.getItem(position).getPath();
                        posv4 =position;
                        Video.viewThumbnailvideo(context,path, position, mylist,data);
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("error","admob ad error: "+adError+", "+adError.getCode());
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
                // Neither ad is ready, so the viewer opens without one.
                Log.d("error", "The interstitial ad wasn't ready yet.");
                String path = waVideoAdapter.getItem(position).getPath();
                posv4 =position;
                Video.viewThumbnailvideo(context,path, position, mylist,data);
            }
        }else{
            String path = waVideoAdapter.getItem(position).getPath();
            posv4 =position;
            Video.viewThumbnailvideo(context,path, position, mylist,data);
        }
    }


    /**
     * Copies a content URI into Downloads/StatusSaver_GT_Business_Parallal. A
     * FileNotFoundException is rethrown when the URI cannot be opened or the destination cannot be
     * created.
     */
    public void savefile(String url) throws IOException {
        InputStream input=null;
        FileOutputStream output=null;
        Uri uri = Uri.parse(url);
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // Opened read-only; the descriptor is closed at the end of the method.
            assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        try {
            input = assetFileDescriptor.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File filepath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business_Parallal");
        if (!filepath.exists()) {
            filepath.mkdirs(); // Create the parent path
        }
        // The saved file name is taken from the current status path held in str
        String[] strNew = str.split(".Statuses%2F");
        // The name comes from the text after the ".Statuses%2F" marker in str: its first 30
        // characters, then "_", the current time in milliseconds and ".mp4". A tail
        // "0123456789abcdefghijklmnopqrstuvwxyz.mp4" becomes
        // "0123456789abcdefghijklmnopqrst_<millis>.mp4".
        String createfilename = strNew[1];
        String subString = createfilename.substring(0, 30);
        File dest = new File(filepath, subString + "_" + System.currentTimeMillis() + ".mp4");
        // The same folder is listed again to look for earlier saves of this status.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business_Parallal");
        File fileList[] = file.listFiles();

        // listFiles returns null when the folder cannot be listed; then nothing is copied and only
        // the closes at the end run.
        if (fileList != null) {
            // Empty folder: no earlier save can exist, so the copy starts without a name check.
            if (fileList.length == 0) {
                SaveDialog();
                if (dest.exists())
                    dest.delete();
                try {
                    output = new FileOutputStream(dest);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    throw e;
                }
                // Copies in 1024-byte chunks until read returns -1 or 0. A read error ends the
                // loop and keeps what was written so far; a write error is rethrown.
                int read = 0;
                byte[] bytes = new byte[1024];
                while (true) {
                    try {
                        if (!((read = input.read(bytes)) > 0)) break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    try {
                        output.write(bytes, 0, read);
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                input.close();
                output.close();

            } else {
                // Refilled with the names of the folder's current entries on each call.
                savelist.clear();
                for (File strFile : fileList) {
                    fileOutput = strFile.getName();
                    System.out.println(fileOutput);
                    savelist.add(fileOutput);
                    Log.d("MyFile :", "File Output: " + fileOutput + ", Sub str: " + subString);

                }
                boolean isH = false;
                // Each saved name carries a timestamp, so exact names never match. Instead, any
                // existing name containing the same 30-character prefix counts as already saved: a
                // toast shows and nothing is copied.
                for (int i = 0; i < savelist.size(); i++) {
                    if (savelist.get(i).contains(subString)) {
                        isH = true;
                        Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                if (!isH) {
                    SaveDialog();
                    if (dest.exists())
                        dest.delete();

                    try {
                        output = new FileOutputStream(dest);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    int read = 0;
                    byte[] bytes = new byte[1024];
                    while (true) {
                        try {
                            if (!((read = input.read(bytes)) > 0)) break;
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        }
                        try {
                            output.write(bytes, 0, read);
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }
                    }
                    input.close();
                    output.close();

                }
            }
            // Logged whenever the folder listing was not null, including when the copy was skipped
            // as already saved.
            Log.v("", "Copy file successful.");


        }
        // Runs on every path out of the normal flow, including a null folder listing, and releases
        // the descriptor.
        input.close();
        assetFileDescriptor.close();
    }


    public void sharefor11(String url) {

        Intent share = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(url);
        share.setType("*/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        String shareBody = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via)));

    }

    /**
     * Same share intent as sharefor11, but setPackage limits delivery to the one package named
     * here, so only that app's targets can receive it.
     */
    public void Repost11(String url) {

        Intent share = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(url);
        share.setType("*/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        String shareBody = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setPackage("com.whatsapp.w4b");
        share.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via)));

    }

    /**
     * Shows the anim_save layout, non-cancelable, on a transparent window background that is then
     * replaced by the rounded outline drawable. A runnable steps through it every 3 seconds.
     */
    public void SaveDialog() {

        dialog.setContentView(R.layout.anim_save);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView textView = dialog.findViewById(R.id.txt_done);
        dialog.setCancelable(false);
        Runnable r = new Runnable() {
            public void run() {
                // Trace: first run, count goes 0→1 and nothing changes. Second run, 3 s later, 1→2
                // and txt_done is tinted with the toolbar color. Third run, 2→3 and the dialog is
                // dismissed. Fourth run finds 3, which is not < 3, so it stops without posting
                // again.
                if (count++ < 3) {

                    if (count == 2) {
                        textView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_toolbar)));

                    }
                    else if (count == 3) {
                        dialog.dismiss();
                    }
                    handler.postDelayed(this, 3000);
                }
            }
        };

        // Cancels pending steps from an earlier dialog so that two sequences never advance the
        // shared count together.
        handler.removeCallbacksAndMessages(null);
        handler.post(r);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Resetting after post works when this runs on the handler's thread, because post only
        // queues r; the first step runs after this method returns and sees count 0.
        count = 0;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates videolist_item without attaching it; RecyclerView attaches it later.
        ViewGroup group = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolist_item, viewGroup, false);
        // Each new holder replaces the ad object, and the listeners set up below attach to this
        // new one.
        fInterstitialAd = new InterstitialAd(context,Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

        // The Constants flags are checked in this order, so the first true flag picks the ad
        // source; with ADS_SHOW_ADS false, no ad is loaded here.
        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
            }
            else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();
            }
            else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // Facebook first. On dismissal, a pending save (n is 1) of the item at posv4 runs,
                // then the next ad loads; a load error falls back to AdMob through
                // Utils.Load_AdmobInters.
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (n == 1){
                            if (Build.VERSION.SDK_INT > 29) {
                                str = waVideoAdapter.getItem(posv4).getPath();
                                try {
                                    savefile(str);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                str = waVideoAdapter.getItem(posv4).getPath();
                                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business_Parallal");
                                f.mkdirs();
                                File source = new File(str);
                                String video = str.substring(str.lastIndexOf("/") + 1);
                                File destination = new File(f, video);
                                list = imageReader(f);
                                if (list.contains(destination)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                } else {
                                    SaveDialog();
                                }
                                try (FileInputStream inStream = new FileInputStream(source);
                                     FileOutputStream outStream = new FileOutputStream(destination)) {
                                    FileChannel inChannel = inStream.getChannel();
                                    FileChannel outChannel = outStream.getChannel();
                                    inChannel.transferTo(0, inChannel.size(), outChannel);
                                    inStream.close();
                                    outStream.close();
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
                                } catch (FileNotFoundException fe) {
                                    Toast.makeText(context, "Error..! \n" + fe, Toast.LENGTH_SHORT).show();
                                    fe.printStackTrace();
                                } catch (Exception e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reloads with this same listener, so the next Facebook ad keeps the
                        // save-on-dismiss behaviour.
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    }
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError error) {
                        super.onError(ad, error);
                        Utils.Load_AdmobInters((Activity) context,Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                    }
                };
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            }
            else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                loadAdMobInterstitialAd();
            }
        }

        // The companion adapter is rebuilt over the same list on every holder creation; click
        // handlers resolve paths through it.
        waVideoAdapter = new Video(context, arrayList);
        waVideoAdapter.notifyDataSetChanged();
        return new VideoViewHolder(group);

    }

    /**
     * AdMob is tried first. On failure a Facebook load starts, and its onError calls back here
     * once.
     */
    private void loadAdMobInterstitialAd() {
        // A new request is built for each load attempt, including the retry from the Facebook
        // fallback.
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
                        // Cleared so that the save button skips the AdMob branch, then a Facebook
                        // ad is loaded as the fallback.
                        Utils.mInterstitialAd = null;
                        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                        // Same save-on-dismiss behaviour as the Facebook-first listener in
                        // onCreateViewHolder.
                        abstractAdListener=new AbstractAdListener()
                        {
                            @Override       public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);                            if (n == 1){
                                    if (Build.VERSION.SDK_INT > 29) {
                                        str = waVideoAdapter.getItem(posv4).getPath();
                                        try {
                                            savefile(str);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        str = waVideoAdapter.getItem(posv4).getPath();
                                        File f = new File(Environment.getExternalStorageDirectory()+File.separator+"Download/StatusSaver_GT_Business_Parallal");
                                        f.mkdirs();
                                        File source = new File(str);
                                        String video = str.substring(str.lastIndexOf("/")+1);
                                        File destination = new File(f, video);
                                        list = imageReader(f);
                                        if (list.contains(destination)) {
                                            Toast.makeText(context,context.getResources().getString(R.string.toast_saved) , Toast.LENGTH_SHORT).show();
                                        }else{
                                            SaveDialog();
                                        }
                                        try (FileInputStream inStream = new FileInputStream(source);
                                             FileOutputStream outStream = new FileOutputStream(destination)) {
                                            FileChannel inChannel = inStream.getChannel();
                                            FileChannel outChannel = outStream.getChannel();
                                            inChannel.transferTo(0, inChannel.size(), outChannel);
                                            inStream.close();
                                            outStream.close();
                                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
                                        } catch (FileNotFoundException fe) {
                                            Toast.makeText(context, "Error..! \n" + fe, Toast.LENGTH_SHORT).show();
                                            fe.printStackTrace();
                                        } catch (Exception e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());}
                            // On a Facebook error, AdMob is loaded again only if it has not been
                            // retried yet, which stops the two sources from alternating failed
                            // loads forever.
                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError error) {                          super.onError(ad, error);if (!adMobRetried) { adMobRetried = true; loadAdMobInterstitialAd(); }}
                        };
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());}
                });
    }
    /**
     * Facebook-only mode: the onError override below does not load another ad source. Dismissal
     * saves any pending item and then reloads.
     */
    public void loadFacebookinterstitialAds() {
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        // Create listeners for the Interstitial Ad
        abstractAdListener=new AbstractAdListener()
        {
            @Override       public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);                            if (n == 1){
                    if (Build.VERSION.SDK_INT > 29) {
                        str = waVideoAdapter.getItem(posv4).getPath();
                        try {
                            savefile(str);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        str = waVideoAdapter.getItem(posv4).getPath();
                        File f = new File(Environment.getExternalStorageDirectory()+File.separator+"Download/StatusSaver_GT_Business_Parallal");
                        f.mkdirs();
                        File source = new File(str);
                        String video = str.substring(str.lastIndexOf("/")+1);
                        File destination = new File(f, video);
                        list = imageReader(f);
                        if (list.contains(destination)) {
                            Toast.makeText(context,context.getResources().getString(R.string.toast_saved) , Toast.LENGTH_SHORT).show();
                        }else{
                            SaveDialog();
                        }
                        try (FileInputStream inStream = new FileInputStream(source);
                             FileOutputStream outStream = new FileOutputStream(destination)) {
                            FileChannel inChannel = inStream.getChannel();
                            FileChannel outChannel = outStream.getChannel();
                            inChannel.transferTo(0, inChannel.size(), outChannel);
                            inStream.close();
                            outStream.close();
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
                        } catch (FileNotFoundException fe) {
                            Toast.makeText(context, "Error..! \n" + fe, Toast.LENGTH_SHORT).show();
                            fe.printStackTrace();
                        } catch (Exception e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                // Reloads after each dismissal, so an ad is ready again for the next third click.
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            }
            @Override       public void onError(Ad ad, com.facebook.ads.AdError error) {                          super.onError(ad, error);
                // Interstitial ad failed to load
            }
        };
        // load the interstitial ad
        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
    }

    /**
     * Flips the current selection state of one position; an absent key reads as false, so the
     * first toggle selects.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Recursively collects files ending in ".mp4". Within each directory, entries are ordered
     * newest first by modification time, and a subfolder's videos are inserted at that subfolder's
     * place in the order.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> videoFiles = new ArrayList<>();
        File[] files = root.listFiles();
        // Newest files first
        Arrays.sort(files, new Comparator() {
            public int compare(Object o1,
                               Object o2)
            {
                // Descending order: lastModified 200 against 100 returns -1, so the newer file
                // comes first. Equal times return 0, and Arrays.sort on objects is stable, so
                // their listing order is kept.
                if (((File)o1).lastModified() > ((File)o2).lastModified()) {
                    return -1;
                }else if (((File)o1).lastModified() < ((File)o2).lastModified()) {
                    return +1;
                }
                else
                {
                    return 0;
                }
            }
        });

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                videoFiles.addAll(imageReader(files[i]));
            } else {
                if (files[i].getName().endsWith(".mp4") ) {
                    videoFiles.add(files[i]);
                }
            }
        }
        System.out.println("All_files :" + videoFiles);
        return videoFiles;
    }

    /**
     * Replaces the array instead of clearing it, so an array handed out earlier by getSelectedIds
     * keeps its old contents.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Only true is stored; false deletes the key, which keeps getSelectedCount equal to the number
     * of selected positions.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live array, so later changes to the selection show up through it until
     * removeSelection replaces it.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    public Model getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * Refills the final list in place rather than replacing it, so the list object given to the
     * constructor and to the companion adapter stays the one that holds the data.
     */
    public void updateData(ArrayList<Model> arrayList1) {
        arrayList.clear();
        arrayList.addAll(arrayList1);
        notifyDataSetChanged();
    }
}
