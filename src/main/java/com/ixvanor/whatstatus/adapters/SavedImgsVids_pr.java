/*
 * Shows saved status images and videos in a RecyclerView grid, where each row has delete, share
 * and repost buttons, and supports a name filter and a position-keyed selection set. arrayList
 * holds every row and arrayListFiltered holds the rows shown. getFilter swaps in a new shown list,
 * while Delete removes a row from both lists. The first onCreateViewHolder call creates the shared
 * delete dialog and starts interstitial ad loading. A confirmed delete may show an ad first, and
 * the row is then removed either at once or from an ad callback that reads ps1 and pendingDelete.
 * Tapping a thumbnail opens SavedImages with a file list and the tapped position.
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.SavedImages;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.ImageViewHolder;
import com.ixvanor.whatstatus.tablayout.Tab1;
import com.ixvanor.whatstatus.tablayout.Tab3;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AbstractAdListener;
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

/**
 * Both Tab1 sort callbacks have empty bodies here, so sort requests reach this adapter but change
 * nothing.
 */
public class SavedImgsVids_pr extends RecyclerView.Adapter<ImageViewHolder> implements Tab1.SortImgNameAsc, Tab1.SortImgDateDsc, Filterable {

    private final Context context;
    private final ArrayList<Model> arrayList;
    private ArrayList<Model> arrayListFiltered;
    /**
     * Keys are adapter positions, not rows, so a key refers to whatever row currently sits at that
     * position.
     */
    private SparseBooleanArray mSelectedItemsIds;
    String data;
    private Dialog dialog;
    InterstitialAd fInterstitialAd;
    boolean adMobRetried;
    private AbstractAdListener abstractAdListener,interstitialad;
    Model model;
    boolean filtered;
    // Set to 1 when a delete was requested, so a dismissed ad finishes the delete
    int pendingDelete;
    /**
     * ps1 is the position that ad dismissal callbacks pass to Delete, and psnnn2 is the tapped
     * position read by the viewer. Being static, both are shared by every instance.
     */
    public static int ps1,psnnn2;
    /**
     * Refilled on every bind by scanning the saved folder, and sent to the viewer when no filter
     * has matched.
     */
    ArrayList<File> list;
    ArrayList<File> filterlist;
    File file;
    int index;
    LinearLayout layout;
    /**
     * Position of the last tapped thumbnail, copied into psnnn2 before the viewer opens.
     */
    int pos;

    AdRequest adRequest;
    public SavedImgsVids_pr(Context context, ArrayList<Model> viewModels) {
        this.context = context;
        this.arrayList = viewModels;
        // Both fields start as the same list object, so updateData and Delete also change the full
        // list until a filter publishes a separate list.
        this.arrayListFiltered = viewModels;
        mSelectedItemsIds = new SparseBooleanArray();

    }

    /**
     * Builds an image send intent for a file in the app's private files directory, resolved by
     * getFileStreamPath and passed as a file URI.
     */
    public static Intent shareImage(Context context, String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        if (Build.VERSION.SDK_INT < 21) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(context.getFileStreamPath(str)));
        return intent;
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so every position in this adapter is an index into
        // arrayListFiltered.
        return arrayListFiltered.size();
    }
    /**
     * Requests an AdMob interstitial, and on success parks it in the static Utils.mInterstitialAd,
     * where the delete confirmation looks for it. adMobRetried is only ever set to true, so the
     * fallback below retries AdMob at most once per adapter.
     */
    private void loadAdMobInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override

                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        Utils.mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ContentValues", loadAdError.getMessage());
                        Utils.mInterstitialAd = null;

                        // Replaces fInterstitialAd, so later delete clicks check this new ad's
                        // isAdLoaded.
                        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                        abstractAdListener = new AbstractAdListener() {

                            @Override
                            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                super.onInterstitialDismissed(ad);
                                // AdMob failed, so this Facebook ad is the fallback. If it errors
                                // too, AdMob is requested again once.
                                if (pendingDelete == 1) {
                                    Delete(ps1);
                                }
                                // Loads a fresh ad with this same listener after each dismissal,
                                // so a later ad-eligible delete has one ready.
                                fInterstitialAd.loadAd(
                                        fInterstitialAd.buildLoadAdConfig()
                                                .withAdListener(this)
                                                .build());
                            }


                            @Override
                            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                                super.onError(ad, adError);
                                if (!adMobRetried) {
                                    adMobRetried = true;
                                    loadAdMobInterstitialAd();
                                }

                            }
                        };
                        fInterstitialAd.loadAd(
                                fInterstitialAd.buildLoadAdConfig()
                                        .withAdListener(abstractAdListener)
                                        .build());

                    }
                });

    }
    /**
     * Loads only a Facebook interstitial. Its onError does nothing, so a failed load gets no
     * fallback. After each dismissal, another ad is loaded with the same listener.
     */
    public void loadFacebookinterstitialAds(){
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        abstractAdListener = new AbstractAdListener() {

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                super.onInterstitialDismissed(ad);
                if (pendingDelete == 1) {
                    // ps1 was set just before show() in the delete confirmation, so dismissing the
                    // ad removes the confirmed row.
                    Delete(ps1);
                }
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
            }


            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                super.onError(ad, adError);

            }
        };
        fInterstitialAd.loadAd(
                fInterstitialAd.buildLoadAdConfig()
                        .withAdListener(abstractAdListener)
                        .build());
    }
    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // Defaults to the current shown list, so if matching throws, the rows already
                // shown stay in place.
                ArrayList<Model> result = arrayListFiltered;

                // An empty query restores the full list object itself, so both fields point to the
                // same list again.
                if (charString.isEmpty()) {

                    result = arrayList;
                } else {
                    try {
                        ArrayList<Model> filteredList = new ArrayList<>();
                        for (Model androidVersion : arrayList) {
                            Log.d("Filtered_data :", androidVersion.getName());
                            // Matching is a case-insensitive substring test on the name. For
                            // example, query "IMG" matches both "img_01.jpg" and "Photo_IMG.mp4".
                            if (androidVersion.getName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(androidVersion);
                                // Set on the first match, and nothing in this adapter sets it back
                                // to false. It decides which list clickSavedImgVidData sends.
                                filtered = true;
                            }
                        }

                        result = filteredList;
                    }catch (RuntimeException e){
                        e.printStackTrace();
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // values always holds an ArrayList<Model>, because each path through
                // performFiltering stores one.
                arrayListFiltered = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // The scan is recursive under Download/StatusSaver_GT_Parallal on external storage and
        // yields newest files first.
        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/" + "StatusSaver_GT_Parallal" + "/"));

        // The load is sized to the image view's current width and height and center-cropped.
        RequestOptions override = new RequestOptions().override(holder.imageView.getWidth(), holder.imageView.getHeight());
        override.centerCrop();
        // Both branches load a bitmap from the path; for an mp4, Glide decodes a video frame. The
        // branches differ only in whether the play icon is visible.
        if (this.arrayListFiltered.get(position).getPath().endsWith("mp4")) {
                    Glide.with(this.context).asBitmap().apply(override).load(this.arrayListFiltered.get(position).getPath()).into(holder.imageView);
                    holder.imageViewplay.setVisibility(View.VISIBLE);
                }
       else  {
                    Glide.with(this.context).asBitmap().apply(override).load(this.arrayListFiltered.get(position).getPath()).into(holder.imageView);
                    holder.imageViewplay.setVisibility(View.INVISIBLE);
                }

        // Makes sure fInterstitialAd is set before the delete confirmation calls isAdLoaded on it;
        // an ad that has not loaded yet reports false.
        if (fInterstitialAd == null) {
            fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        }

        adRequest = new AdRequest.Builder().build();

        // On the saved screen, the save button is hidden and delete is shown.
        holder.save.setVisibility(View.INVISIBLE);
        holder.delete.setVisibility(View.VISIBLE);


        holder.imageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
               // Records the tapped position before clickSavedImgVidData reads pos.
               pos=position;
                 clickSavedImgVidData();
            }
        });
        // Both branches set every flag because holders are recycled, so a view would otherwise
        // keep the previous row's check mark and 0.7 alpha.
        if (this.mSelectedItemsIds.get(position)) {
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha(0.7f);
            holder.delete.setAlpha(0.7f);
            holder.share.setAlpha(0.7f);
            holder.repost.setAlpha(0.7f);

        } else {
            holder.imageViewCheck.setVisibility(View.GONE);
            holder.imageView.setAlpha(1.0f);
            holder.delete.setAlpha(1.0f);
            holder.share.setAlpha(1.0f);
            holder.repost.setAlpha(1.0f);

        }
        holder.delete.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Set as soon as the dialog opens, before the user confirms or cancels.
                SavedImgsVids_pr.this.pendingDelete = 1;
                // One Dialog is shared by all rows. It is created in onCreateViewHolder, and its
                // content is reset here so the buttons bind to this row's position.
                SavedImgsVids_pr.this.dialog.setContentView(R.layout.delete_dialog);


                SavedImgsVids_pr.this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                SavedImgsVids_pr.this.dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
                TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
                TextView txt_delete = dialog.findViewById(R.id.txt_delete);

                txt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // SplashActivityMain.count is a static counter, so only every third
                        // confirmation tries an ad. For example, counts 1 and 2 delete at once,
                        // and count 3 takes this branch.
                        SplashActivityMain.count++;
                        if (SplashActivityMain.count%3==0){
                            // A loaded Facebook ad comes first. In that case the row is not
                            // deleted here; the ad listener's dismissal callback deletes it when
                            // pendingDelete is 1.
                            if (fInterstitialAd.isAdLoaded()) {
                                ps1 = position;
                                fInterstitialAd.show();
                            }
                            else if (Utils.mInterstitialAd != null) {
                                Utils.mInterstitialAd.show((Activity) context);
                                // The callback is attached after show(). The row is deleted when
                                // the ad is dismissed or fails to show.
                                Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.");
                                        ps1 = position;
                                        Delete(ps1);
                                        // The listener is created once and reused for each
                                        // Facebook reload started after an AdMob ad closes.
                                        if (interstitialad == null) {
                                            interstitialad = new AbstractAdListener() {
                                                @Override
                                                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                                    super.onInterstitialDismissed(ad);
                                                    if (pendingDelete == 1) {
                                                        Delete(ps1);
                                                    }
                                                }
                                            };
                                        }
                                        fInterstitialAd.loadAd(
                                                fInterstitialAd.buildLoadAdConfig()
                                                        .withAdListener( interstitialad)
                                                        .build());

                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                        Log.d("error", "admob ad error: " + adError+", "+adError.getCode());
                                        ps1 = position;
                                        Delete(ps1);

                                    }



                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                        // Cleared once shown, so the same AdMob ad is not shown
                                        // twice; a later ad-eligible delete uses the other
                                        // branches until a new ad loads.
                                        Utils.mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");

                                    }
                                });
                            }
                            else {
                                // No ad is ready, so the row is deleted immediately.
                                Log.d("error", "The interstitial ad wasn't ready yet.");

                                ps1 = position;
                                Delete(ps1);
                            }

                        }
                        else {
                            ps1 = position;
                            Delete(ps1);
                        }
                        // The dialog closes right after confirmation, whether the delete has
                        // already run or waits for an ad.
                        dialog.dismiss();
                    }
                });
                txt_cancel.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {

                        dialog.dismiss();
                    }
                });

                    if (!SavedImgsVids_pr.this.dialog.isShowing()) {
                        SavedImgsVids_pr.this.dialog.show();
                    }
                // Not cancelable, so only the Cancel and Delete buttons close the dialog.
                SavedImgsVids_pr.this.dialog.setCancelable(false);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                String path = getItem(position).getPath();
                ps1 = position;

                Intent intent = new Intent("android.intent.action.SEND");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The authority is the package name plus ".provider", and it has to match a
                // FileProvider declared for the app, or getUriForFile throws.
                Uri uriForFile = FileProvider.getUriForFile(SavedImgsVids_pr.this.context.getApplicationContext(), new StringBuffer().append(SavedImgsVids_pr.this.context.getPackageName()).append(".provider").toString(), new File(path));
                intent.setType(path.endsWith("mp4") ? "video/*" : "image/*");
                intent.putExtra("android.intent.extra.SUBJECT", "Automatic Status Saver");
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                String stringBuffer = "\n" + SavedImgsVids_pr.this.context.getResources().getString(R.string.recommend) + " " + SavedImgsVids_pr.this.context.getString(R.string.appname) + "\n\n";
                // Adds text that recommends the app, followed by its store listing address built
                // from the package name.
                intent.putExtra("android.intent.extra.TEXT", new StringBuffer().append(stringBuffer).append("https://play.google.com/store/apps/details?id=").append(SavedImgsVids_pr.this.context.getPackageName()).toString());
               context.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        holder.repost.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                String path = getItem(position).getPath();


                // Opens the repost dialog with a title, message and button label from resources,
                // plus the file path and the target app's package name.
                Utils.DialogSavedRepost(
                        SavedImgsVids_pr.this.context,
                        SavedImgsVids_pr.this.context.getString(R.string.repost),
                        SavedImgsVids_pr.this.context.getString(R.string.repost_txt_paralel),
                        SavedImgsVids_pr.this.context.getString(R.string.repost),
                        path,
                        "com.whatsapp");

            }
        });

    }
    /**
     * Opens SavedImages with the "Wtsap_paralel" extra. It sends the shown rows' files once any
     * filter has matched, and otherwise the scanned list. Any Throwable is logged and reported
     * with a short toast.
     */
    public void clickSavedImgVidData() {
        try {
           if (filtered){
               psnnn2=pos;
               Intent intent = new Intent(this.context, SavedImages.class);
               intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
               intent.putExtra("filterlist", filteredFiles());


               this.context.startActivity(intent);


           }
            else {
                psnnn2=pos;
                Intent intent = new Intent(this.context, SavedImages.class);
               intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
               intent.putExtra("Simplelist", list);
               this.context.startActivity(intent);
           }
        } catch (Throwable th) {
            Log.e("SavedImgsVids_pr", "Could not open viewer", th);
            Toast.makeText(this.context, "Could not open file", Toast.LENGTH_SHORT).show();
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

    public void Delete(int pos) {
        // The row is taken from the list shown and dropped from the full list as well.
        Utils.Delete(getItem(pos).getPath(), arrayList, (Activity) context);
        // pos must be a valid index into the shown list, or the lookup above and this removal
        // throw.
        arrayList.remove(arrayListFiltered.remove(pos));
        notifyDataSetChanged();
        notifyItemRemoved(pos);
        // When the full list becomes empty, Tab3's static view pager switches to its first page.
        if (this.arrayList.size() == 0) {
            Tab3.viewPager.setCurrentItem(0);
        }
    }
    /**
     * Walks the tree recursively and collects files ending exactly in ".jpg" or ".mp4", so "a.JPG"
     * and ".png" files are skipped. Entries are sorted newest first before the walk, so a
     * subfolder's files are added at that folder's place in the order.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> result = new ArrayList<>();
        // If root cannot be listed, listFiles is null, Arrays.sort throws, and the catch returns
        // the empty result.
        File[] listFiles = root.listFiles();
        try {
            // Newest files first
            Arrays.sort(listFiles, new Comparator() {
                public int compare(Object obj, Object obj2) {
                    // A null entry compares equal to anything, so it stays where the sort leaves
                    // it.
                    if (obj == null || obj2 == null) {
                        return 0;

                    }
                    // A later lastModified sorts first. For example, times 200 and 100 compare as
                    // -1, which puts the 200 file ahead.
                    if (((File) obj).lastModified() > ((File) obj2).lastModified()) {
                        return -1;
                    }
                    if ((((File) obj).lastModified() < ((File) obj2).lastModified())) {
                        return 1;
                    }
                    return 0;
                }
            });
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    result.addAll(imageReader(listFiles[i]));
                } else if (listFiles[i].getName().endsWith(".jpg") || listFiles[i].getName().endsWith(".mp4")) {
                    result.add(listFiles[i]);
                }
            }
            System.out.println("All_files :" + result);
            return result;
        } catch (Exception e) {
            // An exception partway through the loop returns the files collected so far.
            return result;
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.imagelist_item, parent, false);
        // dialog is set only at the end of the first call, so it marks whether ad setup has
        // already run.
        if (dialog != null) {
            return new ImageViewHolder(viewGroup);
        }
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        // Ad loading follows the Constants flags and runs for the first view holder only, so once
        // per adapter.
        if (Constants.ADS_SHOW_ADS){
            // Flags are checked in order and the first true one wins; when ADS_SHOW_ADS is false,
            // no ad is requested.
            if (Constants.ADS_ADMOB_ONLY){
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
            }
            else if (Constants.ADS_FACEBOOK_ONLY){
                loadFacebookinterstitialAds();
            }
            else if (Constants.ADS_FACEBOOK_ELSE_ADMOB){
                abstractAdListener= new AbstractAdListener() {

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (pendingDelete == 1) {
                            Delete(ps1);

                        }
                        fInterstitialAd.loadAd(
                                fInterstitialAd.buildLoadAdConfig()
                                        .withAdListener(this)
                                        .build());
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        super.onError(ad, adError);

                        // When the Facebook ad errors, an AdMob interstitial is loaded through
                        // Utils instead.
                        Utils.Load_AdmobInters((Activity) context,Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);


                    }


                };
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
            }
            else  if (Constants.ADS_ADMOB_ELSE_FACEBOOK){
                loadAdMobInterstitialAd();
            }
        }


        // Delete clicks depend on this Dialog existing.
        dialog = new Dialog(context);
        return new ImageViewHolder(viewGroup);
    }


    @Override
    public void passDataSort(String Value) {

    }

    @Override
    public void passDateDataSort(String Value) {

    }

    /**
     * SparseBooleanArray.get returns false for a missing key, so an unselected position becomes
     * selected.
     */
    public void toggleSelection(int position) {

        this.selectView(position, !mSelectedItemsIds.get(position));
    }
    // Remove selected selections

    public void removeSelection() {
        // Replaces the array rather than clearing it, so a reference taken earlier from
        // getSelectedIds keeps the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }
    // Item checked on selection

    public void selectView(int position, boolean value) {
        // A deselected position is deleted rather than stored as false, so size() counts only
        // selected rows. For example, selecting 2 and 5 gives a count of 2, and toggling 5 leaves
        // 1.
        if (value)
            mSelectedItemsIds.put(position, value);
        else mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }
    // Get number of selected item

    public int getSelectedCount() {
        int count = mSelectedItemsIds.size();
        return count;
    }

    public SparseBooleanArray getSelectedIds()
    {
        // Returns the field itself, so callers see later selection changes.
        return mSelectedItemsIds;
    }

    public Model getItem(int pos) {
        // Indexes the shown list, not the full list.
        return this.arrayListFiltered.get(pos);
    }


    /**
     * Replaces the shown list's contents in place. While both fields share one list, the full list
     * changes with it.
     */
    public void updateData(ArrayList<Model> viewModels) {
        arrayListFiltered.clear();
        arrayListFiltered.addAll(viewModels);
        notifyDataSetChanged();
    }
}
