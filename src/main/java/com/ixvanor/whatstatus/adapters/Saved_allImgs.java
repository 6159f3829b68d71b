/*
 * Shows saved status images and videos as a grid of rows from a list of Model items, with a search
 * filter, a selection set, and per-row delete, share and repost buttons. A tap on a row sends a
 * file list and the tapped position to SavedImages. Deleting goes through a confirm dialog; when
 * the shared SplashActivityMain.count reaches a multiple of three, an interstitial ad is shown
 * first and its dismiss callback does the deletion. The static psnnn3 and the deleteMode field
 * carry the pending row from the click handlers to those ad callbacks. Which ad network loads is
 * chosen by Constants flags the first time a view holder is created.
 */
package com.ixvanor.whatstatus.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.SavedImages;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.ImageViewHolder;
import com.ixvanor.whatstatus.tablayout.Tab5;
import com.bumptech.glide.Glide;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Adapter rows come from arrayListFiltered; the Tab5 sort callbacks are implemented but leave the
 * order as it is.
 */
public class Saved_allImgs extends RecyclerView.Adapter<ImageViewHolder> implements Tab5.SortImgNameAsc, Tab5.SortImgDateDsc, Filterable {
    /**
     * Static row position read by the ad dismiss callbacks to know which row to delete; the share
     * and row-tap handlers also write it, so its last writer decides what a later callback
     * removes.
     */
    public static int psnnn3;

    private final Context context;
    /**
     * Full list of rows, which Delete and performFiltering read.
     */
    private final ArrayList<Model> arrayList;
    /**
     * Rows currently displayed; all positions handed to click handlers, getItem and Delete index
     * into this list, not arrayList.
     */
    private ArrayList<Model> arrayListFiltered;
    /**
     * Created once, at the end of the first onCreateViewHolder call, and reused for every delete
     * confirmation.
     */
    private Dialog dialog;
    String dataText;
    Model model;
    /**
     * Image files from the four download folders, rebuilt on each bind and passed to SavedImages
     * when no filter has matched.
     */
    ArrayList<File> list;
    File statusDir, businessDir, parallelDir, businessParallelDir;
    /**
     * Keys are row positions; a key is stored only while selected, so size() equals the number of
     * selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;

    /**
     * Set true by performFiltering once a query matches a name, which makes clickSavedData send
     * filteredFiles() instead of list.
     */
    boolean filtered;
    InterstitialAd fInterstitialAd;
    /**
     * Limits the AdMob-then-Facebook fallback so a Facebook error triggers one more AdMob load.
     */
    boolean adMobRetried;
    AdRequest adRequest;
    private AbstractAdListener abstractAdListener = null;
    private AbstractAdListener interstitialAdListener;

    LinearLayout linearLayout;
    /**
     * deleteMode is set to 1 by the delete button; the Facebook dismiss listeners delete psnnn3
     * only when it is 1.
     */
    int pos, sizeelst, deleteMode;
    File pendingFile;

    /**
     * arrayListFiltered starts as the same object as arrayList, so until a filter publishes a new
     * list, in-place changes to one show in the other.
     */
    public Saved_allImgs(Context context, ArrayList<Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.arrayListFiltered = arrayList;
        mSelectedItemsIds = new SparseBooleanArray();

    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imagelist_item, viewGroup, false);
        // After the first call the dialog exists, so ad setup and dialog creation run on the first
        // view holder only.
        if (dialog != null) {
            return new ImageViewHolder(view);
        }

        // Created before the flag checks so the delete handler can call isAdLoaded on it even when
        // ads are off.
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        if (Constants.ADS_SHOW_ADS) {
            // One strategy runs, picked by the first true flag in the order AdMob only, Facebook
            // only, Facebook then AdMob, AdMob then Facebook.
            if (Constants.ADS_ADMOB_ONLY) {
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);

            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // Facebook-first: a dismissed ad deletes the pending row, and a load error falls
                // back to loading an AdMob interstitial through Utils.
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (deleteMode == 1) {
                            Delete(psnnn3);
                            dialog.dismiss();
                        }
                        // Reloads with the same listener so an ad is ready for the next third
                        // deletion.
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        super.onError(ad, adError);
                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);

                    }
                };
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                loadAdMobInterstitialAd();
            }
        }
        // Created last, which makes the null check above skip all of this setup on later calls.
        dialog = new Dialog(context);

        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
        // Paths are rebuilt on every bind; the scan below runs only if at least one of the four
        // folders exists.
        statusDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT");
        businessDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business");
        parallelDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal");
        businessParallelDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal");
        if (statusDir.isDirectory()
                || businessDir.isDirectory()
                || parallelDir.isDirectory()
                || businessParallelDir.isDirectory()) {
            try {
                // Folders are appended in a fixed order and each is sorted newest-first on its
                // own, so the combined list is not globally by date: a new file in the Business
                // folder still comes after every file of StatusSaver_GT.
                list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT/"));

                list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business/")));
                list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal/")));
                list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal/")));

                // An exception here is ignored, leaving list and sizeelst as the previous bind
                // left them.
                sizeelst = list.size();
            } catch (Exception e) {
            }
        }

        if (fInterstitialAd == null) {
            fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        }
        adRequest = new AdRequest.Builder().build();
        // Sizes the decode to the view's current width and height and crops to fill it.
        RequestOptions requestOptions = new RequestOptions().override(holder.imageView.getWidth(), holder.imageView.getHeight())
                .centerCrop();
        // Both branches load the path the same way; a path ending in mp4 only adds the play
        // overlay.
        if (arrayListFiltered.get(position).getPath().endsWith("mp4")) {
            Glide.with(context).asBitmap().apply(requestOptions)
                    .load(arrayListFiltered.get(position).getPath()).into(holder.imageView);
            holder.imageViewplay.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).asBitmap().apply(requestOptions)
                    .load(arrayListFiltered.get(position).getPath()).into(holder.imageView);
            holder.imageViewplay.setVisibility(View.INVISIBLE);
        }
        // Items here are already saved, so the save button is hidden and delete is offered
        // instead.
        holder.save.setVisibility(View.INVISIBLE);
        holder.delete.setVisibility(View.VISIBLE);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row position is stored in the field because clickSavedData takes no
                // arguments.
                pos = position;
                clickSavedData();

            }
        });

        // Selected rows get a check mark and dimmed views; the else branch restores full opacity
        // for recycled holders.
        if (mSelectedItemsIds.get(position)) {
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha(0.7f);
            holder.delete.setAlpha(0.7f);
            holder.share.setAlpha(0.7f);
            holder.repost.setAlpha(0.7f);
        } else {
            holder.imageViewCheck.setVisibility(View.GONE);
            holder.imageView.setAlpha(1f);
            holder.delete.setAlpha(1f);
            holder.share.setAlpha(1f);
            holder.repost.setAlpha(1f);
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that a deletion is pending so the Facebook dismiss listeners delete the
                // row after the ad.
                deleteMode = 1;

                // Each tap resets the shared dialog's content, so the buttons get fresh listeners
                // bound to this row's position.
                dialog.setContentView(R.layout.delete_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
                TextView tv_cancel = dialog.findViewById(R.id.txt_cancel);
                final TextView tv_delete = dialog.findViewById(R.id.txt_delete);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The counter is shared app-wide; for example counts 1 and 2 delete at
                        // once, count 3 shows an ad before deleting.
                        SplashActivityMain.count = SplashActivityMain.count + 1;
                        if (SplashActivityMain.count % 3 == 0) {

                            // A loaded Facebook ad is preferred; psnnn3 is set before show because
                            // the deletion happens later in that ad's dismiss listener.
                            if (fInterstitialAd.isAdLoaded()) {
                                psnnn3 = position;
                                fInterstitialAd.show();
                            } else if (Utils.mInterstitialAd != null) {
                                Utils.mInterstitialAd.show((Activity) context);
                                Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        psnnn3 = position;

                                        Delete(psnnn3);
                                        dialog.dismiss();
                                        // The listener is built once and reused for every reload
                                        // of the Facebook ad that follows an AdMob ad.
                                        if (interstitialAdListener == null) {
                                            interstitialAdListener = new AbstractAdListener() {
                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    super.onInterstitialDismissed(ad);
                                                    if (deleteMode == 1) {
                                                        Delete(psnnn3);
                                                        dialog.dismiss();
                                                    }
                                                }
                                            };
                                        }
                                        // Starts loading a Facebook ad so the next third deletion
                                        // can use it.
                                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                                        // A failed show still deletes, so the confirmed deletion
                                        // is never lost.
                                        psnnn3 = position;
                                        Delete(psnnn3);
                                        dialog.dismiss();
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

                                // With no ad loaded on either network, the row is deleted at once.
                                psnnn3 = position;

                                Delete(psnnn3);
                                dialog.dismiss();

                            }

                        } else {

                            // Deletions that are not a multiple of three skip the ad entirely.
                            psnnn3 = position;

                            Delete(psnnn3);
                            dialog.dismiss();

                        }
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // Shown only if not already visible; not cancelable, so only the two buttons close
                // it.
                if (!dialog.isShowing()) {

                    dialog.show();

                }
                dialog.setCancelable(false);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path comes from the displayed list at the position bound to this holder.
                final String imagePath = getItem(position).getPath();
                psnnn3 = position;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The content URI authority is the app package name plus ".provider", which must
                // match the app's FileProvider declaration.
                Uri photoURI = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName()
                        + ".provider", new File(imagePath));
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                // The message text joins the recommend and app name strings with a store listing
                // address built from the package name.
                String body = "\n" + context.getResources().getString(R.string.recommend) + " " +
                        context.getString(R.string.appname) + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, body + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        });
        holder.repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String imagePath = getItem(position).getPath();
                // Hands the path and a target package name to a Utils dialog that performs the
                // repost.
                Utils.DialogSavedRepost(context, context.getString(R.string.repost),
                        context.getString(R.string.repost_txt),
                        context.getString(R.string.repost), imagePath, "com.whatsapp");
            }
        });
        // Repeats the selection check above; the opacity reset for unselected rows is done by that
        // earlier block.
        if (mSelectedItemsIds.get(position)) {
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha(0.7f);
        } else {
            holder.imageViewCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Sort requests from Tab5 leave the adapter unchanged.
     */
    @Override
    public void passDataSort(String Value) {
    }

    @Override
    public void passDateDataSort(String Value) {


    }

    @Override
    public int getItemCount() {
        // Counts displayed rows, so a filter shrinks the grid without touching arrayList.
        return arrayListFiltered.size();
    }

    public void toggleSelection(int position) {

        // Flips the stored state for one position and refreshes all rows.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void clickSavedData() {
        try {
            if (filtered) {
                // The viewer gets the tapped position through the static psnnn3 and a list under
                // either "filterlist" or "Simplelist".
                psnnn3 = pos;
                Intent i = new Intent(context, SavedImages.class);
                i.putExtra("save_ALL", "save_ALL");
                i.putExtra("filterlist", filteredFiles());
                context.startActivity(i);

            } else {
                psnnn3 = pos;
                Intent i = new Intent(context, SavedImages.class);
                i.putExtra("save_ALL", "save_ALL");
                // This passes the file list built in the most recent bind.
                i.putExtra("Simplelist", list);
                context.startActivity(i);
            }
        } catch (Throwable throwable) {
            // Any failure starting the viewer is logged and the tap does nothing else.
            Log.e("error", "Could not open the saved item viewer", throwable);
        }
    }


    /**
     * This is the AdMob-first path. If AdMob fails, Facebook is loaded, and a Facebook error calls
     * back into this method once.
     */
    private void loadAdMobInterstitialAd() {
        // AdMob-then-Facebook order: a loaded AdMob ad is stored in Utils.mInterstitialAd for the
        // delete handler to show.
        adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context,
                Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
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

                        // On AdMob failure a new Facebook ad replaces fInterstitialAd; its
                        // listener deletes after dismissal like the other Facebook listeners.
                        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                        abstractAdListener = new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                if (deleteMode == 1) {
                                    Delete(psnnn3);
                                    dialog.dismiss();
                                }
                                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                super.onError(ad, adError);
                                // Traced with the flag staying true: AdMob fails, Facebook fails,
                                // AdMob fails, Facebook fails, then nothing more loads.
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
     * Facebook only: each dismissal deletes the pending row and reloads; a load error is not
     * retried.
     */
    public void loadFacebookinterstitialAds() {
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        abstractAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (deleteMode == 1) {
                    Delete(psnnn3);
                    dialog.dismiss();
                }
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                super.onError(ad, adError);

            }

        };
        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
    }

    /** The files of the rows shown, in the order shown (the filtered list). */
    private ArrayList<File> filteredFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (Model row : arrayListFiltered) {
            // Built fresh on each call, so it reflects the current filtered list.
            files.add(new File(row.getPath()));
        }
        return files;
    }

    public void Delete(int pos) {
        // Removes the file through Utils using the displayed row's path, before the row itself is
        // dropped.
        Utils.Delete(getItem(pos).getPath(), arrayList, (Activity) context);
        // Drops the row at pos from the displayed list, then removes that same Model from the full
        // list.
        arrayList.remove(arrayListFiltered.remove(pos));
        notifyDataSetChanged();
        notifyItemRemoved(pos);
        // When no saved items are left, Tab5's pager switches to page index 1.
        if (arrayList.size() == 0) {
            Tab5.viewPager.setCurrentItem(1);
        }

    }

    public void removeSelection() {
        // A new empty array replaces the old one, so arrays returned earlier by getSelectedIds
        // keep their old contents.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        // Deselecting deletes the key rather than storing false, keeping getSelectedCount equal to
        // the selection size.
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
        // Returns the live array; changes made through it affect row styling on the next bind.
        return mSelectedItemsIds;
    }

    public Model getItem(int i) {
        // Positions refer to the displayed list, not arrayList.
        return arrayListFiltered.get(i);
    }

    /**
     * Collects jpg, jpeg and png files under a folder, recursing into subfolders; a missing or
     * unreadable folder gives an empty list because listFiles returns null.
     */
    ArrayList<File> imageReader(File root1) {
        ArrayList<File> images = new ArrayList<>();
        File[] files1 = root1.listFiles();

        if (files1 != null) {
            // Newest files first
            Arrays.sort(files1, new Comparator() {

                // Orders by last-modified time, newest first; a null entry compares as equal.
                @Override
                public int compare(Object o1, Object o2) {
                    if (o1 == null || o2 == null) {
                        return 0;
                    } else {
                        if (((File) o1).lastModified() > ((File) o2).lastModified()) {

                            return -1;
                        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {

                            return 1;
                        } else {
                            return 0;
                        }
                    }
                }
            });

            for (int i = 0; i < files1.length; i++) {
                if (files1[i].isDirectory()) {
                    // A subfolder's images are inserted where the subfolder falls in the date
                    // order, each subfolder sorted on its own.
                    images.addAll(imageReader(files1[i]));
                } else {
                    // The suffix test is case-sensitive, so a name ending in ".JPG" is skipped.
                    if (files1[i].getName().endsWith(".jpg") || files1[i].getName().endsWith(".jpeg") || files1[i].getName().endsWith(".png")) {
                        images.add(files1[i]);
                    }

                }

            }

            System.out.println("All_files :" + images);
        }
        return images;


    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list; otherwise names are matched by
                // case-insensitive substring.
                String charString = charSequence.toString();
                ArrayList<Model> result = arrayListFiltered;
                if (charString.isEmpty()) {
                    // performFiltering runs on a worker thread, so only publishResults assigns
                    // the field, on the main thread.
                    result = arrayList;
                } else {
                    try {
                        ArrayList<Model> filteredList = new ArrayList<>();
                        for (Model each : arrayList) {
                            String FileName = each.getName();
                            Log.d("Filtered_data :", FileName);

                            // For example, the query "Img" matches a name "status_IMG_01.jpg"
                            // because both sides are lowercased.
                            if (FileName.toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(each);
                                filtered = true;
                            }
                        }

                        result = filteredList;

                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequences, FilterResults filterResults) {
                // Swaps the displayed list on the main thread and redraws all rows.
                arrayListFiltered = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Replaces the displayed list's contents in place; while it is the same object as arrayList,
     * the full list changes too.
     */
    public void updateData(ArrayList<Model> viewModels) {
        arrayListFiltered.clear();
        arrayListFiltered.addAll(viewModels);
        notifyDataSetChanged();
    }

    /**
     * Builds a share intent for a file named imagePath inside the app's private files directory,
     * resolved by getFileStreamPath.
     */
    public static Intent shareImage(Context context, String imagePath) {

        Intent share = new Intent(Intent.ACTION_SEND);

        // The same flag is added whatever the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }

        share.setType("image/*");

        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(context.getFileStreamPath(imagePath)));
        return share;
    }
}
