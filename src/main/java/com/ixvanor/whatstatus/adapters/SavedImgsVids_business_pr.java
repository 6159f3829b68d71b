/*
 * Shows saved images and videos as a RecyclerView grid of Model rows, with delete, share and
 * repost buttons on each row, a case-insensitive name filter and a set of selected positions. The
 * first onCreateViewHolder call creates the one Dialog the adapter uses and, depending on the
 * Constants ad flags, starts loading a Facebook or AdMob interstitial. Confirming a delete
 * increments SplashActivityMain.count, and every third confirmation tries to show an ad. When an
 * ad is shown, Delete runs after it closes, through the ps1 and pendingDelete fields; otherwise
 * Delete runs at once. arrayList holds every row and arrayListFiltered the rows shown, and both
 * refer to the same list object until a filter publishes a new one.
 */
package com.ixvanor.whatstatus.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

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
import com.ixvanor.whatstatus.tablayout.Tab4;
import com.bumptech.glide.Glide;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class SavedImgsVids_business_pr extends RecyclerView.Adapter<ImageViewHolder> implements Tab4.SortImgNameAsc, Tab4.SortImgDateDsc, Filterable {

    private final Context context;
    /**
     * Set to the tapped position just before SavedImages is started.
     */
    public static int psnnnb2;
    /**
     * Full row list. Delete removes rows from it and passes it to Utils.Delete, and an empty query
     * restores it as the shown list.
     */
    private final ArrayList<Model> arrayList;
    /**
     * Rows currently shown, which getItem and getItemCount index. publishResults replaces it with
     * a new list object.
     */
    private ArrayList<Model> arrayListFiltered;
     /**
      * Holds only selected positions: deselecting deletes the key, so size() equals the number
      * selected.
      */
     private SparseBooleanArray mSelectedItemsIds;
    /**
     * Created once by the first onCreateViewHolder call; being non-null tells later calls that the
     * ad setup has already run.
     */
    private Dialog dialog;
    AdRequest adRequest;
    InterstitialAd fInterstitialAd;
    private AbstractAdListener abstractAdListener;
    /**
     * Stops the AdMob-to-Facebook fallback from reloading AdMob more than once for this adapter.
     */
    boolean adMobRetried;
    /**
     * Position to delete once an interstitial closes; the Facebook dismiss listeners read it.
     */
    public static int ps1;
    /**
     * Set to 1 when any delete button is tapped; the Facebook dismiss listeners call Delete(ps1)
     * only when it is 1.
     */
    int pendingDelete;
    /**
     * Saved files found on disk by the latest bind, newest first; sent to SavedImages when no
     * filter has matched.
     */
    ArrayList<File> list;
    File currentFile;

    int pos;
    /**
     * Becomes true when a non-empty query matches at least one row, and chooses which file list
     * clickSavedImgVidData sends.
     */
    boolean filtered = false;
    ArrayList<File> filterlist;
    String dataPath;
    Model model;
    private  AbstractAdListener interstitialAdListener;
    LinearLayout linearLayout;


    public SavedImgsVids_business_pr(Context context, ArrayList<Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // Both fields start as the same object, so filtering and Delete begin from one shared
        // list.
        arrayListFiltered = arrayList;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.imagelist_item, parent, false);
        // A dialog already exists, so ads were set up by an earlier call and only a holder is
        // needed.
        if (dialog != null) {
            return new ImageViewHolder(view);
        }
        // The first view holder creates the adapter-wide Facebook ad and dialog.
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        this.dialog = new Dialog(this.context);
        // The flags are tested in order and only the first true one picks the ad strategy.
        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // Facebook first, falling back to an AdMob load on any Facebook error.
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        // After the ad closes, a pending delete runs, then the same listener
                        // reloads the ad so a later confirmation can show it again.
                        if (pendingDelete==1) {
                            Delete(ps1);
                                                    }
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                    }
                };
                fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(abstractAdListener).build());
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                loadAdMobInterstitialAd();
            }
        }
        return new ImageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {
        // Rescans the save folder under external storage on every bind, so list reflects the disk
        // at the latest bind.
        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal/"));
        adRequest = new AdRequest.Builder().build();
        if (fInterstitialAd == null) {
            fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        }
        // Decodes at the image view's current size and center-crops to fill it.
        RequestOptions requestOptions = new RequestOptions()
                .override(holder.imageView.getWidth(), holder.imageView.getHeight())
                .centerCrop();
        // Both branches load the path as a bitmap; for a video file Glide decodes a frame, and
        // only .mp4 paths show the play icon.
        if (arrayListFiltered.get(position).getPath().endsWith("mp4")) {
            Glide.with(context)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(arrayListFiltered.get(position).getPath())
                    .into(holder.imageView);
            holder.imageViewplay.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(arrayListFiltered.get(position).getPath())
                    .into(holder.imageView);
            holder.imageViewplay.setVisibility(View.INVISIBLE);
        }

        // Rows here are already saved, so the save button is hidden and delete is offered.
        holder.save.setVisibility(View.INVISIBLE);
        holder.delete.setVisibility(View.VISIBLE);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stores the bind-time position in a field because clickSavedImgVidData takes no
                // arguments.
                pos = position;
                clickSavedImgVidData();

            }
        });

        // Selected rows show a check mark and dim the image and buttons to 0.7 alpha; unselected
        // rows restore full opacity, since holders are reused.
        if (this.mSelectedItemsIds.get(position)) {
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

            public void onClick(View v) {
                pendingDelete=1;
                // The shared dialog is refilled on each tap, and the new listeners replace the old
                // ones, so confirming deletes this row's position.
                dialog.setContentView(R.layout.delete_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
                TextView textView2 = dialog.findViewById(R.id.txt_cancel);
                TextView textView = dialog.findViewById(R.id.txt_delete);
                textView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Example: a count of 2 becomes 3 and an ad is tried; 4 and 5 delete
                        // directly; 6 tries an ad again.
                        SplashActivityMain.count++;
                        if ((SplashActivityMain.count %3==0)) {

                            // A loaded Facebook ad wins: ps1 is set and the delete is left to the
                            // dismiss listener.
                            if (fInterstitialAd.isAdLoaded())
                            {
                                ps1 = position;
                                fInterstitialAd.show();
                            }
                            else if (Utils.mInterstitialAd != null)
                            {
                                // The AdMob callback deletes the row when the ad is dismissed or
                                // fails to show, so the delete happens either way.
                                Utils.mInterstitialAd.show((Activity)context);
                                Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        ps1 = position;
                                        Delete(ps1);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                                        ps1 = position;
                                        Delete(ps1);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        Utils.mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }
                            else
                            {
                                // No ad is ready, so the row is deleted at once.
                                Log.d("error", "The interstitial ad wasn't ready yet.");
                                ps1 = position;
                                Delete(ps1);
                            }
                        } else {
                            ps1 = position;
                            Delete(ps1);
                        }
                        // The dialog closes right away in every branch; in the ad branches the row
                        // goes only after the ad.
                        dialog.dismiss();
                    }
                });
                textView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                // Tapping outside does not close it; only the two buttons do.
                dialog.setCancelable(false);
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem reads the shown list, so this position indexes filtered rows.
                String path = getItem(position).getPath();
                ps1 = position;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared in the manifest, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(path));
                // Same extension test as the thumbnail: paths ending in mp4 are shared as video,
                // anything else as image.
                shareIntent.setType(path.endsWith("mp4") ? "video/*" : "image/*");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Automatic Status Saver");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                String str = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
                // Adds a recommendation line and the store listing address built from this package
                // name.
                shareIntent.putExtra("android.intent.extra.TEXT", str + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        holder.repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = getItem(position).getPath();
                // Hands the file path and a target package name to Utils.DialogSavedRepost.
                Utils.DialogSavedRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt_paralel_business), context.getString(R.string.repost), path, "com.whatsapp.w4b");
            }
        });
    }

    /**
     * The tapped position is passed through the static psnnnb2. Any Throwable raised while
     * building or starting the intent is caught and logged.
     */
    private void clickSavedImgVidData() {
        try {
        // When filtered, positions index arrayListFiltered, so the visible rows' files are sent
        // instead of the disk scan.
        if (filtered) {
            Toast.makeText(context, "clicked", Toast.LENGTH_SHORT).show();
            Log.d("Constraints","HELLLO");
            psnnnb2 = pos;
            Intent intent = new Intent(context, SavedImages.class);
            intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
            intent.putExtra("filterlist", filteredFiles());
            context.startActivity(intent);
        }
        else
            {
            psnnnb2 = pos;
            Intent intent = new Intent(context, SavedImages.class);
            intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
            intent.putExtra("Simplelist", list);
            context.startActivity(intent);
        }
                    } catch (Throwable th) {
            Log.e("error", "Could not open the saved item viewer", th);
        }
    }

    /** The files of the rows shown, in the order shown (the filtered list). */
    private ArrayList<File> filteredFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (Model row : arrayListFiltered) {
            files.add(new File(row.getPath()));
        }
        return files;
    }

    /**
     * Utils.Delete gets the path and the full list, then the row leaves the shown list by index
     * and the full list by object.
     */
    public void Delete(int position) {
        Utils.Delete(getItem(position).getPath(), arrayList, (Activity) context);
        // Unfiltered, both names share one list, so remove(position) takes the row out and
        // remove(Object) finds nothing more. Filtered, e.g. shown index 1 is removed from the
        // filtered list and that same Model from the full list.
        arrayList.remove(arrayListFiltered.remove(position));
        notifyDataSetChanged();
        notifyItemRemoved(position);
        // Once no saved rows remain, the tab pager returns to its first page.
        if (arrayList.size() == 0){
            Tab4.viewPager.setCurrentItem(0);
        }
    }


    /**
     * Walks root recursively and returns .jpg and .mp4 files; each directory's entries are sorted
     * newest first, and a subdirectory's files are inserted at that subdirectory's sorted place.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> fileList = new ArrayList<>();

        File[] files = root.listFiles();
        // Missing or unreadable directory
        if (files == null) {
            return fileList;
        }

        // Compares lastModified values directly instead of subtracting them, so large time gaps
        // cannot overflow an int; equal times keep a tie.
        Arrays.sort(files, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {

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
                fileList.addAll(imageReader(files[i]));
            } else {
                // The suffix test is case-sensitive, so a name ending in ".JPG" is left out.
                if (files[i].getName().endsWith(".jpg") ||
                        files[i].getName().endsWith(".mp4")
                ) {
                    fileList.add(files[i]);

                }
            }


        }
        System.out.println("All_files :" + fileList);


        return fileList;
    }


    /**
     * Builds a send intent for a file in the app's private files directory; getFileStreamPath
     * takes a plain file name and throws on one containing a path separator.
     */
    public static Intent shareImage(Context context, String pathToImage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(context.getFileStreamPath(pathToImage)));
        return intent;
    }

    @Override
    public int getItemCount() {
        // Counts shown rows, so the grid shrinks to the filter's matches.
        return arrayListFiltered.size();
    }


    /**
     * Both Tab4 sort callbacks have empty bodies, so a sort request leaves the row order as it is.
     */
    @Override
    public void passDateDataSort(String Value) {

    }

    @Override
    public void passDataSort(String Value) {
    }


    /**
     * Tries AdMob first; on success the ad is stored in Utils.mInterstitialAd, where the delete
     * handler looks for it.
     */
    private void loadAdMobInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                Utils.mInterstitialAd = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                Utils.mInterstitialAd = null;
                // AdMob failed, so a Facebook interstitial is loaded instead, with the same
                // dismiss-then-delete handling as onCreateViewHolder.
                fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (pendingDelete==1) {
                            Delete(ps1);
                        }
                        fInterstitialAd.loadAd(fInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        // A Facebook failure here loads AdMob again, once.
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
     * Facebook-only loading; errors trigger no fallback, and on dismissal a pending delete runs,
     * the dialog closes and the ad reloads.
     */
    public void loadFacebookinterstitialAds() {
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        abstractAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (pendingDelete == 1) {
                    Delete(ps1);

                    dialog.dismiss();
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

    //filter on imgaes and videos
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list; otherwise names that contain the query,
                // case-insensitively, are kept, e.g. "IMG" matches "img_01.jpg".
                String charString = charSequence.toString();
                // If the match loop throws, the rows already shown stay as the result.
                ArrayList<Model> results = arrayListFiltered;
                if (charString.isEmpty()) {
                    results = arrayList;
                }
                else {
                    try {
                    ArrayList<Model> filteredList = new ArrayList<>();
                    for (Model name : arrayList) {
                        Log.d("Filtered_data :", name.getName());
                        if (name.getName().toLowerCase().contains(charString.toLowerCase())) {
                             filteredList.add(name);
                             filtered = true;
                        }
                    }
                    results = filteredList;
                }
                    catch (RuntimeException e) {e.printStackTrace();}
                }
                FilterResults filterResults = new FilterResults();
                // performFiltering runs on a worker thread. The field is assigned only on the
                // main thread in publishResults.
                filterResults.values = results;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list with the result; with an empty query this is arrayList
                // again, so both names share one list.
                arrayListFiltered = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    //multiple image selection
    public void toggleSelection(int position) {
        // Flips the stored state of one position; selectView refreshes the whole grid.
        selectView(position, !this.mSelectedItemsIds.get(position));
    }
    public void removeSelection() {
        this.mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }
    public void selectView(int position, boolean value) {
        if (value) {
            // Only true values are stored, so deselecting removes the key rather than storing
            // false.
            this.mSelectedItemsIds.put(position, value);
        } else {
            this.mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();
    }
    public int getSelectedCount() {
        return this.mSelectedItemsIds.size();
    }
    public SparseBooleanArray getSelectedIds() { return this.mSelectedItemsIds; }
    public Model getItem(int position) { return (Model) this.arrayListFiltered.get(position); }
    /**
     * Clears and refills the shown list in place; while unfiltered that is also arrayList, so the
     * full list changes too.
     */
    public void updateData(ArrayList<Model> viewModels) {
        this.arrayListFiltered.clear();
        this.arrayListFiltered.addAll(viewModels);
        notifyDataSetChanged();
    }
}
