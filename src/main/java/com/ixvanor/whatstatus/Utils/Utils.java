/*
 * Static helpers for loading ads, sharing or reposting images and videos, saving files into a
 * Downloads subfolder, and showing confirm and save-progress dialogs. Image sharing and image
 * saving decode the picture with Glide and act in its onResourceReady callback, which fires after
 * the calling method has returned. The shared static clicked flag limits how often a single load
 * shares. The confirm dialogs call the repost and open-app methods when their positive button is
 * pressed. Both save methods show SaveDialog, which steps an animation through the shared static
 * handler and count.
 */
package com.ixvanor.whatstatus.Utils;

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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.activities.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

/**
 * Holds only static members; Utilss is an empty interface, so implementing it adds no methods.
 */
public class Utils implements Utilss {

    /**
     * Rebuilt on each Load_AdmobInters call and kept alongside the last loaded interstitial.
     */
    public static AdRequest adRequest;
    /**
     * Set by the load callback on success and set to null on failure, so null means no ad is
     * ready: either the load is still running or it failed.
     */
    public static InterstitialAd mInterstitialAd;

    /**
     * Starts an asynchronous load and returns at once; the result arrives in the callback below. A
     * later call overwrites adRequest and, when it finishes, mInterstitialAd.
     */
    public static void Load_AdmobInters(Activity activity, String admobInterAd) {
        //Main interstitial Ad (AdMob)
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, admobInterAd, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.d("error", "admob ad loaded");
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("SSLConnSockFact", loadAdError.getMessage());
                Log.d("error", "admob ad error: " + loadAdError + ", " + loadAdError.getCode());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * The Constants flags are tested in the order ADMOB_ONLY, FACEBOOK_ONLY, FACEBOOK_ELSE_ADMOB,
     * ADMOB_ELSE_FACEBOOK, and the first true one wins. If ADS_SHOW_ADS is false or no flag is
     * set, nothing loads. admob_ad_height reaches only the AdMob-only branch; the two fallback
     * branches pass a fixed 60.
     */
    public static void showBannerAd(Activity activity, FrameLayout admob_adaptiveAdContainer, int admob_ad_height, AdRequest admob_adaptive_AdRequest, NativeBannerAd fb_main_native_ad, NativeAdLayout fb_main_native_ad_container) {
        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {
                // Admob Adaptive Banner Ad Only
                AndroidAdsHandler.loadAdMobAdaptiveBannerAd(activity, admob_adaptiveAdContainer, admob_ad_height, Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID, admob_adaptive_AdRequest);
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                //Facebook Native Banner
                AndroidAdsHandler.loadFacebookNativeBannerAd(activity, fb_main_native_ad, fb_main_native_ad_container);
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // Facebook Native Banner Else AdMob Adaptive Banner Ad.
                AndroidAdsHandler.loadFacebookNativeBannerAdElseAdMobAdaptiveBannerAd(activity, fb_main_native_ad, fb_main_native_ad_container, admob_adaptiveAdContainer, 60, Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID, admob_adaptive_AdRequest);
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                // AdMob Adaptive Banner Ad Else Facebook Native Banner Ad.
                AndroidAdsHandler.loadAdMobAdaptiveBannerAdElseFacebookNativeBannerAd(activity, admob_adaptiveAdContainer, 60, Constants.ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID, fb_main_native_ad, fb_main_native_ad_container, admob_adaptive_AdRequest);
            }
        }
    }



    /**
     * Last file name copied into savelist by savefor11.
     */
    static String fileOutput;
    /**
     * Result of savefor11's name match; reset to false before each search.
     */
    static boolean fileAlreadyExists = false;
    /**
     * Bound to the looper of the thread that first loads this class; SaveDialog posts its
     * animation steps on it.
     */
    static final Handler handler = new Handler();
    /**
     * Step counter for SaveDialog's runnable, shared by every call.
     */
    static int count = 0;
    /**
     * Set true at the start of each share or save call. Repost_for_12 and sharefor11 set it false
     * after sharing, so a repeated onResourceReady for that load does nothing more.
     */
    static boolean clicked = true;

    /**
     * Shares a bitmap copy of the picture through MediaStore rather than a file path, and a video
     * as it is. DialogRecentRepost uses this path from Android Q onward.
     */
    public static void Repost_for_12(String url, Context context, String pakagename) {
        clicked = true;
        // A video is sent as itself, not as a still frame: its content URI, or a file path
        // through the FileProvider.
        if (url.endsWith(".mp4")) {
            // A "content:" string is parsed as is. Any other string is treated as a file path and
            // wrapped by the "<package>.provider" FileProvider, which must have that authority
            // declared and the path inside one of its roots, or getUriForFile throws.
            Uri video = url.startsWith("content:") ? Uri.parse(url)
                    : FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(url));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content URI.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("video/*");
            // setPackage limits the share to that one app, so the chooser offers only its targets.
            shareIntent.setPackage(pakagename);
            shareIntent.putExtra(Intent.EXTRA_STREAM, video);
            context.startActivity(Intent.createChooser(shareIntent, "Repost."));
            return;
        }
        // The share happens in the callback once Glide has decoded the image, not on this call.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        Log.d("ImgResource :", resource.toString());
                        // Only .jpg URLs are shared here (an .mp4 was sent above); anything else
                        // loads and is then ignored.
                        if (url.endsWith(".jpg")) {
                            if (resource != null && clicked) {
                                // insertImage stores a new copy in the device image collection on
                                // every share and returns its content URI string, which is shared
                                // instead of the original. Titles use the current milliseconds so
                                // they differ.
                                Uri savedImageURL = Uri.parse(MediaStore.Images.Media.insertImage(
                                        context.getContentResolver(),
                                        resource,
                                        "IMG_" + Calendar.getInstance().getTimeInMillis(), null));
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                shareIntent.setType("*/*");
                                shareIntent.setPackage(pakagename);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, savedImageURL);
                                context.startActivity(Intent.createChooser(shareIntent, "Repost."));
                                // Cleared so a second onResourceReady for this load neither
                                // inserts nor shares again.
                                clicked = false;
                            }
                        }
                    }
                });
    }

    /**
     * Shares a .jpg url the way Repost_for_12's image branch does, but to any app through the
     * chooser, with a subject, a recommendation text and a Play Store link to this app. Non-.jpg
     * urls load and are then ignored.
     */
    public static void sharefor11(String url, Context context) {
        clicked = true;
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        Log.d("ImgResource :", resource.toString());
                        if (url.endsWith(".jpg")) {
                            if (resource != null) {
                                if (clicked) {
                                    Uri savedImageURL = Uri.parse(MediaStore.Images.Media.insertImage(
                                            context.getContentResolver(),
                                            resource,
                                            "IMG_" + Calendar.getInstance().getTimeInMillis(), null));
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("*/*");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, savedImageURL);
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                                    // With recommend "Try" and appname "X", the text is "\nTry
                                    // X\n\n" followed by the store link built from the package
                                    // name.
                                    String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "" + "\n\n";
                                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                    context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));
                                    clicked = false;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shares an existing file path directly through the FileProvider without decoding it, so any
     * file type can be sent. The path must lie inside a FileProvider root, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static void Sharefor10(String path, Context context) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(String.valueOf(file)));
        Intent Shar = new Intent(Intent.ACTION_SEND);
        // "*/*" lets the chooser offer any app that accepts the shared file.
        Shar.setType("*/*");
        Shar.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
        Shar.putExtra(Intent.EXTRA_STREAM, uri);
        String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "" + "\n\n";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Shar.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The intent is wrapped in a chooser twice; only the outer chooser carries the share_via
        // title.
        context.startActivity(Intent.createChooser(Intent.createChooser(Shar, null), context.getResources().getString(R.string.share_via)));
    }

    /**
     * Sets clicked like the share methods, and saves only if the folder can be listed. A null
     * listing saves nothing. The caller's savelist is refilled with the names found.
     */
    public static void savefor11(String Foldername, Context context, String path, ArrayList<String> savelist, Dialog dialog) {
        clicked = true;
        Glide.with(context)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        if (clicked) {
                            Log.d("ImgResource :", path);
                            // Target folder is Downloads/<Foldername>, created on first use.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + Foldername);
                            if (!file.exists()) {
                                file.mkdirs();
                            }


                            File fileForGTbusiness = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
                            if (!fileForGTbusiness.exists()) {
                                fileForGTbusiness.mkdirs();
                            }
                            // n becomes a random number from 0 to 9999, for example 4821, used as
                            // a name suffix.
                            int n = 10000;
                            Random generator = new Random();
                            n = generator.nextInt(n);
                            // Splitting on the URL-encoded ".Statuses/" segment leaves the text
                            // after it in temp[1]. The path must contain that segment and at least
                            // 30 characters after it, otherwise temp[1] or substring throws. For
                            // example, "...%2F.Statuses%2Fabcdefghijklmnopqrstuvwxyz0123456.jpg"
                            // keeps "abcdefghijklmnopqrstuvwxyz0123".
                            String[] temp = path.split(".Statuses%2F");
                            String NewFileii = temp[1];
                            NewFileii = NewFileii.substring(0, 30);
                            Log.d("NewFileii :", NewFileii);
                            // The name is the 30-character prefix, a dash, n and ".jpg", e.g.
                            // "abcd…0123-4821.jpg". Because the suffix is random, a second save of
                            // the same status gets a different name, so duplicates are found by
                            // the prefix match below rather than by the full name.
                            String fname = NewFileii + "-" + n + ".jpg";
                            File file1 = new File(file, fname);

                            File file1forGTbusiness = new File(fileForGTbusiness, fname);


                            File[] allFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + Foldername).listFiles();
                            if (allFiles != null) {
                                if (allFiles.length != 0) {

                                    // savelist belongs to the caller: it is cleared and refilled
                                    // with every name in the folder, subfolder names included.
                                    savelist.clear();
                                    for (File Files : allFiles) {
                                        fileOutput = Files.getName();
                                        savelist.add(fileOutput);
                                    }
                                    fileAlreadyExists = false;
                                    // Any existing name that contains the prefix counts as already
                                    // saved. In that case a toast appears and nothing is written.
                                    for (int i = 0; i < savelist.size(); i++) {
                                        if (savelist.get(i).contains(NewFileii)) {
                                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                            fileAlreadyExists = true;
                                            break;
                                        }
                                    }
                                    if (!fileAlreadyExists) {

                                        // try-with-resources closes the stream again after the
                                        // explicit close; closing a FileOutputStream twice has no
                                        // further effect.
                                        try (FileOutputStream outputStream = new FileOutputStream(file1)) {

                                            // Re-encoding the decoded bitmap as JPEG at quality 90
                                            // means the saved file is not byte-identical to the
                                            // source.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                                            outputStream.flush();
                                            outputStream.close();
                                            // The dialog is reached only after a successful write;
                                            // on any exception the toast shows the exception text
                                            // instead.
                                            SaveDialog(dialog, context);

                                        } catch (Exception e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Empty-folder branch. The dialog is started once the main copy
                                    // is written. A
                                    // second copy goes to the GT business folder and is deleted as
                                    // soon as it is written.
                                    if (file1.exists()) {
                                        // file1 carries a fresh random suffix; the delete covers a
                                        // name that happens to be taken already.
                                        file1.delete();
                                    }
                                    try (FileOutputStream outputStream = new FileOutputStream(file1)) {
                                        resource.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                                        outputStream.flush();
                                        outputStream.close();

                                        SaveDialog(dialog,context);

                                        try (FileOutputStream GTbusinessoutputStream = new FileOutputStream(file1forGTbusiness)) {
                                            resource.compress(Bitmap.CompressFormat.JPEG, 90, GTbusinessoutputStream);
                                            GTbusinessoutputStream.flush();
                                            GTbusinessoutputStream.close();
                                        }
                                        file1forGTbusiness.delete();
                                    } catch (Exception e) {
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Copies the file at uri byte for byte, without re-encoding, to
     * Downloads/<Foldername>/<filname>, then to the second folder, and asks the media scanner to
     * index the main copy. The duplicate test runs before copying, so the dialog can appear even
     * if the copy then fails. FileOutputStream truncates, so an existing file of that name is
     * overwritten either way.
     */
    public static void Savefor10(String filname, String Foldername, String uri, Context context, Dialog dialog) {
        File fileForGTbusiness = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
        if (!fileForGTbusiness.exists()) {
            fileForGTbusiness.mkdirs();
        }

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + Foldername);
        if (!file.exists()) {
            file.mkdirs();
        }

        // uri here is a plain file path, not a content URI; both File objects name the same
        // source.
        File sourceFileproduresorce = new File(uri);
        File sourceFileproduresorceforGTbusiness = new File(uri);

        File destinationFileproduresorce = new File(file, filname);
        File destinationFileproduresorceforGTbusiness = new File(fileForGTbusiness, filname);

        File getExtarnalStoragefile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + Foldername);
        // imageReader collects only .jpg files from the folder and its subfolders. A destination
        // such as "clip.mp4" is therefore never found, and the dialog is shown for it every time.
        ArrayList Check_file = imageReader(getExtarnalStoragefile);
        // ArrayList.contains uses File.equals, which compares abstract paths. It matches because
        // both paths are built from the same Downloads folder string and name.
        if (Check_file.contains(destinationFileproduresorce)) {
            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
        } else {
            SaveDialog(dialog, context);
        }

        try {
            try (FileInputStream fileinput1 = new FileInputStream(sourceFileproduresorce);
                 FileOutputStream fileoutput1 = new FileOutputStream(destinationFileproduresorce)) {
                FileChannel Inputchannel1 = fileinput1.getChannel();
                FileChannel outputchannel1 = fileoutput1.getChannel();
                // transferTo copies from position 0 for the full source size channel to channel,
                // without a user buffer.
                Inputchannel1.transferTo(0, Inputchannel1.size(), outputchannel1);
                fileinput1.close();
                fileoutput1.close();
            }

            try (FileInputStream fileinput = new FileInputStream(sourceFileproduresorceforGTbusiness);
                 FileOutputStream fileoutput = new FileOutputStream(destinationFileproduresorceforGTbusiness)) {
                FileChannel Inputchannel = fileinput.getChannel();
                FileChannel outputchannel = fileoutput.getChannel();
                Inputchannel.transferTo(0, Inputchannel.size(), outputchannel);
                fileinput.close();
                fileoutput.close();
            }

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(destinationFileproduresorce);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
            // Deleting a directory succeeds only when it is empty. At this point the folder still
            // holds the copy, so it stays; the copy itself is removed on the next line.
            fileForGTbusiness.delete();
            destinationFileproduresorceforGTbusiness.delete();

        } catch (FileNotFoundException e) {
            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Returns every .jpg under root, recursing into subfolders. Each directory level is sorted
     * newest first, and a subfolder's files are inserted at that subfolder's place in the order.
     * Example: a.jpg at time 5 and folder sub at time 7 holding b.jpg give [b.jpg, a.jpg]. A root
     * that is not a directory or cannot be listed gives an empty list.
     */
    static ArrayList<File> imageReader(File root) {
        ArrayList<File> all_files = new ArrayList<>();
        File[] files = root.listFiles();
        if (files == null) {
            return all_files;
        }
        // Sorts by descending lastModified. Equal times compare as 0 and keep their array order,
        // since Arrays.sort on objects is stable.
        Arrays.sort(files, (file, t1) -> {
            if (file.lastModified() > t1.lastModified()) {
                return -1;
            } else if (file.lastModified() < t1.lastModified()) {
                return +1;
            } else {
                return 0;
            }
        });
        for (File singleFile : files) {
            if (singleFile.isDirectory()) {
                all_files.addAll(imageReader(singleFile));
            } else {
                // The match is case-sensitive, so ".JPG" and ".jpeg" files are skipped.
                if (singleFile.getName().endsWith(".jpg")) {
                    all_files.add(singleFile);
                }
            }
        }
        System.out.println("All_files :" + all_files);
        return all_files;
    }

    /**
     * getLaunchIntentForPackage returns null when the package has nothing to launch, and any
     * exception from starting it is caught and shown as error. The preference flag in MyPrefs is
     * set to true whether or not the launch worked.
     */
    public static void openApp(Context context, String package_name, String preference, String error) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(package_name));
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), error, Toast.LENGTH_SHORT).show();

        }
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean(preference, true);
        // apply writes the change asynchronously.
        editor.apply();
    }

    /**
     * Asks for confirmation and then reposts to pakagename. On API 29 (Q) and later it uses
     * Repost_for_12, which accepts content: URIs and shares images through MediaStore. Below that
     * it uses Repost_for_10, which needs a file path.
     */
    public static void DialogRecentRepost(Context context, String String_title, String String_message, String String_button, String uri, String pakagename) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(String_title);
        alertDialog.setMessage(String_message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, String_button,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Repost_for_12(uri, context, pakagename);
                    } else {
                        Repost_for_10(uri, context, pakagename);
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Same confirmation, but it always uses Repost_for_10 whatever the version, so uri must be a
     * file path covered by the FileProvider.
     */
    public static void DialogSavedRepost(Context context, String String_title, String String_message, String String_button, String uri, String pakagename) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(String_title);
        alertDialog.setMessage(String_message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, String_button,
                (dialog, which) -> {
                    dialog.dismiss();
                    Repost_for_10(uri, context, pakagename);
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Confirmation in the myDialog style before openApp. The button colors are set after show()
     * because AlertDialog's getButton returns null until the dialog is shown.
     */
    public static void OpenApp(Context context, String String_title, String String_message, String String_button, String package_name, String preference, String error) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.myDialog).create();
        alertDialog.setTitle(String_title);
        alertDialog.setMessage(String_message);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, String_button,
                (dialog, which) -> {
                    dialog.dismiss();
                    openApp(context, package_name, preference, error);
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

    /**
     * Puts the save animation layout into the dialog and makes it non-cancelable. The runnable
     * then fires at 0 s, 3 s, 6 s and 9 s: the first run sets count to 1, the second sets it to 2
     * and tints txt_done, the third sets it to 3 and dismisses, and the fourth finds 3 < 3 false
     * and ends the chain.
     */
    public static void SaveDialog(Dialog dialog, Context context) {
        dialog.setContentView(R.layout.anim_save);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView textView = dialog.findViewById(R.id.txt_done);
        dialog.setCancelable(false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (count++ < 3) {
                    if (count == 2) {
                        textView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_toolbar)));
                    } else {
                        if (count == 3) {
                            dialog.dismiss();
                        }
                    }
                    handler.postDelayed(this, 3000);
                }
            }
        };
        // Clears any chain left from an earlier call, so two chains never advance the shared count
        // together.
        handler.removeCallbacksAndMessages(null);
        handler.post(runnable);
        if (!dialog.isShowing()) {
            dialog.show();

        }
        // handler.post only queues the runnable, so when this is called on the handler's thread,
        // this reset runs before the first step and that step sees count 0.
        count = 0;
    }

    /**
     * Deletes the file if it exists and, 500 ms later, broadcasts a media scan of its path so the
     * media index drops it. A missing path does nothing.
     */
    public static void Delete(String videofilepath, ArrayList Videoslist, Activity activity) {
        File file = new File(videofilepath);
        if (file.exists()) {
            file.getAbsoluteFile().delete();
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_delete), Toast.LENGTH_SHORT).show();
            // new Handler() binds to the calling thread's looper, so Delete must be called on a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(Uri.fromFile(file));
                        activity.sendBroadcast(mediaScanIntent);
                    } catch (Exception e) {
                    }

                }
            }, 500);
        }
    }

    /**
     * Sends the file straight to pakgename without a chooser, with a subject, recommendation text
     * and store link. startActivity throws ActivityNotFoundException if that app is not installed.
     */
    public static void Repost_for_10(String uri, Context context, String pakgename) {
        File File = new File(uri);
        Uri shareintent = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(String.valueOf(File)));
        Intent Share = new Intent(Intent.ACTION_SEND);
        Share.setType("*/*");
        Share.setPackage(pakgename);
        Share.putExtra(Intent.EXTRA_STREAM, shareintent);
        Share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.appname));
        String shareMessage = "\n" + context.getString(R.string.recommend) + " " + context.getString(R.string.appname) + "" + "\n\n";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        context.startActivity(Share);
    }
}
