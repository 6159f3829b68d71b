/*
 * Binds a list of status videos to RecyclerView rows, each with a Glide thumbnail, save, share and
 * repost buttons, and a selection overlay driven by a SparseBooleanArray. Saving depends on the
 * SDK level: above 29 the item path is a content uri that savefile reads through the
 * ContentResolver, otherwise it is a file path copied with FileChannel into
 * Download/StatusSaver_GT_Business, and SaveDialog plays a short timed confirmation. A static
 * counter in SplashActivityMain gates interstitials: every third save or thumbnail call tries a
 * Facebook or AdMob ad first, and the save then runs from the ad's dismissal callback using the
 * static posv3 and the flag n. onCreateViewHolder must run before any click, because it builds the
 * Video helper that the handlers use to look up paths and, when ads are enabled, starts the ad
 * loads.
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
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class Video_businuess extends RecyclerView.Adapter<VideoViewHolder> {
    /**
     * Backing list; the constructor keeps the caller's reference, and updateData clears and
     * refills it in place rather than replacing it.
     */
    private final ArrayList<Model> arrayList;
    AdRequest adRequest;
    /**
     * Facebook interstitial that the save and load paths share; onCreateViewHolder and the
     * Facebook load paths replace it, so the most recent replacement is what later clicks check.
     */
    InterstitialAd fInterstitialAd;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    /**
     * Selected positions; selectView deletes an entry on deselect instead of storing false, so
     * size() equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;

    /**
     * Confirmation dialog used by SaveDialog; onBindViewHolder creates a new one on every bind, so
     * SaveDialog shows the one from the most recent bind.
     */
    Dialog dialog;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the adapter; SaveDialog steps its timed sequence through it.
     */
    final Handler handler = new Handler();
    /**
     * Step counter for the SaveDialog runnable: it reaches 1 after the first run, 2 tints the
     * label, 3 dismisses the dialog and 4 stops the repeats.
     */
    int count = 0;

    /**
     * Path of the item being saved or shared; savefile derives its output name from this field, so
     * callers set it before calling.
     */
    String str;
    String data;
    String fileOutput;
    /**
     * Set to 1 by the save button; the Facebook dismissal listeners save only when it equals 1,
     * and nothing in this class sets it back, so after the first save every later Facebook
     * dismissal saves item posv3.
     */
    int n;
    int pos;

    SharedPreferences sharedpreferences;
    String switchdata;

    /**
     * Built over the same list in onCreateViewHolder; the click handlers and ad listeners look up
     * item paths through its getItem, so it must exist before any click.
     */
    Video waVideoAdapter;

    /**
     * Static, so every instance shares it; clicks store the chosen position here before an ad is
     * shown, and the Facebook dismissal listeners read it to know which item to save.
     */
    public static int posv3;

    /**
     * File names found in the save folder by savefile; created anew on every bind and cleared
     * again before each scan.
     */
    ArrayList<String> savelist;
    /**
     * Paths of every item, rebuilt on each bind and passed to the video viewer as the full list.
     */
    ArrayList<String> mylist;
    /**
     * Videos already in the save folder, filled by imageReader on the file-copy path and checked
     * for the target before copying.
     */
    ArrayList list;
    int i;

    /**
     * The context must be an Activity, because the ad and dialog code casts it to one.
     */
    public Video_businuess(Context context, ArrayList<Model> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
        mSelectedItemsIds = new SparseBooleanArray();

    }


    /**
     * Inflates a row, then, when ads are enabled, starts loading an interstitial in the configured
     * network order; the flags are checked in sequence and the first true one wins. It also
     * rebuilds waVideoAdapter, which is why it must run before any click handler fires.
     */
    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.videolist_item, parent, false);
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

        // With ads off, the Facebook instance created above is never loaded here, so the save
        // handler finds it unloaded and moves on to the AdMob check.
        if (Constants.ADS_SHOW_ADS) {
            // load admob interstitial ad only
            if (Constants.ADS_ADMOB_ONLY) {
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                // load facebook interstitial ad only
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();

                // load facebook interstitial first, admob interstitial if facebook fails
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {

                // Facebook first: a dismissal saves the pending item when a save started it, then
                // reloads this ad; a load error hands over to the AdMob loader in Utils.
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (n == 1) {
                            // Above SDK 29 the stored path is a content uri read through savefile;
                            // at or below it, it is a file path copied directly.
                            if (Build.VERSION.SDK_INT > 29) {
                                str = waVideoAdapter.getItem(posv3).getPath();
                                try {
                                    savefile(str);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                str = waVideoAdapter.getItem(posv3).getPath();
                                File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                                folder.mkdirs();
                                File source = new File(str);
                                // The file name is everything after the last slash, e.g.
                                // /x/Statuses/clip.mp4 gives clip.mp4, and it is reused as the
                                // name in the save folder.
                                String strPhotoName = str.substring(str.lastIndexOf("/") + 1);
                                File target = new File(folder, strPhotoName);
                                list = imageReader(folder);

                                // File.equals compares paths, and imageReader builds its entries
                                // from this folder's listing, so a file of the same name matches;
                                // the copy below runs in both cases and overwrites that file.
                                if (list.contains(target)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                } else {
                                    SaveDialog();
                                }
                                try {
                                    try (FileInputStream fis = new FileInputStream(source);
                                         FileOutputStream fos = new FileOutputStream(target)) {

                                        FileChannel inChannel = fis.getChannel();
                                        FileChannel outChannel = fos.getChannel();
                                        // transferTo copies from offset 0 for the full source size
                                        // in one call.
                                        inChannel.transferTo(0, inChannel.size(), outChannel);
                                    }

                                    // Asks the media scanner to index the new file so gallery apps
                                    // can list it.
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                                } catch (FileNotFoundException e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reloads with this same listener so the next dismissal repeats this
                        // handling.
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    }


                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError error) {
                        super.onError(ad, error);
                        // A Facebook load error hands off to the Utils AdMob loader with the main
                        // AdMob interstitial id.
                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                    }
                };
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                // AdMob first; Facebook is tried only when the AdMob load fails.
                loadAdMobInterstitialAd();
            }
        }

        // Rebuilt for every created holder, over the same list this adapter holds.
        waVideoAdapter = new Video(context, arrayList);

        waVideoAdapter.notifyDataSetChanged();

        return new VideoViewHolder(view);
    }

    /**
     * Loads an AdMob interstitial into the static Utils.mInterstitialAd, where the save and
     * thumbnail handlers look for it; on failure it clears that field and falls back to a Facebook
     * interstitial whose dismissal saves the pending item just as the Facebook-first path does.
     */
    private void loadAdMobInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                // Stored in the shared static field so the save and thumbnail handlers can show
                // it.
                Utils.mInterstitialAd = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                // Cleared so the handlers skip AdMob and fall through to Facebook or to an
                // immediate save.
                Utils.mInterstitialAd = null;

                // admob failed, fall back to facebook interstitial
                fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (n == 1) {
                            if (Build.VERSION.SDK_INT > 29) {
                                str = waVideoAdapter.getItem(posv3).getPath();
                                try {
                                    savefile(str);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                str = waVideoAdapter.getItem(posv3).getPath();
                                File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                                folder.mkdirs();
                                File source = new File(str);
                                String strPhotoName = str.substring(str.lastIndexOf("/") + 1);
                                File target = new File(folder, strPhotoName);
                                list = imageReader(folder);

                                if (list.contains(target)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                } else {
                                    SaveDialog();
                                }
                                try {
                                    try (FileInputStream fis = new FileInputStream(source);
                                         FileOutputStream fos = new FileOutputStream(target)) {

                                        FileChannel inChannel = fis.getChannel();
                                        FileChannel outChannel = fos.getChannel();
                                        inChannel.transferTo(0, inChannel.size(), outChannel);
                                    }

                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                                } catch (FileNotFoundException e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    }


                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError error) {
                        super.onError(ad, error);
                        // A Facebook failure retries AdMob once.
                        if (!adMobRetried) {
                            // The flag belongs to this adapter and nothing here clears it, so only
                            // the first Facebook failure retries. E.g. AdMob fails, Facebook
                            // fails, AdMob is retried and fails, Facebook loads again, and that
                            // second Facebook failure stops the chain.
                            adMobRetried = true;
                            loadAdMobInterstitialAd();
                        }
                    }


                };
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            }

        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list so the RecyclerView shows no rows.
        return arrayList != null ? arrayList.size() : 0;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        dialog = new Dialog(context);
        // Sizes the Glide request to the image view's current width and height, with center crop.
        RequestOptions requestOptions = new RequestOptions().override(holder.imageView.getWidth(), holder.imageView.getHeight()).centerCrop();

        sharedpreferences = context.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);
        adRequest = new AdRequest.Builder().build();
        // A new instance is made only when none exists, so the field keeps the one loaded in
        // onCreateViewHolder.
        if (fInterstitialAd == null)
            fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);


        // Read on every bind, so a changed preference takes effect once rows are rebound.
        switchdata = sharedpreferences.getString("SWenable",null);

        try {
            // A stored value containing "SWenable" hides the save button; any other value, or no
            // stored value, shows it.
            if (switchdata != null && switchdata.contains("SWenable")) {
                holder.btnsave.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.btnsave.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception e)
        {

        }

        Glide.with(context).asBitmap().apply(requestOptions).load(arrayList.get(position).getPath()).transition(BitmapTransitionOptions.withCrossFade()).into(holder.imageView);

        // Both lists are rebuilt on every bind, so they always match the current item list.
        savelist = new ArrayList<String>();
        mylist = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            mylist.add(arrayList.get(i).getPath());
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag passed to the viewer together with the full path list and the tapped index.
                data = "Wtsap_business";
                String uri_path = waVideoAdapter.getItem(position).getPath();
                posv3=position;
                Video.viewThumbnailvideo(context, uri_path, position, mylist, data);
            }

        });

        holder.btnsave.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onClick(View v) {

                // Marks that a save has started, which the Facebook dismissal listeners check
                // before saving.
                n = 1;

                // show an interstitial on every third save
                SplashActivityMain.count++;
                // The counter is shared with clickvideoThumbnail, so the two actions advance it
                // together. E.g. counts 1 and 2 save at once, 3 tries an ad, 4 and 5 save at once
                // and 6 tries again.
                if (SplashActivityMain.count % 3 == 0) {
                    // A loaded Facebook ad wins; the save then runs in its dismissal listener,
                    // which reads posv3, so posv3 is set before show.
                    if (fInterstitialAd.isAdLoaded()) {

                        posv3 = position;
                        fInterstitialAd.show();
                    } else {
                        // Otherwise the AdMob ad held in Utils is shown and the save runs from its
                        // dismissal callback; with neither ad ready, the save runs at once.
                        if (Utils.mInterstitialAd != null) {
                            // The ad is shown before the callback is attached; the save runs only
                            // from that callback.
                            Utils.mInterstitialAd.show((Activity) context);

                            Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    if (Build.VERSION.SDK_INT > 29) {

                                        str = waVideoAdapter.getItem(position).getPath();
                                        posv3 = position;

                                        try {
                                            savefile(str);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        String path = waVideoAdapter.getItem(position).getPath();
                                        posv3 = position;
                                        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                                        folder.mkdirs();
                                        File source = new File(path);
                                        String strPhotoName = path.substring(path.lastIndexOf("/") + 1);
                                        File target = new File(folder, strPhotoName);
                                        list = imageReader(folder);

                                        if (list.contains(target)) {
                                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                        } else {
                                            SaveDialog();
                                        }
                                        try {
                                            try (FileInputStream fis = new FileInputStream(source);
                                                 FileOutputStream fos = new FileOutputStream(target)) {

                                                FileChannel inChannel = fis.getChannel();
                                                FileChannel outChannel = fos.getChannel();
                                                inChannel.transferTo(0, inChannel.size(), outChannel);
                                            }

                                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                                        } catch (FileNotFoundException e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }
                                    // After an AdMob ad closes, the Facebook interstitial is
                                    // loaded again so a later third save can use it.
                                    fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                                }

                                // A failed show runs the same save as a dismissal.
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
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


                        } else {
                            Log.d("error", "The interstitial ad wasn't ready yet.");

                            // no ad ready, save directly
                            if (Build.VERSION.SDK_INT > 29) {

                                str = waVideoAdapter.getItem(position).getPath();
                                posv3 = position;

                                try {
                                    savefile(str);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String path = waVideoAdapter.getItem(position).getPath();
                                posv3 = position;
                                File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                                folder.mkdirs();
                                File source = new File(path);
                                String strPhotoName = path.substring(path.lastIndexOf("/") + 1);
                                File target = new File(folder, strPhotoName);
                                list = imageReader(folder);

                                if (list.contains(target)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                } else {
                                    SaveDialog();
                                }
                                try {
                                    try (FileInputStream fis = new FileInputStream(source);
                                         FileOutputStream fos = new FileOutputStream(target)) {

                                        FileChannel inChannel = fis.getChannel();
                                        FileChannel outChannel = fos.getChannel();
                                        inChannel.transferTo(0, inChannel.size(), outChannel);
                                    }

                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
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
                } else {

                    // Counts not divisible by 3 save straight away with the same two SDK branches.
                    if (Build.VERSION.SDK_INT > 29) {

                        str = waVideoAdapter.getItem(position).getPath();
                        posv3 = position;
                        try {
                            savefile(str);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String path = waVideoAdapter.getItem(position).getPath();
                        posv3 = position;
                        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                        folder.mkdirs();
                        File source = new File(path);
                        String strPhotoName = path.substring(path.lastIndexOf("/") + 1);
                        File target = new File(folder, strPhotoName);
                        list = imageReader(folder);

                        if (list.contains(target)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        } else {
                            SaveDialog();
                        }
                        try {
                            try (FileInputStream fis = new FileInputStream(source);
                                 FileOutputStream fos = new FileOutputStream(target)) {

                                FileChannel inChannel = fis.getChannel();
                                FileChannel outChannel = fos.getChannel();
                                inChannel.transferTo(0, inChannel.size(), outChannel);
                            }

                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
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

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Above SDK 29 the content uri is shared as it is; otherwise the file path is
                // wrapped by FileProvider under the authority package name plus .provider, so the
                // receiving app gets a uri it can read.
                if (Build.VERSION.SDK_INT > 29) {

                    str = waVideoAdapter.getItem(position).getPath();
                    posv3 = position;
                    sharefor11(str);
                } else {
                    String url = waVideoAdapter.getItem(position).getPath();
                    posv3 = position;
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    Uri photoURI = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(url));
                    sharingIntent.setType("video/*");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    String shareBody = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }

            }
        });

        holder.repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                str = waVideoAdapter.getItem(position).getPath();
                String packagename = "com.whatsapp.w4b";

                // Passes the path, the repost strings and the target package name to
                // Utils.DialogRecentRepost.
                Utils.DialogRecentRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt_busniess), context.getString(R.string.repost), str, packagename);

            }
        });

        // change the row state to activated
        if (mSelectedItemsIds.get(position)) {
            // Selected rows show the check mark instead of the play icon and dim the image and
            // buttons to 70% opacity; the else branch restores full opacity, because recycled
            // holders keep the look of the row they last showed.
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder.imageViewPlay.setVisibility(View.GONE);
            holder.imageView.setAlpha((float) 0.7);
            holder.btnsave.setAlpha((float) 0.7);
            holder.share.setAlpha((float) 0.7);
            holder.repost.setAlpha((float) 0.7);

        } else {
            holder.imageViewCheck.setVisibility(View.GONE);
            holder.imageViewPlay.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha((float) 1.0);
            holder.btnsave.setAlpha((float) 1.0);
            holder.share.setAlpha((float) 1.0);
            holder.repost.setAlpha((float) 1.0);

        }


    }

    /**
     * Opens the video viewer for position with data as its tag, trying an ad first on every third
     * call of the counter the save button also raises. When a Facebook ad is shown, this method
     * opens nothing itself; on the AdMob path the viewer opens only after the ad is dismissed, and
     * a failed show only logs.
     */
    public void clickvideoThumbnail(final int position, String data, InterstitialAd fInterstitialAd) {
        // show an interstitial on every third click
        SplashActivityMain.count++;


        if (SplashActivityMain.count % 3 == 0) {
            if (fInterstitialAd.isAdLoaded()) {
                fInterstitialAd.show();
            } else {
                if (Utils.mInterstitialAd != null) {
                    Utils.mInterstitialAd.show((Activity) context);
                    Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d("TAG", "The ad was dismissed.");

                            // The viewer opens after the ad closes, with the same path list and
                            // tag as the direct path.
                            String uri_path = waVideoAdapter.getItem(position).getPath();
                            posv3 = position;
                            Video.viewThumbnailvideo(context, uri_path, position, mylist, data);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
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


                } else {
                    // With no ad ready, the viewer opens at once.
                    Log.d("error", "The interstitial ad wasn't ready yet.");
                    String uri_path = waVideoAdapter.getItem(position).getPath();
                    posv3 = position;
                    Video.viewThumbnailvideo(context, uri_path, position, mylist, data);
                }
            }
        } else {
            String uri_path = waVideoAdapter.getItem(position).getPath();
            posv3 = position;
            Video.viewThumbnailvideo(context, uri_path, position, mylist, data);

        }
    }


    /**
     * Shows the save confirmation in the dialog from the latest bind and drives it with a runnable
     * posted now and then every 3000 ms. The first run only advances count, the second tints the
     * label, the third dismisses the dialog and the fourth stops, so the dialog stays about 6
     * seconds.
     */
    public void SaveDialog() {
        dialog.setContentView(R.layout.anim_save);
        // The rounded outline resource set next replaces this transparent drawable as the window
        // background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);

        TextView textView = (TextView) dialog.findViewById(R.id.txt_done);

        // Not cancelable, so the timed runnable is what closes it.
        dialog.setCancelable(false);


        final Activity activity = (Activity) context;


        // tint the label on the second tick, dismiss the dialog on the third
        Runnable r = new Runnable() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void run() {

                // count++ compares the old value: runs that see 0, 1 and 2 continue and raise it
                // to 1, 2 and 3; the run that sees 3 raises it to 4 and posts nothing more.
                if (count++ < 3) {


                    if (count == 2) {
                        textView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_toolbar)));
                    } else if (count == 3) {

                        // The dismiss is skipped when there is no activity or it is finishing.
                        if (activity != null && !activity.isFinishing()) {
                            dialog.dismiss();
                        }

                    }
                    handler.postDelayed(this, 3000);


                }

            }
        };
        // Cancels every pending callback on this handler, including an earlier run of this
        // sequence, before the new one starts.
        handler.removeCallbacksAndMessages(null);
        handler.post(r);

        if (!dialog.isShowing()) {
            dialog.show();
        }
        // When called on the handler's own thread, handler.post only queues the first run, so this
        // reset happens before it executes and the sequence starts from 0. count is a single
        // field, so calling SaveDialog again while a sequence is running resets it and restarts
        // the runnable.
        count = 0;

    }

    /**
     * Listener of the Facebook ad; each load path assigns its own, and loadFacebookinterstitialAds
     * reloads through this field.
     */
    private AbstractAdListener abstractAdListener;
    boolean adMobRetried;

    private AbstractAdListener interstitialAdListener;

    /**
     * Creates a fresh Facebook interstitial whose dismissal saves the pending item and then
     * reloads through abstractAdListener; a load error goes only to the base listener, with no
     * fallback network.
     */
    public void loadFacebookinterstitialAds() {
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

        abstractAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (n == 1) {
                    if (Build.VERSION.SDK_INT > 29) {

                        str = waVideoAdapter.getItem(posv3).getPath();

                        try {
                            savefile(str);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        str = waVideoAdapter.getItem(posv3).getPath();
                        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                        folder.mkdirs();
                        File source = new File(str);
                        String strPhotoName = str.substring(str.lastIndexOf("/") + 1);
                        File target = new File(folder, strPhotoName);
                        list = imageReader(folder);

                        if (list.contains(target)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        } else {
                            SaveDialog();
                        }
                        try {
                            try (FileInputStream fis = new FileInputStream(source);
                                 FileOutputStream fos = new FileOutputStream(target)) {

                                FileChannel inChannel = fis.getChannel();
                                FileChannel outChannel = fos.getChannel();
                                inChannel.transferTo(0, inChannel.size(), outChannel);
                            }

                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                        } catch (FileNotFoundException e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        } catch (Exception e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError error) {
                super.onError(ad, error);
            }


        };
        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
    }

    /**
     * Collects every .mp4 file under root, descending into subfolders, with each folder's entries
     * visited newest first by last-modified time. root must be a listable directory, since
     * listFiles otherwise returns null and the sort then throws; the callers create the folder
     * with mkdirs first.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> a = new ArrayList<>();

        File[] files = root.listFiles();
        // newest first
        Arrays.sort(files, new Comparator() {
            public int compare(Object o1, Object o2) {

                // E.g. times 200 and 100 give -1, which puts the file modified at 200 first.
                if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                    return -1;
                } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                    return +1;
                } else {
                    return 0;
                }
            }

        });
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                a.addAll(imageReader(files[i]));
            } else {
                // Only the name suffix is checked and the match is case-sensitive, so .MP4 files
                // are skipped.
                if (files[i].getName().endsWith(".mp4")) {
                    a.add(files[i]);
                }
            }
        }
        System.out.println("All_files :" + a);
        return a;
    }

    /**
     * Copies the video at the content uri into Download/StatusSaver_GT_Business unless a file
     * whose name contains the same 30-character key is already there; it shows SaveDialog when it
     * copies and a toast when it skips. The key comes from the field str, so callers set str to
     * the same uri first, and every caller here passes str itself.
     */
    public void savefile(String sourceytdier) throws IOException {
        FileInputStream in = null;
        OutputStream out = null;

        AssetFileDescriptor afd = null;
        try {
            // A uri that cannot be opened is rethrown to the caller, whose catch prints it.
            afd = context.getContentResolver().openAssetFileDescriptor(Uri.parse(sourceytdier), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        try {
            in = afd.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Public Downloads folder; the file-copy path uses the external storage root plus Download
        // instead.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
        if (!folder.exists())
            folder.mkdirs();

        // the status file name follows ".Statuses%2F" in the content uri
        String[] ss = str.split(".Statuses%2F");
        // split takes a regex, so the leading dot matches any character. The uri needs the marker
        // and at least 30 characters after it, or the indexing or substring throws. E.g.
        // 0123456789abcdef0123456789abcdef.mp4 after the marker gives the key
        // 0123456789abcdef0123456789abcd.
        String subStr = ss[1].substring(0, 30);


        // The time suffix makes every output name new, e.g. key_<millis>.mp4, which is why
        // duplicates are found by the key with contains rather than by equal names.
        File outFile = new File(folder, subStr + "_" + System.currentTimeMillis() + ".mp4");

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
        File[] FILES = file.listFiles();

        // A null listing copies nothing; afd is still closed at the end.
        if (FILES != null) {
            // An empty folder cannot hold a duplicate, so this branch copies without the name
            // check.
            if (FILES.length == 0) {
                SaveDialog();
                if (outFile.exists())
                    outFile.delete();

                try {
                    // If the output cannot be opened, afd is closed and the error goes to the
                    // caller.
                    out = new FileOutputStream(outFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    afd.close();
                    throw e;
                }

                byte[] buffer = new byte[1024];
                int read = 0;

                try {
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((read = in.read(buffer)) > 0) {

                        try {
                            out.write(buffer, 0, read);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rethrown so the outer catch closes both streams, deletes the partial
                            // file and returns without an exception.
                            throw e;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    in.close();
                    out.close();
                    outFile.delete();
                    afd.close();
                    return;
                }
                in.close();

                out.close();

                Log.v("", "Copy file successful.");

            } else {
                savelist.clear();
                for (File nmfile : FILES) {
                    fileOutput = nmfile.getName();
                    System.out.println(fileOutput);
                    // savelist is cleared before this scan, so only names now in the folder can
                    // match below.
                    savelist.add(fileOutput);
                    // Add Store Data in CheckList

                    Log.d("MyFile :", "File Output: " + fileOutput + ", Sub str: " + subStr);


                }


                boolean value = false;
                for (int i = 0; i < savelist.size(); i++) {
                    // Any existing name containing the key counts as already saved, so the first
                    // match ends the scan.
                    if (savelist.get(i).contains(subStr)) {
                        Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        value = true;
                        break;
                    }
                }
                if (!value) {

                    SaveDialog();
                    if (outFile.exists())
                        outFile.delete();

                    try {
                        out = new FileOutputStream(outFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        afd.close();
                        throw e;
                    }

                    byte[] buffer = new byte[1024];
                    int read = 0;

                    try {
                        while ((read = in.read(buffer)) > 0) {

                            try {
                                out.write(buffer, 0, read);
                            } catch (IOException e) {
                                e.printStackTrace();
                                throw e;
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        in.close();
                        out.close();
                        outFile.delete();
                        afd.close();
                        return;
                    }
                    in.close();

                    out.close();

                }
            }
        }


        afd.close();
    }

    /**
     * Shares a content uri string through the chooser with a wildcard type, adding a
     * recommendation text and a store link built from the package name.
     */
    public void sharefor11(String str1) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        Uri screenshotUri = Uri.parse(str1);
        sharingIntent.setType("*/*");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        String shareBody = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_via)));

    }

    /**
     * Same share as sharefor11, but setPackage limits the intent to one target package.
     */
    public void Repost11(String str1) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        Uri screenshotUri = Uri.parse(str1);
        sharingIntent.setType("*/*");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        sharingIntent.setPackage("com.whatsapp.w4b");
        String shareBody = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_via)));

    }


    /**
     * Toggle the selection state of an item.
     */
    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for an absent position, so an unselected row
        // toggles to selected.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Remove selected selections
     */
    public void removeSelection() {
        // A new array replaces the old one, so a reference taken earlier from getSelectedIds keeps
        // the old selections.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Put or delete selected position into SparseBooleanArray
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, true);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    /**
     * Get total selected count
     */
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Return all selected ids
     */
    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, not a copy, so later selectView calls change what the caller
        // holds.
        return mSelectedItemsIds;
    }


    public Model getItem(int position) {
        return arrayList.get(position);
    }


    /**
     * The list is cleared before copying, so passing this adapter's own list leaves it empty.
     */
    public void updateData(ArrayList<Model> viewModels) {
        arrayList.clear();
        arrayList.addAll(viewModels);
        notifyDataSetChanged();
    }

}
