/*
 * Binds a list of status media paths (Model items) into RecyclerView rows with a thumbnail, save,
 * share and repost buttons, plus highlighting for multi-selected rows. onCreateViewHolder inflates
 * each row, starts an interstitial load chosen by the Constants flags, and rebuilds the helper
 * Image adapter over the same list; the click handlers look up paths through that helper. A save
 * press bumps the shared SplashActivityMain.count and, on every third action, tries to show a
 * Facebook or AdMob interstitial first, so the file is written either at once or from the ad's
 * dismiss callback. Above Android Q (API 29), saving and sharing decode the file into a Glide
 * bitmap and re-encode or re-insert it as an image (savefor11, sharefor11). On Q and below, the
 * file is copied byte for byte into Downloads/StatusSaver_GT_Business_Parallal and the media
 * scanner is told about it. The fields currentPath, ps4 and saveRequested carry the chosen item
 * from a click into the ad callbacks that run later.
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

public class Image_pr_businuess extends RecyclerView.Adapter<ImageViewHolder> {
    /**
     * Path of the item last acted on; savefor11, sharefor11 and Repost_Glide read this field
     * rather than a parameter, so a click must set it before calling them.
     */
    String currentPath;
    /**
     * Handler bound to the looper of the thread that built the adapter; SaveDialog uses it to step
     * its dialog through timed stages.
     */
    final Handler handler = new Handler();
    /**
     * Static, so every instance shares it: the position of the last clicked item, which the
     * Facebook dismiss listeners use on Q and below to find the file to copy.
     */
    public static int ps4;
    SharedPreferences sharedpreferences;
    Dialog dialog;
    /**
     * Stage counter for the SaveDialog runnable, reset to 0 each time the dialog starts.
     */
    int count = 0;
    private final ArrayList<Model> arrayList;
    private final Context context;
    InterstitialAd fInterstitialAd;
    /**
     * Selected positions; a key is present only while its position is selected, because selectView
     * deletes it on deselect.
     */
    private SparseBooleanArray mSelectedItemsIds;
    /**
     * Value stored under "SWenable" in MyPrefs_Auto; when it contains "SWenable", onBindViewHolder
     * hides the save button.
     */
    String switchdata;
    AdRequest adRequest;
    private AbstractAdListener abstractAdListener;
    /**
     * Created in onCreateViewHolder over the same arrayList; every click handler resolves paths
     * through it, so it exists only after the first row has been inflated.
     */
    Image waImageAdapter;
    /**
     * Set to 1 by the save button and never set back in this class; the Facebook dismiss listeners
     * write a file only while it is 1.
     */
    int saveRequested;
    String fileOutput;
    /**
     * Names of files found in the save folder, collected by savefor11 for its duplicate check.
     */
    ArrayList<String> savelist;
    private boolean fileAlreadyExists;
    /**
     * Caps the Facebook-error-to-AdMob reload loop in loadAdMobInterstitialAd at a single retry
     * for the life of this adapter.
     */
    boolean adMobRetried;
    int pos;
    /**
     * Paths of all items, passed to Image.ViewThumbnail; only the above-Q branch of
     * onBindViewHolder fills it.
     */
    ArrayList<String> mylist;
    String data;
    File imageFile;
    /**
     * Holds the .jpg files that imageReader found in the save folder, used to check whether a copy
     * already exists.
     */
    ArrayList list;

    /**
     * Single-use gate read by the Repost_Glide and sharefor11 Glide callbacks; each call reopens
     * it, and the first bitmap that passes closes it.
     */
    private boolean clicked = true;

    /**
     * Keeps the caller's list by reference rather than copying it, so updateData's in-place
     * changes are visible to the caller and to waImageAdapter.
     */
    public Image_pr_businuess(Context activity, ArrayList<Model> picturesList) {
        context = activity;
        arrayList = picturesList;
        mSelectedItemsIds = new SparseBooleanArray();

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return arrayList != null ? arrayList.size() : 0;

    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        // A new Dialog replaces the shared field on every bind; SaveDialog always uses the one
        // from the most recent bind.
        dialog = new Dialog(context);
        RequestOptions requestOptions = new RequestOptions();
        // The decode is sized to the image view's current width and height and centre-cropped.
        requestOptions.override(holder.imageView.getWidth(), holder.imageView.getHeight()).centerCrop();
        sharedpreferences = context.getSharedPreferences("MyPrefs_Auto",
                Context.MODE_PRIVATE);
        switchdata = sharedpreferences.getString("SWenable", null);
        try {
            // A null value means the preference was never stored, so the button shows; a stored
            // value that lacks "SWenable" leaves the visibility as it was.
            if (switchdata == null) {
                holder.save.setVisibility(View.VISIBLE);
            } else if (switchdata.contains("SWenable")) {
                holder.save.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }
        // Created only on the first bind that finds it null; onCreateViewHolder also replaces it
        // with a new instance each time a row is inflated.
        if (fInterstitialAd == null) {
            fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        }
        adRequest = new AdRequest.Builder().build();

        savelist = new ArrayList<>();

        // SDK_INT above Q (API 29) means Android 11 or later, where the Glide-based save and share
        // paths are used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Paths ending in "mp4" load their frame into the video view and show the play
            // overlay; every other path goes to the image view with the overlay hidden.
            if (arrayList.get(position).getPath().endsWith("mp4")) {
                Glide.with(context).asBitmap().apply(requestOptions).load(arrayList.get(position).getPath())
                        .into(holder.video);
                holder.imageViewplay.setVisibility(View.VISIBLE);
            } else {
                Glide.with(context).asBitmap().apply(requestOptions).load(arrayList.get(position).getPath())
                        .into(holder.imageView);
                mylist = new ArrayList<String>();
                mylist.add(arrayList.get(position).getPath());
                holder.imageViewplay.setVisibility(View.INVISIBLE);
            }
            // Rebuilds the full path list on every bind, so the viewer gets all items: for three
            // items, mylist ends up holding three paths in list order.
            mylist = new ArrayList<String>();

            for (int i = 0; i < arrayList.size(); i++) {
                mylist.add(arrayList.get(i).getPath());
            }
            Log.d("Uriarraylist", mylist.toString());
            // A tap records ps4 and opens the viewer at this position, tagged with data, resolving
            // the path through waImageAdapter.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data = "Wtsap_businuess_paralel";
                    String currentPath = waImageAdapter.getItem(position).getPath();
                    ps4 = position;
                    Image.ViewThumbnail(context, currentPath, position, mylist, data);
                }
            });
        } else {
            if (arrayList.get(position).getPath().endsWith("mp4")) {
                Glide.with(context).asBitmap().apply(requestOptions).load(arrayList.get(position).getPath())
                        .into(holder.video);
                holder.imageViewplay.setVisibility(View.VISIBLE);
            } else {
                Glide.with(context).asBitmap().apply(requestOptions).load(arrayList.get(position).getPath())
                        .into(holder.imageView);
                holder.imageViewplay.setVisibility(View.INVISIBLE);
            }
            // On Q and below this branch never fills mylist, so the viewer receives whatever an
            // earlier bind assigned.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data = "Wtsap_businuess_paralel";
                    String currentPath = waImageAdapter.getItem(position).getPath();
                    ps4 = position;
                    Image.ViewThumbnail(context, currentPath, position, mylist, data);

                }
            });
        }

        // Save flow: the ad cadence is checked first, and the same save steps are repeated in each
        // outcome branch.
        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks a save as pending so that, if the Facebook ad is shown, its dismiss
                // listener knows to write the file.
                saveRequested = 1;
                // An interstitial is shown on every third action
                SplashActivityMain.count++;
                // SplashActivityMain.count is static and clickThumbnail increments it too, so taps
                // and saves share one cadence: if it was 5, this press makes it 6 and the ad
                // branch runs.
                if (SplashActivityMain.count % 3 == 0) {
                    // When the Facebook ad is shown, nothing is saved here; its listener writes
                    // the file on dismiss using ps4 and currentPath.
                    if (fInterstitialAd.isAdLoaded()) {
                        ps4 = position;
                        fInterstitialAd.show();
                    } else if (Utils.mInterstitialAd != null) {
                        // AdMob fallback: show() takes the hosting Activity, so context must be an
                        // Activity when this branch runs.
                        Utils.mInterstitialAd.show((Activity) context);


                        // The callback is set after show(). The file is written once the ad
                        // is dismissed or fails to show.
                        Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                // Above Q the save goes through savefor11, which reads
                                // currentPath, so the field is set just before the call.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    currentPath = waImageAdapter.getItem(position).getPath();
                                    savefor11();

                                } else {
                                    String currentPath = waImageAdapter.getItem(position).getPath();
                                    ps4 = position;
                                    // Keeps the text after the last slash as the file name:
                                    // "/a/Statuses/abc.jpg" gives "abc.jpg".
                                    String fileName = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                                    File saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                                            "StatusSaver_GT_Business_Parallal");
                                    // mkdirs creates any missing parents and returns false if the
                                    // folder already exists; its result is not checked.
                                    saveFolder.mkdirs();
                                    File sourceFile = new File(currentPath);
                                    File destFile = new File(saveFolder, fileName);

                                    // imageReader returns only .jpg files, so an existing copy is
                                    // reported only for .jpg names; an .mp4 always reaches
                                    // SaveDialog.
                                    list = imageReader(saveFolder);
                                    if (list.contains(destFile)) {
                                        Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The copy below runs in both branches, so an existing
                                        // file with the same name is written over; the check
                                        // decides only between the toast and the dialog.
                                        SaveDialog();

                                    }
                                    // Try-with-resources closes both streams even when the copy
                                    // throws; the explicit close calls happen before the scan
                                    // broadcast.
                                    try (FileInputStream mInput = new FileInputStream(sourceFile);
                                         FileOutputStream mOutput = new FileOutputStream(destFile)) {
                                        FileChannel inChannel = mInput.getChannel();
                                        FileChannel outChannel = mOutput.getChannel();
                                        // Copies from offset 0 for the source's full size in one
                                        // channel transfer, with no user-space buffer.
                                        inChannel.transferTo(0, inChannel.size(), outChannel);
                                        mInput.close();
                                        mOutput.close();
                                        // Asks the media scanner to index the new file so it
                                        // appears in gallery apps.
                                        Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile));
                                        context.sendBroadcast(media);
                                    } catch (FileNotFoundException e) {
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }


                                // Reloads the Facebook interstitial with the current
                                // abstractAdListener so that a later third action can find a
                                // loaded ad.
                                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                                // A failed show takes the same path as a dismiss, so the press
                                // still saves the file.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clears the shared AdMob reference once it has shown, so later
                                // third actions skip this branch until another load sets it again.
                                Utils.mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    } else {
                        // No ad is ready, so the save happens immediately with the same steps as
                        // the dismiss path.
                        Log.d("error", "The interstitial ad wasn't ready yet.");
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            currentPath = waImageAdapter.getItem(position).getPath();
                            savefor11();

                        } else {
                            String currentPath = waImageAdapter.getItem(position).getPath();
                            ps4 = position;
                            String fileName = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                            File saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                                    "StatusSaver_GT_Business_Parallal");
                            saveFolder.mkdirs();
                            File sourceFile = new File(currentPath);
                            File destFile = new File(saveFolder, fileName);

                            list = imageReader(saveFolder);
                            if (list.contains(destFile)) {
                                Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                            } else {
                                SaveDialog();

                            }
                            try (FileInputStream mInput = new FileInputStream(sourceFile);
                                 FileOutputStream mOutput = new FileOutputStream(destFile)) {
                                FileChannel inChannel = mInput.getChannel();
                                FileChannel outChannel = mOutput.getChannel();
                                inChannel.transferTo(0, inChannel.size(), outChannel);
                                mInput.close();
                                mOutput.close();
                                Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile));
                                context.sendBroadcast(media);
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
                    // Presses that are not a multiple of three save at once.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        currentPath = waImageAdapter.getItem(position).getPath();
                        savefor11();

                    } else {
                        String currentPath = waImageAdapter.getItem(position).getPath();
                        ps4 = position;
                        String fileName = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                        File saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                                "StatusSaver_GT_Business_Parallal");
                        saveFolder.mkdirs();
                        File sourceFile = new File(currentPath);
                        File destFile = new File(saveFolder, fileName);

                        list = imageReader(saveFolder);
                        if (list.contains(destFile)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        } else {
                            SaveDialog();

                        }
                        try (FileInputStream mInput = new FileInputStream(sourceFile);
                             FileOutputStream mOutput = new FileOutputStream(destFile)) {
                            FileChannel inChannel = mInput.getChannel();
                            FileChannel outChannel = mOutput.getChannel();
                            inChannel.transferTo(0, inChannel.size(), outChannel);
                            mInput.close();
                            mOutput.close();
                            Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile));
                            context.sendBroadcast(media);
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
                // Above Q, sharing goes through sharefor11, which acts only on paths ending in
                // ".jpg".
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                    currentPath = waImageAdapter.getItem(position).getPath();
                    sharefor11(currentPath);

                } else {
                    String currentPath = waImageAdapter.getItem(position).getPath();
                    ps4 = position;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET keeps the receiving app's screen out of
                    // this task when the user returns to it from the launcher.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    // The authority is the package name plus ".provider"; getUriForFile throws
                    // IllegalArgumentException for a file outside the provider's configured paths.
                    Uri fp = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider",
                            new File(currentPath));
                    // The MIME type follows the file: "video/*" for ".mp4", else "image/*", which
                    // decides which apps the chooser offers.
                    shareIntent.setType(currentPath.endsWith("mp4") ? "video/*" : "image/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fp);

                    // The share text is the recommend string, the app name and a store link built
                    // from this app's package name.
                    String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            }
        });

        // Repost sets currentPath and passes it, with title, message and button strings and a
        // fixed target package, to Utils.DialogRecentRepost.
        holder.repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                currentPath = waImageAdapter.getItem(position).getPath();

                Utils.DialogRecentRepost(context,
                        context.getString(R.string.repost),
                        context.getString(R.string.repost_txt_paralel_business),
                        context.getString(R.string.repost),
                        currentPath, "com.whatsapp.w4b"
                );
            }
        });


        // Selected rows show the check mark and 70% opacity; others are reset to full opacity,
        // which a recycled view that was selected before needs.
        if (mSelectedItemsIds.get(position)) {
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha((float) 0.70);
            holder.save.setAlpha((float) 0.70);
            holder.share.setAlpha((float) 0.70);
            holder.repost.setAlpha((float) 0.70);
        } else {
            holder.imageViewCheck.setVisibility(View.GONE);
            holder.imageView.setAlpha((float) 1.00);
            holder.save.setAlpha((float) 1.00);
            holder.share.setAlpha((float) 1.00);
            holder.repost.setAlpha((float) 1.00);
        }



    }

    /**
     * Opens the viewer for a thumbnail tap under the same every-third-action ad cadence as saving;
     * the passed fInterstitialAd and waImageAdapter are used in place of the fields, while mylist
     * is the field.
     */
    public void clickThumbnail(int position, String data, InterstitialAd fInterstitialAd,
                               Image waImageAdapter) {
        SplashActivityMain.count++;
        if (SplashActivityMain.count % 3 == 0) {
            // When the Facebook ad is shown, this method does not open the viewer.
            if (fInterstitialAd.isAdLoaded()) {
                fInterstitialAd.show();
            } else if (Utils.mInterstitialAd != null) {
                Utils.mInterstitialAd.show((Activity) context);


                // With AdMob, the viewer opens only in onAdDismissedFullScreenContent; a failure
                // to show is only logged.
                Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        String currentPath = waImageAdapter.getItem(position).getPath();
                        ps4 = position;
                        Image.ViewThumbnail(context, currentPath, position, mylist, data);


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Utils.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                // No ad is ready, so the viewer opens directly.
                Log.d("error", "The interstitial ad wasn't ready yet.");
                String currentPath = waImageAdapter.getItem(position).getPath();
                ps4 = position;
                Image.ViewThumbnail(context, currentPath, position, mylist, data);

            }
        } else {
            // On other counts the viewer opens with no ad.
            String currentPath = waImageAdapter.getItem(position).getPath();
            ps4 = position;
            Image.ViewThumbnail(context, currentPath, position, mylist, data);

        }
    }


    /**
     * Loads an AdMob interstitial into the shared Utils.mInterstitialAd. On failure it falls back
     * to Facebook, whose onError calls this method again once.
     */
    private void loadAdMobInterstitialAd() {

        adRequest = new AdRequest.Builder().build();
        // Loads an AdMob interstitial into the static Utils.mInterstitialAd, which the save and
        // thumbnail flows read.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID,
                adRequest, new InterstitialAdLoadCallback() {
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
                        Utils.mInterstitialAd = null;
                        // After an AdMob failure, a fresh Facebook ad object replaces the field
                        // and gets a listener that also carries out pending saves.
                        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);


                        abstractAdListener = new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                // Writes the file only if a save press happened; otherwise the
                                // dismiss just reloads the ad.
                                if (saveRequested == 1) {

                                    // Above Q this saves currentPath as the last click left it,
                                    // while the branch below resolves the item through ps4.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                        savefor11();

                                    } else {
                                        currentPath = waImageAdapter.getItem(ps4).getPath();
                                        String fileName = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                                        File saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                                                "StatusSaver_GT_Business_Parallal");
                                        saveFolder.mkdirs();
                                        File sourceFile = new File(currentPath);
                                        File destFile = new File(saveFolder, fileName);

                                        list = imageReader(saveFolder);
                                        if (list.contains(destFile)) {
                                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                        } else {
                                            SaveDialog();

                                        }
                                        try (FileInputStream mInput = new FileInputStream(sourceFile);
                                             FileOutputStream mOutput = new FileOutputStream(destFile)) {
                                            FileChannel inChannel = mInput.getChannel();
                                            FileChannel outChannel = mOutput.getChannel();
                                            inChannel.transferTo(0, inChannel.size(), outChannel);
                                            mInput.close();
                                            mOutput.close();
                                            Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile));
                                            context.sendBroadcast(media);
                                        } catch (FileNotFoundException e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                }
                                // Reloads with this same listener, so later dismissals keep saving
                                // and reloading.
                                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());

                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError error) {
                                super.onError(ad, error);
                                // The flag is never cleared, so after one AdMob retry later
                                // Facebook errors end the cycle.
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
     * Replaces the Facebook ad with a new one whose listener carries out any pending save on
     * dismiss and reloads itself; errors go only to super, with no fallback network.
     */
    public void loadFacebookinterstitialAds() {
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        abstractAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (saveRequested == 1) {

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        savefor11();

                    } else {
                        // On Q and below the item comes from the static ps4 set by the last click.
                        currentPath = waImageAdapter.getItem(ps4).getPath();
                        String fileName = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                        File saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                                "StatusSaver_GT_Business_Parallal");
                        saveFolder.mkdirs();
                        File sourceFile = new File(currentPath);
                        File destFile = new File(saveFolder, fileName);

                        list = imageReader(saveFolder);
                        if (list.contains(destFile)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                        } else {
                            SaveDialog();

                        }
                        try (FileInputStream mInput = new FileInputStream(sourceFile);
                             FileOutputStream mOutput = new FileOutputStream(destFile)) {
                            FileChannel inChannel = mInput.getChannel();
                            FileChannel outChannel = mOutput.getChannel();
                            inChannel.transferTo(0, inChannel.size(), outChannel);
                            mInput.close();
                            mOutput.close();
                            Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile));
                            context.sendBroadcast(media);
                        } catch (FileNotFoundException e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        } catch (Exception e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                }
                // Reload after each dismissal keeps an ad ready for the next third action.
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());

            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError error) {
                super.onError(ad, error);
            }
        };
        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());

    }


    public void Repost_Glide(String url) {
        // Reopens the gate so the next delivered bitmap can be shared.
        clicked = true;

        Glide
                .with(context)
                .asBitmap()
                .load(url)
                .thumbnail(0.5f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        Log.d("ImgResource :", resource.toString());
                        // Checks the currentPath field rather than url, so only a field ending in
                        // ".jpg" triggers the share; any other type does nothing.
                        if (currentPath.endsWith(".jpg")) {
                            if (resource != null && clicked) {

                                // insertImage adds the bitmap to MediaStore as a new image titled
                                // "IMG_" plus the current millisecond time and returns its content
                                // URI as a string.
                                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
                                        context.getContentResolver(),
                                        resource, "IMG_" + Calendar.getInstance().getTimeInMillis(), null));
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                share.setType("image/*");
                                // setPackage limits the chooser to that one package.
                                share.setPackage("com.whatsapp.w4b");
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                context.startActivity(Intent.createChooser(share, "Share via..."));
                                clicked = false;
                            }


                        }
                    }
                });

    }






    /**
     * Shares an image above Q by decoding it to a bitmap and inserting it into MediaStore as a new
     * entry on every share, then sending that URI with the promotional text.
     */
    public void sharefor11(String url) {
        clicked = true;

        Glide
                .with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        Log.d("ImgResource :", resource.toString());
                        // Only ".jpg" current paths are shared here, so an .mp4 share above Q does
                        // nothing.
                        if (currentPath.endsWith(".jpg")) {
                            // The same single-use gate as in Repost_Glide: the first delivered
                            // bitmap is the one inserted and shared.
                            if (resource != null && clicked) {

                                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
                                        context.getContentResolver(),
                                        resource, "IMG_" + Calendar.getInstance().getTimeInMillis(), null));
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("*/*");
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                share.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                                String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
                                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();

                                share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via)));
                                clicked = false;
                            }


                        }
                    }
                });

    }

    /**
     * Saves the current item as a JPEG above Q; the path is captured at call time, so a later
     * click that changes currentPath does not change this request.
     */
    public void savefor11() {
        fileAlreadyExists = false;
        clicked = true;
        final String path = currentPath;
        Glide
                .with(context)
                .asBitmap()
                .load(currentPath)
                .into(new SimpleTarget<Bitmap>() {
                    // per request, so a second quick save is not blocked by the first
                    boolean clicked = true;
                    boolean fileAlreadyExists = false;

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // clicked lets only the first delivered bitmap be saved.
                        if (clicked) {
                            Log.d("ImgResource :", path);
                            // Saves go to Downloads/StatusSaver_GT_Business_Parallal, the same
                            // folder the Q-and-below copy uses.
                            File saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                                    "StatusSaver_GT_Business_Parallal");
                            saveFolder.mkdirs();

                            Random rand = new Random();
                            int rand_int1 = rand.nextInt(10000);


                            // Takes the first 30 characters after ".Statuses%2F" as a duplicate
                            // key: a name part "0123456789abcdefghij0123456789x.jpg" gives
                            // "0123456789abcdefghij0123456789". The path must contain that marker
                            // and at least 30 characters after it, or the split index or substring
                            // throws.
                            String newFile = path.split(".Statuses%2F")[1].substring(0, 30);
                            Log.d("NewFileii :", newFile);
                            // Appends a random number from 0 to 9999, so names differ
                            // ("<key>-4821.jpg") and duplicates are found by the key prefix, not
                            // by the exact name.
                            String destFile = newFile + "-" + rand_int1 + ".jpg";
                            File imageFile = new File(saveFolder, destFile);
                            File fileToSearchIn = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                                    "StatusSaver_GT_Business_Parallal");
                            // listFiles returns null if the folder cannot be listed; then nothing
                            // is written and the gate stays open.
                            File fileList[] = fileToSearchIn.listFiles();
                            if (fileList != null) {
                                // An empty folder cannot hold a duplicate, so the bitmap is
                                // written directly.
                                if (fileList.length == 0) {
                                    if (imageFile.exists()) {
                                        imageFile.delete();
                                    }

                                    try (FileOutputStream out = new FileOutputStream(imageFile)) {
                                        // Re-encodes as JPEG at quality 90, so the copy is a new
                                        // encoding rather than the original bytes.
                                        resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                        out.flush();
                                        out.close();
                                        SaveDialog();


                                    } catch (Exception e) {
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                        return;
                                    }
                                } else {
                                    // Cleared first so names from an earlier save don't count
                                    // toward this check.
                                    savelist.clear();
                                    for (int i = 0; i < fileList.length; i++) {
                                        fileOutput = fileList[i].getName();
                                        System.out.println(fileOutput);
                                        savelist.add(fileOutput);
                                        Log.d("MyFile :", "File Output: " + fileOutput + ", Sub str: " + newFile);

                                    }
                                    for (int i = 0; i < savelist.size(); i++) {
                                        // A substring match: an existing "<key>-17.jpg" contains
                                        // the key, so the toast shows and nothing is written.
                                        if (savelist.get(i).contains(newFile)) {
                                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                            fileAlreadyExists = true;
                                            break;
                                        }
                                    }
                                    if (!fileAlreadyExists) {
                                        try (FileOutputStream out = new FileOutputStream(imageFile)) {
                                            resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                            out.flush();
                                            out.close();
                                            SaveDialog();


                                        } catch (Exception e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                            return;
                                        }
                                    }

                                }
                                // The gate closes only when the folder listing succeeded, whether
                                // or not a file was written.
                                clicked = false;
                            }

                        }
                    }
                });

    }

    /**
     * Shows the save animation in the dialog from the latest bind, then steps it with handler:
     * counting from 0, the first run makes count 1, about 3 s later count 2 tints the done label,
     * about 6 s later count 3 dismisses, and the next run makes count 4 and stops.
     */
    public void SaveDialog() {

        dialog.setContentView(R.layout.anim_save);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        final TextView textView = (TextView) dialog.findViewById(R.id.txt_done);


        dialog.setCancelable(false);
        final Runnable r = new Runnable() {
            public void run() {
                if (count++ < 3) {
                    if (count == 2) {
                        textView.setBackgroundTintList(ColorStateList
                                .valueOf(context.getResources().getColor(R.color.color_toolbar)));
                    } else if (count == 3 && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    handler.postDelayed(this, 3000);

                }
            }
        };


        // Cancels every pending message on this handler, including a sequence from an earlier
        // save, so two runnables never advance count together.
        handler.removeCallbacksAndMessages(null);
        // post only queues r; when called on the handler's own thread it runs after this method
        // returns, by which time count below is already 0.
        handler.post(r);


        if (!dialog.isShowing()) dialog.show();

        // The reset follows post but still comes first, because the queued run waits for this
        // method to finish on the same looper thread.
        count = 0;


    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        final ViewGroup view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imagelist_item, viewGroup, false);
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        // The flags are checked in order (AdMob only, Facebook only, Facebook then AdMob, AdMob
        // then Facebook) and the first true one picks the load strategy.
        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {

                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // Facebook first: dismiss carries out any pending save and reloads, and an error
                // falls back to an AdMob load through Utils.
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (saveRequested == 1) {

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                savefor11();

                            } else {
                                currentPath = waImageAdapter.getItem(ps4).getPath();
                                String fileName = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                                File saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                                        "StatusSaver_GT_Business_Parallal");
                                saveFolder.mkdirs();
                                File sourceFile = new File(currentPath);
                                File destFile = new File(saveFolder, fileName);

                                list = imageReader(saveFolder);
                                if (list.contains(destFile)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                } else {
                                    SaveDialog();

                                }
                                try (FileInputStream mInput = new FileInputStream(sourceFile);
                                     FileOutputStream mOutput = new FileOutputStream(destFile)) {
                                    FileChannel inChannel = mInput.getChannel();
                                    FileChannel outChannel = mOutput.getChannel();
                                    inChannel.transferTo(0, inChannel.size(), outChannel);
                                    mInput.close();
                                    mOutput.close();
                                    Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile));
                                    context.sendBroadcast(media);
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
                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                    }
                };
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                loadAdMobInterstitialAd();
            }

        }

        // Rebuilt over the same list on each inflation; the click handlers rely on it for path
        // lookups.
        waImageAdapter = new Image(context, arrayList);
        waImageAdapter.notifyDataSetChanged();
        return new ImageViewHolder(view);
    }


    /**
     * Returns .jpg files under root, searching subfolders too; a root that cannot be listed yields
     * an empty list.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> imageFiles = new ArrayList<>();

        File[] files = root.listFiles();
        if (files == null) {
            return imageFiles;
        }
        // Newest files first
        Arrays.sort(files, new Comparator() {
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


        // A subfolder's files are inserted at that subfolder's place in the sorted order, so the
        // list is newest first within each level, not overall.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                imageFiles.addAll(imageReader(files[i]));
            } else {
                // The suffix match is case-sensitive, so ".JPG" files are skipped.
                if (files[i].getName().endsWith(".jpg")) {
                    imageFiles.add(files[i]);
                }
            }
        }
        System.out.println("All_files :" + imageFiles);
        return imageFiles;
    }

    public void toggleSelection(int position) {
        // Flips the state: a selected position is removed and an unselected one is added.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // Replaces the array rather than clearing it, so a reference that getSelectedIds handed
        // out earlier keeps the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        // Only true values are stored, so the array's size always equals the number of selected
        // rows.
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
        // Returns the live array, not a copy; selectView changes show through it until
        // removeSelection replaces it.
        return mSelectedItemsIds;
    }

    public Model getItem(int i) {
        return arrayList.get(i);
    }

    public void updateData(ArrayList<Model> viewModels) {
        // Refills the same list object in place, so the caller's list and waImageAdapter see the
        // new items, then redraws every row.
        arrayList.clear();
        arrayList.addAll(viewModels);
        notifyDataSetChanged();
    }

}
