/*
 * Shows status images in a RecyclerView grid and lets the user open, save, share, repost and
 * multi-select them, with interstitial ads put in front of every third save. onCreateViewHolder
 * starts an ad load chosen by the Constants flags and builds the Image helper over the same list.
 * Click handlers resolve paths through that helper, so it must exist before any bind. Saving takes
 * two routes: on API 30 and up savefor11 decodes the image with Glide and writes a new JPEG, and
 * below that the original bytes are copied into Download/StatusSaver_GT_Business and announced to
 * the media scanner. When an ad is shown, the save is deferred to the ad's dismissal callback,
 * which reads the shared fields savePending, pos and currentPath. SaveDialog then shows a timed
 * confirmation driven by the shared handler and the count field.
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
 * Besides binding rows, the adapter keeps the multi-selection state and the ad objects that the
 * save and thumbnail clicks share.
 */
public class Image_business extends RecyclerView.Adapter<ImageViewHolder>{

    /**
     * This is cast to Activity when AdMob ads are shown and in SaveDialog, so the adapter must be
     * built with an Activity context or those casts throw ClassCastException.
     */
    Context context;
    Dialog dialog;
    /**
     * Static, so it holds the last position acted on across every instance of this adapter, not
     * just this one.
     */
    public static int ps3;
    String currentPath,fileOutput;
    AdRequest adRequest;
    /**
     * savePending is set to 1 by the save click and read by the Facebook dismissal listeners to
     * decide whether to save. count is the SaveDialog tick counter. pos is the position stored
     * just before a Facebook ad is shown, because those listeners receive no position of their
     * own.
     */
    int savePending,count,pos;

    /**
     * Only true entries are stored, because selectView deletes a key instead of storing false, so
     * size() equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    /**
     * Final reference handed to the Image helper as well; updateData changes it in place, so both
     * see the same contents.
     */
    private final ArrayList<Model> arrayList;
    /**
     * Rebuilt in every onCreateViewHolder; all click handlers read paths through it rather than
     * through arrayList directly.
     */
    Image waImageAdapter;
    /**
     * Raw list filled by imageReader; its elements are File objects, and contains() on it relies
     * on File.equals path comparison.
     */
    ArrayList list;
    String switchdata;
    SharedPreferences sharedpreferences;
    /**
     * Handler() binds to the Looper of the thread that constructs the adapter, so construction
     * must happen on a Looper thread such as the main thread.
     */
    final Handler handler = new Handler();
    /**
     * Set true before each Glide share request and cleared after the first chooser launch, so a
     * second resource delivery for the same request opens nothing.
     */
    private boolean clicked = true;
    private AbstractAdListener abstractAdListener;
    private boolean fileAlreadyExists;
    /**
     * Only ever set to true in this class, so the Facebook error handler retries AdMob at most
     * once per adapter instance.
     */
    boolean adMobRetried;
    /**
     * File names found in the save folder, refilled by savefor11 for its duplicate check; a fresh
     * list is created on each bind.
     */
    ArrayList<String> savelist;
    /**
     * Every path in list order, handed to the full-screen viewer so that it can page through all
     * items.
     */
    ArrayList<String> mylist;
    /**
     * Replaced by each Facebook load path. The save click reads this field at click time, so it
     * always sees the most recently created instance.
     */
    InterstitialAd fInterstitialAd;
    private AbstractAdListener interstitialAdListener;
    /**
     * Tag string passed to the full-screen viewer along with the paths.
     */
    String data;



    /**
     * Starts with an empty selection; no ads are loaded here, that happens when view holders are
     * created.
     */
    public Image_business(Context context, ArrayList<Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        mSelectedItemsIds=new SparseBooleanArray();

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView draws nothing instead of throwing.
        if (arrayList != null) {
            return arrayList.size();
        } else {
            return 0;
        }

    }





    /**
     * For one position, loads the thumbnail and attaches the view, save, share and repost
     * handlers. Each handler captures the final position, so it acts on the item that was bound,
     * not on one picked at click time.
     */
    @Override
    public void onBindViewHolder(final ImageViewHolder holder,  final int position) {

        // Sizes the decode to the cell's current width and height and crops it to fill the cell.
        RequestOptions options = new RequestOptions()
                .override(holder.imageView.getWidth(),holder.imageView.getHeight())
                .centerCrop();


        // Read on every bind, so a change to the stored switch shows on the next bind of each row.
        sharedpreferences = context.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);
        switchdata = sharedpreferences.getString("SWenable",null);

        adRequest = new AdRequest.Builder().build();
        // Made here only when no ad load has made one. The save click reads the field, so it sees
        // whichever instance the latest ad load left.
        if (fInterstitialAd == null) {
            fInterstitialAd=new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        }


        //Hide Save Btn ...
        try {
            // contains() means any stored value holding that text hides the button. INVISIBLE
            // keeps its space, so the row layout does not shift.
            if (switchdata != null && switchdata.contains("SWenable")) {
                holder.save.setVisibility(View.INVISIBLE);
            }else {
                holder.save.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){}



        // A new list per bind; savefor11 clears it before scanning, so it only reflects the latest
        // scan of the folder.
        savelist = new ArrayList<>();


        // VERSION_CODES.Q is API 29, so this branch covers API 30 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

            Glide.with(context).asBitmap().apply(options).load(arrayList.get(position).getPath()).into(holder.imageView);

            mylist = new ArrayList<>();
            mylist.add(arrayList.get(position).getPath());
            holder.imageViewplay.setVisibility(View.INVISIBLE);

            //Collect all paths for the full-screen viewer...

            mylist = new ArrayList<>();
            // Index i here matches adapter position i, which lets the viewer start at the tapped
            // position inside the full list.
            for (int i = 0; i < arrayList.size(); i++) {
                mylist.add(arrayList.get(i).getPath());
            }
            Log.d("Uriarraylist", mylist.toString());


            // Opens the viewer straight away; this path does not advance the ad counter that
            // clickThumbnail uses.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data = "Wtsap_business";
                    String stringPosition = waImageAdapter.getItem(position).getPath();
                    ps3 = position;
                    Image.ViewThumbnail(context, stringPosition, position, mylist,data);

                }
            });

        }else {


            //image view...
            Glide.with(context).asBitmap()
                    .apply(options)
                    .load(arrayList.get(position).getPath())
                    .into(holder.imageView);
            // GONE here collapses the play icon's space, whereas the API 30 branch uses INVISIBLE,
            // which keeps it.
            holder.imageViewplay.setVisibility(View.GONE);

            //Click imageView for View Image on Full Screen...
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data = "Wtsap_business";
                    String stringPosition = waImageAdapter.getItem(position).getPath();
                    ps3 = position;
                    Image.ViewThumbnail(context, stringPosition, position, mylist, data);
                }
            });

        }

        //Create Dialog.
        dialog = new Dialog(context);

        //Save Action : Click Save Btn to Get Image in SD Card.
        holder.save.setOnClickListener(new View.OnClickListener() {
            // SplashActivityMain.count is static and also advanced by clickThumbnail. With a count
            // of 1 before a tap, taps raise it to 2 and then 3, so the second save runs at once
            // and the third tries to show an ad. The same happens again at 6, 9 and so on.
            @Override
            public void onClick(View v) {


                savePending = 1;
                SplashActivityMain.count++;
                if (SplashActivityMain.count % 3 == 0) {
                    // The Facebook ad is tried first. The save then runs in that ad's
                    // onInterstitialDismissed listener, which reads pos and savePending set here.
                    if (fInterstitialAd.isAdLoaded()) {
                        pos = position;
                        fInterstitialAd.show();
                    }else if (Utils.mInterstitialAd != null) {
                        Utils.mInterstitialAd.show((Activity) context);


                        // The callback is attached after show(). The save runs on dismissal.
                        // If the ad fails to show, the save runs all the same. The held ad is
                        // cleared once it shows, so the same AdMob ad is never shown twice.
                        Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Utils.mInterstitialAd = null;

                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                                onAdDismissedFullScreenContent();

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                //current status path
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    // currentPath is assigned before the call because savefor11
                                    // reads the field and takes no argument.
                                    currentPath = waImageAdapter.getItem(position).getPath();
                                    savefor11();
                                } else {


                                    // The new name is the text after the last slash, so
                                    // "/a/b/photo1.jpg" gives "photo1.jpg". With no slash,
                                    // lastIndexOf returns -1 and the whole path is kept.
                                    String outputFile = waImageAdapter.getItem(position).getPath();
                                    //current status img name
                                    String newFileName = outputFile.substring(outputFile.lastIndexOf("/") + 1);
                                    ps3 = position;

                                    // mkdirs is a no-op when the folder already exists;
                                    // imageReader needs the folder to exist, because it sorts the
                                    // array returned by listFiles.
                                    File pic = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                                    pic.mkdirs();

                                    File outputImage = new File(outputFile);
                                    File inputImage = new File(pic, newFileName);
                                    // File.equals compares paths. Both sides are built from pic,
                                    // so they share the same storage root.
                                    list = imageReader(pic);

                                    // The toast only reports a name match; the copy below still
                                    // runs either way and rewrites the file of that name with the
                                    // source bytes.
                                    if (list.contains(inputImage)) {
                                        Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                                    } else {
                                        SaveDialog();
                                    }

                                    // try-with-resources closes both streams even when the
                                    // transfer throws; opening the FileOutputStream truncates any
                                    // existing target first.
                                    try (FileInputStream in = new FileInputStream(outputImage);
                                         FileOutputStream out = new FileOutputStream(inputImage)) {

                                        FileChannel inChannel = in.getChannel();
                                        FileChannel outChannel = out.getChannel();
                                        // Copies from offset 0 for the source's full size in a
                                        // single channel-to-channel call.
                                        inChannel.transferTo(0, inChannel.size(), outChannel);

                                        in.close();
                                        out.close();

                                        //for media scanner, File in Gallery ...
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(inputImage));
                                        // The scan broadcast lets the gallery pick up the new file
                                        // without waiting for a full rescan.
                                        context.sendBroadcast(intent);


                                    } catch (FileNotFoundException e) {
                                        // FileNotFoundException arises when the source is gone or
                                        // the target cannot be created; every failure ends as a
                                        // toast plus a stack trace, and nothing is retried.
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();

                                    }
                                }

                                // Preload the next interstitial ad.
                                InterstitialAd interstitialAd = fInterstitialAd;
                                // Loads a fresh Facebook ad after the AdMob ad is dismissed, so
                                // that a later third save can find one loaded.
                                interstitialAd.loadAd(
                                        interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                            }
                        });
                    } else {
                        // No ad is ready, so the save runs at once and the user is not made to
                        // wait for an ad.
                        Log.d("error", "The interstitial ad wasn't ready yet.");

                        //current status path
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            currentPath = waImageAdapter.getItem(position).getPath();
                            savefor11();
                        } else {


                            // Same copy sequence as in the dismissal callback, run without an ad.
                            String outputFile = waImageAdapter.getItem(position).getPath();
                            //current status img name
                            String newFileName = outputFile.substring(outputFile.lastIndexOf("/") + 1);
                            ps3 = position;

                            File pic = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                            pic.mkdirs();

                            File outputImage = new File(outputFile);
                            File inputImage = new File(pic, newFileName);
                            list = imageReader(pic);

                            if (list.contains(inputImage)) {
                                Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                            } else {
                                SaveDialog();
                            }

                            try (FileInputStream in = new FileInputStream(outputImage);
                                 FileOutputStream out = new FileOutputStream(inputImage)) {

                                FileChannel inChannel = in.getChannel();
                                FileChannel outChannel = out.getChannel();
                                inChannel.transferTo(0, inChannel.size(), outChannel);

                                in.close();
                                out.close();

                                //for media scanner, File in Gallery ...
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(inputImage));
                                context.sendBroadcast(intent);


                            } catch (FileNotFoundException e) {
                                Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            } catch (Exception e) {
                                Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();

                            }
                        }


                    }
                }else{

                    //current status path
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        // Counts that are not a multiple of three save directly, through the same
                        // two routes as above.
                        currentPath = waImageAdapter.getItem(position).getPath();
                        savefor11();
                    } else {


                        String outputFile = waImageAdapter.getItem(position).getPath();
                        //current status img name
                        String newFileName = outputFile.substring(outputFile.lastIndexOf("/") + 1);
                        ps3 = position;

                        File pic = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                        pic.mkdirs();

                        File outputImage = new File(outputFile);
                        File inputImage = new File(pic, newFileName);
                        list = imageReader(pic);

                        if (list.contains(inputImage)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                        } else {
                            SaveDialog();
                        }

                        try (FileInputStream in = new FileInputStream(outputImage);
                             FileOutputStream out = new FileOutputStream(inputImage)) {

                            FileChannel inChannel = in.getChannel();
                            FileChannel outChannel = out.getChannel();
                            inChannel.transferTo(0, inChannel.size(), outChannel);

                            in.close();
                            out.close();

                            //for media scanner, File in Gallery ...
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(inputImage));
                            context.sendBroadcast(intent);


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



        //Share Action...
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On API 30 and up the image goes through Glide and MediaStore; below that the
                // original file is shared through a FileProvider URI.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    currentPath = waImageAdapter.getItem(position).getPath();
                    sharefor11(currentPath);
                } else {

                    String outputFile = waImageAdapter.getItem(position).getPath();
                    ps3 = position;

                    Intent shareK = new Intent(Intent.ACTION_SEND);
                    shareK.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // The authority must match a FileProvider declared as the package name plus
                    // ".provider"; getUriForFile throws IllegalArgumentException for a file
                    // outside its configured paths.
                    Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider",new File(outputFile));

                    // image/* lets the chooser offer the apps that accept images.
                    shareK.setType("image/*");
                    shareK.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    shareK.putExtra(Intent.EXTRA_STREAM, uri);
                    // The shared text is the localized recommend string, a space, then the app
                    // name, with blank lines around it; the store link is appended below.
                    String shareBody = "\n" +context.getResources().getString(R.string.recommend)+" "+context.getString(R.string.appname)+"\n\n";
                    shareK.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id="
                            + context.getPackageName());
                    context.startActivity(Intent.createChooser(shareK, "Share via"));



                }

            }
        });

        //Repost Action...
        holder.repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is resolved when the button is tapped and handed, together with the
                // target package, to the Utils repost dialog.
                currentPath = waImageAdapter.getItem(position).getPath();
                Utils.DialogRecentRepost(context,context.getString(R.string.repost),context.getString(R.string.repost_txt_busniess),context.getString(R.string.repost),currentPath,
                        "com.whatsapp.w4b");

            }
        });


        // Show selection state of the list item
        if (mSelectedItemsIds.get(position)) {
            // A selected row is dimmed to 0.7 alpha and shows the check mark.
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder. imageView.setAlpha(0.7f);
            holder. save.setAlpha(0.7f);
            holder. share.setAlpha(0.7f);
            holder. repost.setAlpha(0.7f);


        } else {
            // Recycled holders may still carry the dimmed look of an earlier row, so the
            // unselected branch restores full alpha explicitly.
            holder.imageViewCheck.setVisibility(View.GONE);
            holder. imageView.setAlpha(1.0f);
            holder. save.setAlpha(1.0f);
            holder. share.setAlpha(1.0f);
            holder. repost.setAlpha(1.0f);


        }

    }



    /**
     * Requests a half-size thumbnail alongside the full bitmap, and the clicked flag lets only the
     * first delivery launch a chooser. setPackage limits the share to one target app.
     */
    public void Repost_Glide(final String path){
        clicked = true;

        Glide.with(context)
                .asBitmap()
                .load(path)
                .thumbnail(0.5f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        Log.d("ImgResource :",resource.toString());
                        // The check reads the currentPath field, not the path argument, so callers
                        // set currentPath first; only paths ending in lower-case ".jpg" are
                        // shared.
                        if(currentPath.endsWith(".jpg")){
                            if(resource!=null && clicked) {

                                // insertImage adds a new gallery entry named IMG_ followed by the
                                // current time in milliseconds, so each share creates another
                                // copy.
                                Uri uri =Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), resource , "IMG_"+ Calendar.getInstance().getTimeInMillis(), null));
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                share.setType("image/*");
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
     * Decodes the path with Glide, inserts the bitmap into MediaStore and opens a share chooser
     * for the resulting URI, once per call thanks to clicked.
     */
    public void sharefor11(final String path){
        clicked = true;

        Glide.with(context)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        Log.d("ImgResource :",resource.toString());
                        if(currentPath.endsWith(".jpg")) {
                            if (resource != null && clicked) {

                                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), resource, "IMG_" + Calendar.getInstance().getTimeInMillis(), null));

                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("*/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                                String shareBody = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id="
                                        + context.getPackageName());
                                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));
                                clicked = false;
                            }
                        }
                    }
                });
    }


    /**
     * Needs currentPath to be set before the call. The path is copied into a local at once, so a
     * later change to currentPath does not affect this request.
     */
    public void savefor11(){
        clicked = true;
        fileAlreadyExists = false;
        final String path = currentPath;
        Glide.with(context)
                .asBitmap()
                .load(currentPath)
                .into(new SimpleTarget<Bitmap>() {
                    // per request, so a second quick save is not blocked by the first
                    boolean clicked = true;
                    boolean fileAlreadyExists = false;

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // clicked lets only the first delivered bitmap of this request through.
                        if (clicked) {

                            Log.d("ImgResource :", path);


                            // Unlike the copy route, this folder is resolved through the public
                            // Downloads directory.
                            File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
                            if (!pic.exists()) {
                                if (pic.mkdirs()) {
                                    Log.d("dir", "Directory created");
                                }
                            }

                            // nextInt(10000 - 0) + 0 gives a value from 0 to 9999, used to vary
                            // the file name.
                            Random r = new Random();
                            int Low = 0;
                            int High = 10000;
                            int randomSuffix = r.nextInt(High - Low) + Low;
                            //status img name
                            String newFileName = path.split(".Statuses%2F")[1].substring(0, 30);
                            Log.d("NewFileii :", newFileName);

                            // The line above keeps the first 30 characters after the split marker,
                            // so with a suffix of 4821 the file becomes "<those 30
                            // chars>-4821.jpg". The split pattern is a regular expression whose
                            // leading dot matches any one character. A path without the marker, or
                            // with fewer than 30 characters after it, throws inside this callback.
                            File inputImage = new File(pic, newFileName + "-" + randomSuffix + ".jpg");
                            // listFiles returns null when the folder is missing or unreadable;
                            // then nothing is written and no message is shown.
                            File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business").listFiles();
                            if (files != null) {


                                // With files present, a duplicate is any existing name containing
                                // the 30-character prefix, so the random suffix does not defeat
                                // the check.
                                if (!(files.length == 0)) {
                                    savelist.clear();
                                    for (File file : files) {
                                        fileOutput = file.getName();
                                        System.out.println(fileOutput);
                                        savelist.add(fileOutput);
                                        Log.d("MyFile :", "File Output: " + fileOutput + ", Sub str: " + newFileName);
                                    }

                                    for (int i = 0; i < savelist.size(); i++) {
                                        // The first name that matches stops the scan and blocks
                                        // the write for this request.
                                        if (savelist.get(i).contains(newFileName)) {
                                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                                            fileAlreadyExists = true;
                                            break;
                                        }
                                    }

                                    if (!fileAlreadyExists) {

                                        try (FileOutputStream os = new FileOutputStream(inputImage)) {
                                            // The bitmap is re-encoded as JPEG at quality 90, so
                                            // the saved file is a new encoding, not a byte copy of
                                            // the status.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 90, os);
                                            os.flush();
                                            os.close();

                                            // The confirmation dialog appears only after the write
                                            // and flush succeed.
                                            SaveDialog();
                                        } catch (Exception e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }


                                } else {
                                    // An empty folder skips the duplicate check; the exists test
                                    // only guards against the same random name.
                                    if (inputImage.exists()) {
                                        inputImage.delete();
                                    }
                                    try (FileOutputStream os = new FileOutputStream(inputImage)) {
                                        resource.compress(Bitmap.CompressFormat.JPEG, 90, os);
                                        os.flush();
                                        os.close();

                                        SaveDialog();
                                    } catch (Exception e) {
                                        Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            }


                            // Cleared after the first delivery, so any later resource callback for
                            // this request does nothing.
                            clicked=false;
                        }
                    }
                });
    }


    /**
     * Collects .jpg files under root, recursing into subfolders. Each folder's entries are sorted
     * newest first, and a subfolder's files are spliced in where that subfolder sorts. Root must
     * be listable, since Arrays.sort throws on the null array that listFiles returns for a missing
     * folder.
     */
    ArrayList<File> imageReader(File root) {

        ArrayList imageFiles = new ArrayList();
        File[] files = root.listFiles();
        Arrays.sort(files, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // A larger lastModified sorts first, which gives descending time. Equal times
                // return 0, and Arrays.sort on objects is stable, so ties keep their listing
                // order.
                if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                    return -1;
                } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                    return +1;
                } else {
                    return 0;
                }
            }
        });
        for (File file : files) {
            if (file.isDirectory()) {
                imageFiles.addAll(imageReader(file));
            } else {
                // endsWith is case-sensitive, so names ending in ".JPG" or ".jpeg" are left out.
                if (file.getName().endsWith(".jpg")) {
                    imageFiles.add(file);

                }
            }
        }
        System.out.println("All_files :" + imageFiles);
        return imageFiles;
    }




    /**
     * Inflates a cell and starts an ad load each time a holder is created. The flags are checked
     * in order, so the first one that is true picks the strategy.
     */
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imagelist_item, viewGroup, false);


        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // Facebook is loaded first. On error, AdMob is loaded through Utils; on dismissal,
                // the pending save runs for pos and the ad is loaded again.
                fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        super.onError(ad, adError);

                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        super.onInterstitialDismissed(ad);
                        // Only a save click sets savePending, so a dismissal that savePending does
                        // not flag just reloads the ad.
                        if (savePending == 1) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                currentPath = waImageAdapter.getItem(pos).getPath();
                                savefor11();
                            } else {
                                currentPath = waImageAdapter.getItem(pos).getPath();
                                //current status img name
                                String newFileName = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                                ps3 = pos;

                                File pic = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                                pic.mkdirs();

                                File outputImage = new File(currentPath);
                                File inputImage = new File(pic, newFileName);
                                list = imageReader(pic);

                                if (list.contains(inputImage)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                                } else {
                                    SaveDialog();
                                }

                                try (FileInputStream in = new FileInputStream(outputImage);
                                     FileOutputStream out = new FileOutputStream(inputImage)) {

                                    FileChannel inChannel = in.getChannel();
                                    FileChannel outChannel = out.getChannel();
                                    inChannel.transferTo(0, inChannel.size(), outChannel);

                                    in.close();
                                    out.close();

                                    //for media scanner, File in Gallery ...
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(inputImage));
                                    context.sendBroadcast(intent);


                                } catch (FileNotFoundException e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();

                                }
                            }
                            InterstitialAd interstitialAd = fInterstitialAd;
                            interstitialAd.loadAd(
                                    interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                        }
                        InterstitialAd interstitialAd2 = fInterstitialAd;
                        interstitialAd2.loadAd(
                                interstitialAd2.buildLoadAdConfig().withAdListener(this).build());

                    }
                };

                // Starts the first load with the listener built above; later loads reuse it
                // through this.
                InterstitialAd interstitialAd = fInterstitialAd;
                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                loadAdMobInterstitialAd();
            }
        }




        // Built over the same list object before the holder is returned, so that the handlers
        // attached in the following bind can resolve paths through it.
        waImageAdapter = new Image(context, arrayList);
        waImageAdapter.notifyDataSetChanged();

        return new ImageViewHolder(view);
    }


    /**
     * AdMob is tried first. On failure a Facebook ad is loaded, and that listener's error handler
     * calls back here once.
     */
    private void loadAdMobInterstitialAd() {
        // A new request is built on every call, including the retry from the Facebook error
        // handler.
        adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        Utils.mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");



                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ContentValues", loadAdError.getMessage());
                        // Cleared so that callers fall through to the Facebook ad or to an
                        // immediate action instead of showing a failed ad.
                        Utils.mInterstitialAd = null;

                        // When AdMob fails, a Facebook ad is created and loaded with a listener
                        // that also carries out pending saves.
                        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                        abstractAdListener = new AbstractAdListener() {
                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError error) {
                                super.onError(ad, error);

                                // Combined with the flag, this bounds the ping-pong between the
                                // two networks to a single extra AdMob attempt.
                                if (!adMobRetried) {
                                    adMobRetried = true;
                                    loadAdMobInterstitialAd();
                                }

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {

                                super.onInterstitialDismissed(ad);
                                // The same pending-save handling as the Facebook-first listener,
                                // keyed on savePending and pos.
                                if (savePending == 1) {
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                        currentPath = waImageAdapter.getItem(pos).getPath();
                                        savefor11();
                                    } else {
                                        currentPath = waImageAdapter.getItem(pos).getPath();
                                        //current status img name
                                        String newFileName = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                                        ps3 = pos;

                                        File pic = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                                        pic.mkdirs();

                                        File outputImage = new File(currentPath);
                                        File inputImage = new File(pic, newFileName);
                                        list = imageReader(pic);

                                        if (list.contains(inputImage)) {
                                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                                        } else {
                                            SaveDialog();
                                        }

                                        try (FileInputStream in = new FileInputStream(outputImage);
                                             FileOutputStream out = new FileOutputStream(inputImage)) {

                                            FileChannel inChannel = in.getChannel();
                                            FileChannel outChannel = out.getChannel();
                                            inChannel.transferTo(0, inChannel.size(), outChannel);

                                            in.close();
                                            out.close();

                                            //for media scanner, File in Gallery ...
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(inputImage));
                                            context.sendBroadcast(intent);


                                        } catch (FileNotFoundException e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();

                                        }
                                    }
                                }
                                InterstitialAd interstitialAd = fInterstitialAd;
                                interstitialAd.loadAd(
                                        interstitialAd.buildLoadAdConfig().withAdListener(this).build());

                            }
                        };

                        InterstitialAd interstitialAd = fInterstitialAd;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
                    }
                });


    }

    /**
     * Facebook only: on error nothing else is loaded. Dismissal runs any pending save and then
     * reloads with the same listener, so the chain continues across shows.
     */
    public void loadFacebookinterstitialAds() {


        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);




        abstractAdListener = new AbstractAdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError error) {
                super.onError(ad, error);

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                super.onInterstitialDismissed(ad);
                // The copy route below matches the one in the save click, except that the index
                // comes from pos.
                if (savePending == 1) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        currentPath = waImageAdapter.getItem(pos).getPath();
                        savefor11();
                    } else {
                        currentPath = waImageAdapter.getItem(pos).getPath();
                        //current status img name
                        String newFileName = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                        ps3 = pos;

                        File pic = new File(Environment.getExternalStorageDirectory() + File.separator + "Download/StatusSaver_GT_Business");
                        pic.mkdirs();

                        File outputImage = new File(currentPath);
                        File inputImage = new File(pic, newFileName);
                        list = imageReader(pic);

                        if (list.contains(inputImage)) {
                            Toast.makeText(context, context.getResources().getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                        } else {
                            SaveDialog();
                        }

                        try (FileInputStream in = new FileInputStream(outputImage);
                             FileOutputStream out = new FileOutputStream(inputImage)) {

                            FileChannel inChannel = in.getChannel();
                            FileChannel outChannel = out.getChannel();
                            inChannel.transferTo(0, inChannel.size(), outChannel);

                            in.close();
                            out.close();

                            //for media scanner, File in Gallery ...
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(inputImage));
                            context.sendBroadcast(intent);


                        } catch (FileNotFoundException e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        } catch (Exception e) {
                            Toast.makeText(context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }
                    }
                }
                // Reloads after every dismissal, whether or not a save was pending.
                InterstitialAd interstitialAd = fInterstitialAd;
                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());

            }
        };

        InterstitialAd interstitialAd = fInterstitialAd;
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());

    }



    /**
     * For example, an unselected row reads false, so selectView gets true and stores the key; a
     * selected row reads true and is deleted.
     */
    public void toggleSelection(int position)
    {
        selectView(position, !mSelectedItemsIds.get(position));

    }

    /**
     * The parameters shadow the fields of the same names, so the ad objects and the helper used
     * here are the ones passed in. It shares the static counter with the save click, so taps on
     * both advance the same count toward the next ad.
     */
    public void clickThumbnail(final int position, final String SHARE, InterstitialAd fInterstitialAd, final Image waImageAdapter)
    {

        SplashActivityMain.count++;
        if(SplashActivityMain.count%3==0) {
            // When the Facebook ad is shown, this method opens nothing else itself.
            if(fInterstitialAd.isAdLoaded())
            {
                fInterstitialAd.show();
            }else if (Utils.mInterstitialAd != null) {
                Utils.mInterstitialAd.show((Activity) context);

                // Registered after show(). The viewer opens on dismissal, while a failed show only
                // logs the error.
                Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Utils.mInterstitialAd = null;

                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        String stringPosition = waImageAdapter.getItem(position).getPath();
                        ps3  = position;
                        Image.ViewThumbnail(context, stringPosition, position,mylist,SHARE);

                        // Refers to the fInterstitialAd parameter, not the field.
                        InterstitialAd interstitialAd = fInterstitialAd;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    }
                });
            } else {
                // No ad is ready, so the viewer opens at once.
                Log.d("error", "The interstitial ad wasn't ready yet.");
                String stringPosition = waImageAdapter.getItem(position).getPath();
                ps3  = position;
                Image.ViewThumbnail(context, stringPosition, position,mylist,SHARE);
            }
        }else{
            // Counts that are not a multiple of three open the viewer without an ad.
            String stringPosition = waImageAdapter.getItem(position).getPath();
            ps3  = position;
            Image.ViewThumbnail(context, stringPosition, position,mylist,SHARE);
        }
    }

    /**
     * Reuses the dialog created during the most recent bind and casts context to Activity, so it
     * must run with an Activity context.
     */
    public void SaveDialog() {
        dialog.setContentView(R.layout.anim_save);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);

        final TextView textView = (TextView) dialog.findViewById(R.id.txt_done);
        // Not cancelable, so the back button cannot close it and only the timer below dismisses
        // it.
        dialog.setCancelable(false);
        final Activity activity = (Activity) context;

        // Tint the button on the second tick, dismiss the dialog on the third
        Runnable disableButtonRunnable = new Runnable() {
            public void run() {
                // After the reset, the first run raises count to 1 and reschedules; at 3 s it
                // becomes 2 and tints the button; at 6 s it becomes 3 and dismisses. A last run at
                // 9 s raises it to 4, fails the test and stops the chain.
                if (count++ < 3) {


                    if (count == 2) {
                        textView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_toolbar)));
                    } else if (count == 3) {
                        // The dismissal is skipped when the activity is finishing.
                        if (activity != null && !activity.isFinishing()) {
                            dialog.dismiss();
                        }

                    }

                    handler.postDelayed(this, 3000);
                }
            }
        };

        // Run the task now; it reschedules itself every 3 seconds (3000ms)
        handler.removeCallbacksAndMessages(null);
        handler.post(disableButtonRunnable);

        // A repeat save while the dialog is up restarts the timer but does not call show() a
        // second time.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // post() queues the runnable behind the work already running on the handler's thread. So
        // when this method is called on that thread, this reset takes effect before the first run.
        count = 0;
    }



    /**
     * A new array replaces the old one, so a reference obtained earlier from getSelectedIds keeps
     * the old selection.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        // A true value stores the key and a false value deletes it, so no false entries remain and
        // getSelectedCount equals the selected rows.
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        // Rebinds every row so the dimming and the check mark follow the new state.
        notifyDataSetChanged();

    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live array, which reflects later selectView calls until removeSelection swaps in
     * a new one.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    public Model getItem(int i) {
        // Throws IndexOutOfBoundsException for positions outside the current list.
        return arrayList.get(i);
    }


    public void updateData(ArrayList<Model> viewModels) {
        // Clears, then copies, in place; passing this adapter's own list therefore leaves it
        // empty, since it is cleared before addAll reads it.
        arrayList.clear();
        arrayList.addAll(viewModels);
        notifyDataSetChanged();
    }

}
