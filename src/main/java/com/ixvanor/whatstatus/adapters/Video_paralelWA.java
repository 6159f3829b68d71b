/*
 * Binds a list of status items to grid rows and handles each row's view, save, share and repost
 * actions, putting an interstitial ad in front of some taps. Each save tap, and each call to
 * clickvideoThumbnail, raises a counter shared with SplashActivityMain. Every third one first
 * tries a Facebook interstitial, then an AdMob one, and the action runs either at once or from
 * that ad's close callback. Saving copies the item into a StatusSaver_GT_Parallal folder under
 * Downloads, by content URI through savefile on Android 11 and later or by a file-channel copy on
 * older versions, while SaveDialog shows a timed confirmation. Click handlers read shared fields
 * that the latest bind or holder creation overwrote, and the static posv2 carries a row position
 * into ad callbacks.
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

@SuppressLint("NotifyDataSetChanged")
public class Video_paralelWA extends RecyclerView.Adapter<VideoViewHolder> {
    /**
     * The caller's list object itself, not a copy: updateData clears and refills it in place, and
     * the Video adapter built in onCreateViewHolder wraps this same object.
     */
    private final ArrayList<Model> arrayList;
    private final Context context;
    /**
     * Rebuilt on every bind and again in loadAdMobInterstitialAd; only the latter passes it to a
     * load call.
     */
    AdRequest adRequest;
    /**
     * Keys are adapter positions. Only true values are stored, because selectView deletes a key
     * when it is deselected, so size() equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    String fileOutput;
    /**
     * Result of the last imageReader call, used only for the already-saved check in the
     * pre-Android 11 copy path.
     */
    ArrayList<File> list;
    /**
     * Replaced with a fresh Dialog on every bind, so SaveDialog always works on the instance from
     * the most recent bind.
     */
    Dialog dialog;
    /**
     * Created in onCreateViewHolder over the same list; every click handler and ad callback looks
     * up a row's path through it. A holder must exist before any bind, so it is set by the time a
     * row can be tapped.
     */
    Video waVideoAdapter;
    /**
     * Names of the files savefile found in the save folder; it is emptied and refilled on each
     * call.
     */
    ArrayList<String> savelist;
    /**
     * Paths of all items, rebuilt on every bind and handed to the viewer together with the tapped
     * position.
     */
    ArrayList<String> mylist;
    int pos;
    SharedPreferences sharedpreferences;
    /**
     * str holds the path of the item being saved or reposted. savefile reads this field, not its
     * parameter, to build the saved name, so every caller assigns it just before the call.
     */
    String switchdata, data, str;
    /**
     * The no-argument constructor binds it to the looper of the thread that creates the adapter;
     * SaveDialog paces its steps with it.
     */
    final Handler handler = new Handler();
    /**
     * Step counter for the SaveDialog runnable, reset to zero each time that dialog starts.
     */
    int count = 0;
    /**
     * Static, so all instances share it: the position of the row whose action ran last. Facebook
     * close listeners save the item at this position, which is why it is set before an ad is
     * shown.
     */
    public static int posv2;
    private AbstractAdListener abstractAdListener;
    InterstitialAd fInterstitialAd;
    private AbstractAdListener interstitialAdListener;
    /**
     * Only the save button sets this to 1, and nothing in this class resets it. The Facebook close
     * listeners run a save only when it is 1, so an ad closed before any save tap saves nothing.
     */
    int n;
    /**
     * Set once by the Facebook error handler inside loadAdMobInterstitialAd and never cleared
     * here, so that handler retries AdMob at most once per adapter instance.
     */
    boolean adMobRetried;

    public Video_paralelWA(Context context, ArrayList<Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // Starts with nothing selected; ads and the helper adapter are set up later, in
        // onCreateViewHolder.
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (arrayList != null) {
            return arrayList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // These fields are shared by all rows and reassigned on every bind (the ad only if none
        // exists yet), so click handlers use the objects from the most recent bind.
        dialog = new Dialog(context);
        // Kept if it already exists, because onCreateViewHolder also creates one and may already
        // have attached a listener and started a load.
        if (fInterstitialAd == null) {
            fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        }
        adRequest = new AdRequest.Builder().build();

        sharedpreferences = context.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);
        switchdata = sharedpreferences.getString("SWenable", null);
        // The override size is the view's current width and height, and centerCrop fills that box.
        RequestOptions options = new RequestOptions().override(holder.imageView.getWidth(), holder.imageView.getHeight()).centerCrop();

        // A stored value that contains SWenable hides the save button, and a missing value shows
        // it. Any other value leaves the visibility the recycled view already had.
        try {
            if (switchdata != null && switchdata.contains("SWenable")) {
                holder.btnsave.setVisibility(View.INVISIBLE);
            } else if (switchdata == null) {
                holder.btnsave.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
        // The first load always targets imageView. The branch below may start a second load into
        // the same view, and Glide then replaces the earlier request for that target.
        Glide.with(context).asBitmap().apply(options).load(arrayList.get(position).getPath())
                .transition(BitmapTransitionOptions.withCrossFade()).into(holder.imageView);

        //set video button visible
        if (arrayList.get(position).getPath().endsWith("mp4")) {
            // The suffix check is case-sensitive, so a name ending in MP4 is treated as a
            // non-video. For videos a frame also goes into the video view, and imageView stays
            // visible because it carries the tap that opens the viewer.
            Glide.with(context).asBitmap().apply(options).load(arrayList.get(position).getPath()).into(holder.video);
            holder.imageView.setVisibility(View.VISIBLE);
            mylist = new ArrayList<>();
        } else {
            Glide.with(context).asBitmap().apply(options).load(arrayList.get(position).getPath()).into(holder.imageView);
            // For non-video files imageView is hidden, so its click listener cannot be reached on
            // this row.
            holder.imageView.setVisibility(View.GONE);
        }
        // Fresh list for savefile's scan of the save folder; savefile empties it again before
        // filling.
        savelist = new ArrayList<>();
        mylist = new ArrayList<>();

        // Collects every item's path, not just this row's, so the viewer can move across the whole
        // list from the tapped position.
        for (int i = 0; i < arrayList.size(); i++) {
            mylist.add(arrayList.get(i).getPath());
        }

        //Click on video
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This tap opens the viewer directly and does not touch the ad counter, unlike
                // clickvideoThumbnail.
                data = "Wtsap_paralel";
                String path = waVideoAdapter.getItem(position).getPath();
                posv2 = position;
                Video.viewThumbnailvideo(context, path, position, mylist, data);
            }

        });

        //Save Video
        holder.btnsave.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // Records that a save was requested, so a Facebook interstitial closed later runs
                // the save for posv2.
                n = 1;
                // The counter is shared app-wide through SplashActivityMain. If it stands at 5,
                // this tap makes it 6, and 6 % 3 == 0, so an ad is tried first; the next two taps
                // (7 and 8) save at once.
                SplashActivityMain.count++;
                if (SplashActivityMain.count % 3 == 0) {
                    // Facebook comes first. Only the show happens here; the save runs later in
                    // that ad's close listener, using posv2 set on the line above.
                    if (fInterstitialAd.isAdLoaded()) {
                        posv2 = position;
                        fInterstitialAd.show();
                    } else if (Utils.mInterstitialAd != null) {
                        // AdMob fallback. The cast requires the adapter's context to be an
                        // Activity, and the save runs from the callbacks registered next.
                        Utils.mInterstitialAd.show((Activity) context);
                        Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @SuppressLint("LongLogTag")
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");

                                // Above Q (Android 11+), item paths are content URI strings, so
                                // savefile copies through the content resolver. str must be
                                // assigned first because savefile builds the saved name from that
                                // field.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    str = waVideoAdapter.getItem(position).getPath();
                                    posv2 = position;
                                    try {
                                        savefile(str);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {

                                    String path = waVideoAdapter.getItem(position).getPath();
                                    posv2 = position;
                                    // Older versions copy by plain file path into a folder built
                                    // from the external storage root; mkdirs does nothing when the
                                    // folder already exists.
                                    File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                                    dir.mkdirs();
                                    File file = new File(path);
                                    // Keeps the original file name. For a/b/name.mp4,
                                    // lastIndexOf("/") is 3, so the substring from 4 is name.mp4.
                                    String str = path.substring(path.lastIndexOf("/") + 1);
                                    File myFile = new File(dir, str);

                                    //Reading video from folder
                                    list = imageReader(dir);
                                    // File.equals compares paths, and myFile is dir plus the name,
                                    // so only a same-named .mp4 directly in dir matches; a file in
                                    // a subfolder has a different path.
                                    if (list.contains(myFile)) {
                                        Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                                    } else {
                                        //........Call_dialog............//
                                        SaveDialog();
                                    }
                                    // The copy runs in both cases, so a same-named file that is
                                    // already there is overwritten.
                                    try {
                                        @SuppressWarnings("resource")
                                        FileChannel inChannel = new FileInputStream(file).getChannel();
                                        FileChannel outChannel = null;
                                        try {
                                            outChannel = new FileOutputStream(myFile).getChannel();
                                            // Copies the source from offset 0 through its full
                                            // size; both channels are closed in finally, even when
                                            // the copy throws.
                                            inChannel.transferTo(0, inChannel.size(), outChannel);
                                        } finally {
                                            if (inChannel != null)
                                                inChannel.close();
                                            if (outChannel != null)
                                                outChannel.close();
                                        }
                                        // Asks the media scanner to index the new file so gallery
                                        // apps list it.
                                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myFile)));
                                    } catch (FileNotFoundException e) {
                                        // Reached when the source is missing or the target cannot
                                        // be opened for writing; the error is shown and no scan is
                                        // requested.
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                                // After the AdMob path ends, a new Facebook interstitial load
                                // starts so a later third tap can show it.
                                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

                            }

                            @SuppressLint("LongLogTag")
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                                // A failed show still saves, because it falls through to the close
                                // handler above.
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

                        // No ad is ready, so the save runs immediately with the same version split
                        // as the ad-close path.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            str = waVideoAdapter.getItem(position).getPath();
                            posv2 = position;
                            try {
                                savefile(str);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {

                            String path = waVideoAdapter.getItem(position).getPath();
                            posv2 = position;
                            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                            dir.mkdirs();
                            File file = new File(path);
                            String str = path.substring(path.lastIndexOf("/") + 1);
                            File myFile = new File(dir, str);

                            //Reading video from folder
                            list = imageReader(dir);
                            if (list.contains(myFile)) {
                                Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                            } else {
                                //........Call_dialog............//
                                SaveDialog();
                            }
                            try {
                                @SuppressWarnings("resource")
                                FileChannel inChannel = new FileInputStream(file).getChannel();
                                FileChannel outChannel = null;
                                try {
                                    outChannel = new FileOutputStream(myFile).getChannel();
                                    inChannel.transferTo(0, inChannel.size(), outChannel);
                                } finally {
                                    if (inChannel != null) inChannel.close();
                                    if (outChannel != null) outChannel.close();
                                }
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myFile)));
                            } catch (FileNotFoundException e) {
                                Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            } catch (Exception e) {
                                Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }

                    }
                } else {
                    // Taps whose count is not a multiple of 3 save at once, with the same two
                    // version paths.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        str = waVideoAdapter.getItem(position).getPath();
                        posv2 = position;
                        try {
                            savefile(str);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {

                        // The path taken on versions up to Q; the saved name and the duplicate
                        // check work as in the AdMob close handler.
                        String path = waVideoAdapter.getItem(position).getPath();
                        posv2 = position;
                        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                        dir.mkdirs();
                        File file = new File(path);
                        String str = path.substring(path.lastIndexOf("/") + 1);
                        File myFile = new File(dir, str);

                        //Reading video from folder
                        list = imageReader(dir);
                        if (list.contains(myFile)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                        } else {
                            //........Call_dialog............//
                            SaveDialog();
                        }
                        try {
                            @SuppressWarnings("resource")
                            FileChannel inChannel = new FileInputStream(file).getChannel();
                            FileChannel outChannel = null;
                            try {
                                outChannel = new FileOutputStream(myFile).getChannel();
                                inChannel.transferTo(0, inChannel.size(), outChannel);
                            } finally {
                                if (inChannel != null) inChannel.close();
                                if (outChannel != null) outChannel.close();
                            }
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myFile)));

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

        //Share video
        holder.share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // On Android 11+ the stored string is already a content URI and goes to
                // sharefor11. Older versions wrap the file path in a FileProvider URI here.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    str = waVideoAdapter.getItem(position).getPath();
                    posv2 = position;
                    sharefor11(str);
                } else {
                    String path = waVideoAdapter.getItem(position).getPath();
                    posv2 = position;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // The authority is the package name plus .provider. getUriForFile throws
                    // IllegalArgumentException when the file lies outside the paths configured for
                    // that provider.
                    Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(path));
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Message text: the recommendation string, the app name, then a store link
                    // built from this package name.
                    String shareMessage = "\n" + context.getResources().getString(R.string.recommend)
                            + " " + context.getString(R.string.appname) + "\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            }

        });


        //Repost video
        holder.repost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Repost hands the path and a target package to the shared repost dialog, with no
                // ad counter and no version split.
                str = waVideoAdapter.getItem(position).getPath();
                Utils.DialogRecentRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt_paralel), context.getString(R.string.repost), str, "com.whatsapp");

            }

        });
        //End repost

        if (mSelectedItemsIds.get(position)) {
            // Selected rows show the check mark, hide the play icon and dim the image and buttons
            // to 70% opacity. The else branch resets all of these, because holders are reused
            // across positions.
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder.imageViewPlay.setVisibility(View.GONE);
            holder.imageView.setAlpha(0.7f);
            holder.btnsave.setAlpha(0.7f);
            holder.share.setAlpha(0.7f);
            holder.repost.setAlpha(0.7f);
        } else {
            holder.imageViewCheck.setVisibility(View.GONE);
            holder.imageViewPlay.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha(1.0f);
            holder.btnsave.setAlpha(1.0f);
            holder.share.setAlpha(1.0f);
            holder.repost.setAlpha(1.0f);
        }
    }

    /**
     * Applies the every-third-tap ad rule to opening the viewer. The parameter hides the
     * fInterstitialAd field, so the ad checked is the caller's; when that Facebook ad is shown,
     * nothing else runs in this method.
     */
    public void clickvideoThumbnail(int position, String data, InterstitialAd fInterstitialAd) {
        SplashActivityMain.count++;
        if (SplashActivityMain.count % 3 == 0) {
            if (fInterstitialAd.isAdLoaded()) {
                fInterstitialAd.show();
            } else if (Utils.mInterstitialAd != null) {
                Utils.mInterstitialAd.show((Activity) context);
                Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // The viewer opens only after the AdMob ad is closed.
                        String path = waVideoAdapter.getItem(position).getPath();
                        posv2 = position;
                        Video.viewThumbnailvideo(context, path, position, mylist, data);
                    }

                    // Unlike the save path, a failed show here only logs, so this tap does not
                    // open the viewer.
                    @SuppressLint("LongLogTag")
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
                Log.d("error", "The interstitial ad wasn't ready yet.");

                // No ad is ready, so the viewer opens at once.
                String path = waVideoAdapter.getItem(position).getPath();
                posv2 = position;
                Video.viewThumbnailvideo(context, path, position, mylist, data);
            }

        } else {
            // Counts that are not multiples of 3 open the viewer without an ad.
            String path = waVideoAdapter.getItem(position).getPath();
            posv2 = position;
            Video.viewThumbnailvideo(context, path, position, mylist, data);
        }

    }

    /**
     * Sends the stored content URI with setPackage, so the chooser offers only the given package's
     * share targets.
     */
    public void Repost11(String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(path);//uri already contain path
        shareIntent.setType("*/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setPackage("com.whatsapp");
        String shareMessage = "\n" + context.getResources().getString(R.string.recommend)
                + " " + context.getString(R.string.appname) + "\n\n";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));

    }

    /**
     * Builds the same intent as Repost11 but without a package restriction, so any app that
     * accepts ACTION_SEND with a stream can be picked.
     */
    public void sharefor11(String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(path);//uri already contain path
        shareIntent.setType("*/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        String shareMessage = "\n" + context.getResources().getString(R.string.recommend)
                + " " + context.getString(R.string.appname) + "\n\n";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));
    }

    /**
     * Copies a content URI into the save folder under a new timestamped name, unless a file whose
     * name contains the same 30-character fragment is already there. If the descriptor cannot be
     * opened, the call ends with a toast; write errors delete the partial file. IOException can
     * still escape from the close calls in the error paths.
     */
    public void savefile(String sourcefile) throws IOException {
        FileInputStream inputStream = null;
        OutputStream out = null;
        AssetFileDescriptor afd = null;

        try {
            // Opens a read-only descriptor through the content resolver, which accepts the content
            // URI strings used on Android 11+.
            afd = context.getContentResolver().openAssetFileDescriptor(Uri.parse(sourcefile), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // If this fails, inputStream stays null and only the stack trace is printed.
            inputStream = afd.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Reading video from folder
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Parallal");
        // Created on demand; mkdirs also makes any missing parent folders.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // split takes a regular expression. The fragment is the text after the first match, cut to
        // 30 characters, so a 45-character part keeps its first 30. A part shorter than 30, or a
        // path with no match, makes this throw.
        String[] separated = str.split(".Statuses%2F");
        String sub_str = separated[1].substring(0, 30);
        // The name is fragment + "_" + current millis + ".mp4", so two saves of one item differ
        // only in the suffix. That is why the check below matches on the fragment rather than the
        // full name.
        File videoFile = new File(folder, sub_str + "_" + System.currentTimeMillis() + ".mp4");
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Parallal");
        File[] files = f.listFiles();
        // When listFiles returns null because the folder is not a readable directory, neither
        // branch runs and nothing is written.
        if (files != null) {
            if (files.length != 0) {
                // savelist is a field reused across calls, so it is emptied before this folder's
                // names are collected.
                savelist.clear();
                for (File inFile : files) {
                    fileOutput = inFile.getName();
                    System.out.println(fileOutput);
                    savelist.add(fileOutput);
                    Log.d("MyFile :", "File Output: " + fileOutput + ", Sub str: " + sub_str);
                }
                boolean contains = false;
                for (int i = 0; i < savelist.size(); i++) {
                    // contains, not equals: a saved name such as fragment_1234.mp4 matches because
                    // it includes the fragment.
                    if (savelist.get(i).contains(sub_str)) {

                        contains = true;
                        Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        // Already saved: only the toast shows, and the descriptor is closed here.
                        afd.close();
                        break;
                    }
                }
                if (!contains) {

                    //........Call_dialog............//
                    SaveDialog();

                    // A name clash is possible only within the same millisecond; such a file is
                    // removed before writing.
                    if (videoFile.exists()) {
                        videoFile.delete();
                    }
                    try {
                        out = new FileOutputStream(videoFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        afd.close();
                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Copies in 1 KB chunks until read returns -1 at end of stream. A 2500-byte
                    // source takes three reads, of 1024, 1024 and 452 bytes.
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    try {
                        while ((read = inputStream.read(buffer)) > 0) {
                            try {
                                out.write(buffer, 0, read);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Rethrown so the outer handler deletes the partial file and
                                // closes the streams.
                                throw e;
                            }
                        }
                        inputStream.close();
                        out.close();


                    } catch (IOException e) {
                        // On failure the confirmation dialog closes early, the partial file is
                        // deleted and the output and descriptor are closed.
                        e.printStackTrace();
                        dialog.dismiss();
                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                        videoFile.delete();
                        out.close();
                        afd.close();
                    }
                }
            } else {

                //........Call_dialog............//
                SaveDialog();

                // Empty folder: nothing can match, so the copy starts without the name check.
                if (videoFile.exists()) {
                    videoFile.delete();
                }
                try {
                    out = new FileOutputStream(videoFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    afd.close();
                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                    return;
                }

                byte[] buffer = new byte[1024];
                int read = 0;
                try {
                    while ((read = inputStream.read(buffer)) > 0) {
                        try {
                            out.write(buffer, 0, read);

                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }
                    }
                    inputStream.close();
                    out.close();
                    Log.v("", "Copy file successful.");
                } catch (IOException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                    videoFile.delete();
                    out.close();
                    afd.close();
                }
            }
        }
    }


    //dialog_Save
    public void SaveDialog() {

        // Shows the save animation and drives it with a runnable that reschedules itself every 3
        // s. The first run only moves count to 1, the second (at 3 s) tints the done label, the
        // third (at 6 s) dismisses, and a fourth finds count at 3 and stops.
        dialog.setContentView(R.layout.anim_save);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView txtdone = dialog.findViewById(R.id.txt_done);
        // Not cancelable, so back presses and outside taps do not close it; only the runnable or
        // savefile's error paths dismiss it.
        dialog.setCancelable(false);

        //runnable action:
        Runnable r = new Runnable() {
            @Override
            public void run() {

                // Post-increment: the test uses the old value, so the runs see 0, 1 and 2,
                // continue, and leave count at 1, 2 and 3; once count is 3 the test fails and no
                // further run is posted.
                if (count++ < 3) {
                    if (count == 2) {
                        // here we call the function for change color
                        txtdone.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_toolbar)));

                    } else if (count == 3) {
                        dialog.dismiss(); //dismiss the dialog on the third run
                    }
                    handler.postDelayed(this, 3000);
                }
            }
        };

        // Drops any run still pending from an earlier save, so two sequences never advance the
        // shared count together.
        handler.removeCallbacksAndMessages(null);
        handler.post(r);
        // The dialog may still be up from a previous save started within the last 6 s; it is shown
        // only if it is not already showing.
        if (!dialog.isShowing())
            dialog.show();
        // post only queues the runnable, so this reset happens before its first run. Each new
        // dialog starts the sequence from zero.
        count = 0;
    }

    //Call on start to carry view
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches item views itself.
        View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolist_item, viewGroup, false);

        // Runs for every new holder: a fresh Facebook interstitial replaces the previous one, and
        // the ad loading below also repeats for each holder.
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

        // The flags are checked in order and the first true one wins: AdMob only, Facebook only,
        // Facebook then AdMob, or AdMob then Facebook.
        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);

            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // Facebook-first mode. When the ad closes, this listener saves the row in posv2 if
                // a save was requested, then reloads with itself as listener; an error hands over
                // to an AdMob load.
                abstractAdListener = new AbstractAdListener() {

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (n == 1) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                str = waVideoAdapter.getItem(posv2).getPath();
                                try {
                                    // savefile builds its name from str, which is assigned on the
                                    // line above.
                                    savefile(str);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                // Older versions copy by file path, as in the tap handlers, but
                                // the row comes from posv2, not a bound position.
                                str = waVideoAdapter.getItem(posv2).getPath();
                                File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                                dir.mkdirs();
                                File file = new File(str);
                                String sub_str = str.substring(str.lastIndexOf("/") + 1);
                                File myFile = new File(dir, sub_str);

                                // Reading video from folder
                                list = imageReader(dir);
                                if (list.contains(myFile)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                                } else {
                                    // ...-..-Call_dialog-..-..-.//
                                    SaveDialog();
                                }
                                try {
                                    @SuppressWarnings("resource")
                                    FileChannel inChannel = new FileInputStream(file).getChannel();
                                    FileChannel outChannel = null;
                                    try {
                                        outChannel = new FileOutputStream(myFile).getChannel();
                                        inChannel.transferTo(0, inChannel.size(), outChannel);
                                    } finally {
                                        if (inChannel != null)
                                            inChannel.close();
                                        if (outChannel != null)
                                            outChannel.close();
                                    }
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myFile)));

                                } catch (FileNotFoundException e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reloads with this same listener, so the next close behaves the same way.
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        super.onError(ad, adError);

                        // Facebook failed, so an AdMob interstitial is loaded into
                        // Utils.mInterstitialAd, where the tap handlers look for one.
                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);

                    }
                };
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());

            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                loadAdMobInterstitialAd();
            }
        }
        // Rebuilt for each holder over the same list; the click handlers look up paths through it.
        waVideoAdapter = new Video(context, arrayList);
        waVideoAdapter.notifyDataSetChanged();
        return new VideoViewHolder(itemview);
    }

    /**
     * AdMob-first mode: on failure a Facebook interstitial is built and loaded instead. Its errors
     * call back here once.
     */
    private void loadAdMobInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so Utils.mInterstitialAd stays null until it succeeds, and
        // taps in the meantime skip the AdMob branch.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                Utils.mInterstitialAd = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i("ContentValues", loadAdError.getMessage());
                // Cleared so the tap handlers do not show an ad from an earlier load.
                Utils.mInterstitialAd = null;
                // A fresh Facebook interstitial replaces the field, so the tap handlers check this
                // new instance's isAdLoaded.
                fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                abstractAdListener = new AbstractAdListener() {

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (n == 1) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                // Same close-time save as in the Facebook-first listener, driven
                                // by n and posv2.
                                str = waVideoAdapter.getItem(posv2).getPath();
                                try {
                                    savefile(str);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                str = waVideoAdapter.getItem(posv2).getPath();
                                File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                                dir.mkdirs();
                                File file = new File(str);
                                String sub_str = str.substring(str.lastIndexOf("/") + 1);
                                File myFile = new File(dir, sub_str);

                                //Reading video from folder
                                list = imageReader(dir);
                                if (list.contains(myFile)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                                } else {
                                    //........Call_dialog............//
                                    SaveDialog();
                                }
                                try {
                                    @SuppressWarnings("resource")
                                    FileChannel inChannel = new FileInputStream(file).getChannel();
                                    FileChannel outChannel = null;
                                    try {
                                        outChannel = new FileOutputStream(myFile).getChannel();
                                        inChannel.transferTo(0, inChannel.size(), outChannel);
                                    } finally {
                                        if (inChannel != null)
                                            inChannel.close();
                                        if (outChannel != null)
                                            outChannel.close();
                                    }
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myFile)));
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
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        super.onError(ad, adError);
                        // After one retry the flag stays true, so a later Facebook error leaves
                        // both ads unloaded until another load is started elsewhere.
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
     * Facebook-only mode. The close listener saves the same way as the other listeners, but errors
     * only reach the base class, so no fallback load happens.
     */
    public void loadFacebookinterstitialAds() {

        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        abstractAdListener = new AbstractAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (n == 1) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        // Uses posv2, the row recorded just before the ad was shown.
                        str = waVideoAdapter.getItem(posv2).getPath();
                        try {
                            savefile(str);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {

                        str = waVideoAdapter.getItem(posv2).getPath();
                        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Parallal");
                        dir.mkdirs();
                        File file = new File(str);
                        String sub_str = str.substring(str.lastIndexOf("/") + 1);
                        File myFile = new File(dir, sub_str);

                        //Reading video from folder
                        list = imageReader(dir);
                        if (list.contains(myFile)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                        } else {
                            //........Call_dialog............//
                            SaveDialog();
                        }
                        try {
                            @SuppressWarnings("resource")
                            FileChannel inChannel = new FileInputStream(file).getChannel();
                            FileChannel outChannel = null;
                            try {
                                outChannel = new FileOutputStream(myFile).getChannel();
                                inChannel.transferTo(0, inChannel.size(), outChannel);
                            } finally {
                                if (inChannel != null)
                                    inChannel.close();
                                if (outChannel != null)
                                    outChannel.close();
                            }
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myFile)));
                        } catch (FileNotFoundException e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        } catch (Exception e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                // Reloads after every close so the next third tap can find an ad ready.
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                super.onError(ad, adError);
            }
        };
        // Starts the first load; isAdLoaded in the tap handlers stays false until it completes.
        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
    }


    /**
     * Collects .mp4 files under root, depth first. Each folder's entries are sorted newest first,
     * and a subfolder's files are placed where that subfolder sorts. root must be a readable
     * directory, since listFiles returns null otherwise and the sort would throw.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> videoFiles = new ArrayList<>();


        File[] files = root.listFiles();

        // newest first
        Arrays.sort(files, new Comparator() {
            // Descending by lastModified: a file at 2000 ms sorts before one at 1000 ms. The
            // object sort is stable, so ties keep their listFiles order.
            public int compare(Object o1, Object o2) {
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
                // Recurses into a subfolder and adds its files at this position in the result.
                videoFiles.addAll(imageReader(files[i]));
            } else {
                // Case-sensitive, so only names ending in lowercase .mp4 are collected.
                if (files[i].getName().endsWith(".mp4")) {
                    videoFiles.add(files[i]);
                }
            }
        }
        System.out.println("All_files :" + videoFiles);
        return videoFiles;
    }


    public void toggleSelection(int position) {
        // A missing key reads as false, so the first toggle on a position selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // Swaps in a new array instead of clearing the old one, so an array returned earlier by
        // getSelectedIds keeps its old contents.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        // Deselected keys are deleted rather than stored as false, which keeps getSelectedCount
        // equal to the number of selected rows. Every change redraws the whole list.
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, not a copy; changes made through it show up at the next bind.
        return mSelectedItemsIds;
    }


    // getModel
    public Model getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return arrayList.get(i);
    }

    //updateData Method
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(ArrayList<Model> viewModels) {
        // Refills the shared list in place, and selection keys are left as they are, so they stay
        // tied to positions rather than items. If viewModels is the same object as arrayList,
        // clear empties it first and the list ends up empty.
        arrayList.clear();
        arrayList.addAll(viewModels);
        notifyDataSetChanged();
    }
}
