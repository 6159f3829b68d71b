/*
 * RecyclerView adapter that lists saved images and videos as Model rows, with a text filter,
 * selection marks and per-row delete, share and repost actions. Two lists are kept: arrayList
 * holds every row and arrayListFiltered holds the rows shown; positions from the view always index
 * the shown list. Creating the first view holder builds the delete dialog and loads interstitial
 * ads. A confirmed delete either runs at once or, on every third confirmation, waits for an ad to
 * close, with the row index passed through the static ps1 and the deletePending flag. Tapping a
 * thumbnail opens the SavedImages activity with a file list and the tapped index in psnnnb1.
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
import com.ixvanor.whatstatus.tablayout.Tab2;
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

public class SavedImgsVids_business extends RecyclerView.Adapter<ImageViewHolder> implements Tab1.SortImgNameAsc, Tab2.SortImgDateDsc, Filterable {

    /**
     * ps1 holds the row index a delete or share acts on, so ad callbacks that fire later still
     * know which row to remove; psnnnb1 holds the tapped index handed to the viewer. Both are
     * public static, so they are readable outside this adapter.
     */
    public static int ps1,psnnnb1;
    /**
     * Sort callbacks from the tab interfaces; receiving one changes nothing in this adapter.
     */
    @Override
    public void passDataSort(String Value) {

    }
    @Override
    public void passDateDataSort(String Value) {

    }
    private final Context context;
    /**
     * Full row list; the constructor makes arrayListFiltered the same object, so until a filter
     * publishes a new list, changes to one show in the other.
     */
    private final ArrayList<Model> arrayList;
    private ArrayList<Model> arrayListFiltered;
    /**
     * Keys are row positions and only true values are stored, so size() is the number of selected
     * rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    String data;
    /**
     * Set to true once any filter query matches a row; nothing here sets it back to false, so from
     * then on taps send the filtered files to the viewer.
     */
    boolean filtered;
    /**
     * list is refilled by imageReader on every bind and is the file list sent to the viewer when
     * no filter has matched.
     */
    ArrayList<File> filterlist, list,recyclerViewItemsFilteredi;
    File file;
    Model model;
    AdRequest adRequest;
    /**
     * deletePending becomes 1 when a delete dialog opens, and ad dismissal listeners check it
     * before calling Delete(ps1); nothing in this adapter sets it back to 0. pos is the last
     * tapped row.
     */
    int deletePending, pos;
    private Dialog dialog;
    LinearLayout linearLayout;
    InterstitialAd fInterstitialAd;
    private AbstractAdListener abstractAdListener;
    /**
     * Limits the AdMob-then-Facebook chain to a single extra AdMob load over the adapter's
     * lifetime.
     */
    boolean adMobRetried;
    private AbstractAdListener interstitialAdListener;

    public SavedImgsVids_business(Context context, ArrayList<Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.arrayListFiltered = arrayList;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imagelist_item, viewGroup, false);
        // A non-null dialog means the setup below has already run, so later holders skip it.
        if (dialog != null) {
            return new ImageViewHolder(v);
        }
        // Runs for the first created holder only, so ad objects are built and loaded once. The
        // flags are checked in order: AdMob only, Facebook only, Facebook then AdMob, AdMob then
        // Facebook.
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        // This one dialog is reused for every row's delete confirmation.
        dialog = new Dialog(context);
        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();
            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {
                // Facebook first: a load error falls back to an AdMob load, and closing the ad
                // finishes any pending delete, then reloads the Facebook ad with the same listener
                // so it can be shown again.
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (deletePending == 1) {
                            Delete(ps1);
                        }
                        fInterstitialAd.loadAd(
                                fInterstitialAd.buildLoadAdConfig()
                                        .withAdListener(this)
                                        .build());
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError error) {
                        super.onError(ad, error);
                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
                    }
                };
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                // AdMob first, with the Facebook fallback built inside its failure callback.
                loadAdMobInterstitialAd();
            }
        }

        return new ImageViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return arrayListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching lowercases both name and query, so the query "img" keeps a row named
                // "IMG_01.jpg"; an empty query restores the full list.
                String charString = charSequence.toString();
                // Stays the current shown list if the loop below throws, so a failed filter leaves
                // the display unchanged.
                ArrayList<Model> filteredList = arrayListFiltered;
                if (charString.isEmpty()) {
                    filteredList = arrayList;
                } else {
                    try {
                        ArrayList<Model> templist = new ArrayList<>();
                        for (Model model : arrayList) {
                            Log.d("Filtered_data :", model.getName());
                            if (model.getName().toLowerCase().contains(charString.toLowerCase())) {
                                templist.add(model);
                                filtered = true;
                            }
                        }
                        filteredList = templist;
                    } catch (RuntimeException re) {
                        re.printStackTrace();
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // After any non-empty query the shown list is a new object separate from
                // arrayList; an empty query makes them the same object again.
                arrayListFiltered = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {

        // Rescans the folder on every bind, newest first; this order can differ from the adapter's
        // order, and it is the list sent to the viewer on the unfiltered path.
        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business/"));
        RequestOptions requestOptions = new RequestOptions();
        // Sizes the Glide request to the image view's measured size at bind time.
        requestOptions.override(holder.imageView.getWidth(), holder.imageView.getHeight());
        requestOptions.centerCrop();
        if (fInterstitialAd == null) {
            fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        }
        adRequest = new AdRequest.Builder().build();
        // Both branches load through Glide as a bitmap, which for an .mp4 path gives a frame of
        // the video; the suffix only decides whether the play overlay shows.
        if (arrayListFiltered.get(position).getPath().endsWith("mp4")) {
            Glide.with(context).asBitmap().apply(requestOptions).load(arrayListFiltered.get(position).getPath()).into(holder.imageView);
            holder.imageViewplay.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).asBitmap().apply(requestOptions).load(arrayListFiltered.get(position).getPath()).into(holder.imageView);
            holder.imageViewplay.setVisibility(View.INVISIBLE);
        }
        // Items here are already saved, so the save button is hidden and delete is shown instead.
        holder.save.setVisibility(View.INVISIBLE);
        holder.delete.setVisibility(View.VISIBLE);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound and stored in the shared pos
                // field read by clickSavedImgVidData.
                pos = position;
                clickSavedImgVidData();
            }
        });

        // Selected rows get a check mark and have their image and buttons dimmed to 0.7 alpha;
        // other rows are reset to full opacity, since recycled holders keep old values.
        if (mSelectedItemsIds.get(position)) {
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha(0.7f);
            holder.delete.setAlpha(0.7f);
            holder.share.setAlpha(0.7f);
            holder.repost.setAlpha(0.7f);

        } else {
            holder.imageViewCheck.setVisibility(View.GONE);
            holder.imageView.setAlpha((float) 1);
            holder.delete.setAlpha((float) 1);
            holder.share.setAlpha((float) 1);
            holder.repost.setAlpha((float) 1);
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePending = 1;
                // Resetting the content view gives fresh buttons, so listeners from an earlier row
                // are not left attached.
                dialog.setContentView(R.layout.delete_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
                TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
                TextView txt_delete = dialog.findViewById(R.id.txt_delete);
                txt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The counter lives in SplashActivityMain and survives across screens;
                        // counts 1 and 2 delete at once, count 3 tries an ad, and so on for every
                        // multiple of 3.
                        SplashActivityMain.count++;
                        if (SplashActivityMain.count % 3 == 0) {
                            // With a loaded Facebook ad, the delete waits for its dismissal
                            // listener, which reads ps1 and deletePending.
                            if (fInterstitialAd.isAdLoaded()) {
                                ps1 = position;
                                fInterstitialAd.show();
                            } else if (Utils.mInterstitialAd != null) {
                                // The callback is attached after show(); the delete runs when the
                                // ad is closed or fails to show.
                                Utils.mInterstitialAd.show((Activity) context);
                                Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.");
                                        ps1 = position;
                                        Delete(ps1);
                                        // Built once and reused each time the Facebook ad is
                                        // reloaded after an AdMob ad closes.
                                        if (interstitialAdListener == null) {
                                            interstitialAdListener = new AbstractAdListener() {
                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    super.onInterstitialDismissed(ad);
                                                    if (deletePending == 1) {
                                                        Delete(ps1);
                                                    }
                                                }
                                            };
                                        }
                                        fInterstitialAd.loadAd(
                                                fInterstitialAd.buildLoadAdConfig()
                                                        .withAdListener(interstitialAdListener)
                                                        .build());
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d("error", "admob ad error: " + adError + ", " + adError.getCode());
                                        ps1 = position;
                                        Delete(ps1);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // A loaded AdMob ad is used once, so the shared reference
                                        // is cleared as soon as it appears.
                                        Utils.mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }

                                });
                            } else {
                                // No ad is ready, so the delete goes ahead without one.
                                Log.d("error", "The interstitial ad wasn't ready yet.");
                                ps1 = position;
                                Delete(ps1);
                            }
                        } else {
                            ps1 = position;
                            Delete(ps1);
                        }
                        // Closes the dialog right away, even while an ad is still on screen.
                        dialog.dismiss();

                    }
                });

                txt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // Avoids a second show() of a dialog that is already open; since it cannot be
                // cancelled, only its two buttons close it.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                dialog.setCancelable(false);

            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // getItem reads the shown list, so the path matches the row the user tapped, even
                // while a filter is active.
                Model file = getItem(position);
                String path = file.getPath();
                ps1 = position;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The authority is the package name plus ".provider", so a FileProvider with that
                // authority must be declared for this call to succeed.
                Uri p = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(path));
                share.setType(path.endsWith("mp4") ? "video/*" : "image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                share.putExtra(Intent.EXTRA_STREAM, p);
                // The share text holds the recommend string, the app name and a store link built
                // from the package name.
                String text = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
                share.putExtra(Intent.EXTRA_TEXT, text + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                context.startActivity(Intent.createChooser(share, "Share via"));
            }
        });

        holder.repost.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Model file = getItem(position);
                String path = file.getPath();

                // Passes the file path and a target package name to the shared repost dialog in
                // Utils.
                Utils.DialogSavedRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt_busniess), context.getString(R.string.repost), path, "com.whatsapp.w4b");
            }
        });

    }

    private void clickSavedImgVidData() {
        try {
            // The viewer gets psnnnb1 as its index; it points at the tapped file only while the
            // list sent shares the adapter's order, which filteredFiles keeps and the folder scan
            // may not.
            if (filtered == true) {
                Log.d("Constraints", "HELLLO");
                psnnnb1 = pos;
                Intent intent = new Intent(context, SavedImages.class);
                intent.putExtra("Wtsap_businuess", "Wtsap_businuess");
                intent.putExtra("filterlist", filteredFiles());
                context.startActivity(intent);
            } else {
                psnnnb1 = pos;
                Intent intent = new Intent(context, SavedImages.class);
                intent.putExtra("Wtsap_businuess", "Wtsap_businuess");
                intent.putExtra("Simplelist", list);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            // Any failure to start the viewer is logged rather than thrown.
            Log.e("error", "Could not open the saved item viewer", e);
        }


    }

    /** The files of the rows shown, in the order shown (the filtered list). */
    private ArrayList<File> filteredFiles() {
        // One File per shown row, built from its stored path.
        ArrayList<File> files = new ArrayList<>();
        for (Model row : arrayListFiltered) {
            files.add(new File(row.getPath()));
        }
        return files;
    }

    /**
     * pos indexes the shown list. The file is removed through Utils, then the row leaves both
     * lists; when arrayList and arrayListFiltered are the same object, the second remove finds
     * nothing unless the same model appears twice. An empty full list switches the tab's pager to
     * page 0.
     */
    public void Delete(int pos) {
        Utils.Delete(getItem(pos).getPath(), arrayList, (Activity) context);
        arrayList.remove(arrayListFiltered.remove(pos));
        notifyDataSetChanged();
        notifyItemRemoved(pos);
        if (arrayList.size() == 0) {
            Tab2.viewPager.setCurrentItem(0);
        }
    }


    /**
     * Walks root recursively and returns .jpg and .mp4 files, with a case-sensitive suffix test; a
     * null listing, as for a missing folder, gives an empty list.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> arrayList = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            // Sorts newest first by lastModified: times 200 and 100 compare as -1, so the file at
            // 200 comes first. Files from a subfolder are inserted at that subfolder's place in
            // the sort.
            Arrays.sort(files, new Comparator() {
                public int compare(Object o1, Object o2) {
                    if (o1 == null || o2 == null) {
                        return 0;
                    } else if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return 1;
                    }
                    return 0;
                }
            });
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    arrayList.addAll(imageReader(files[i]));
                } else if (files[i].getName().endsWith(".jpg") || files[i].getName().endsWith(".mp4")) {
                    arrayList.add(files[i]);
                }
            }
            System.out.println("All_files :" + arrayList);
        }

        return arrayList;
    }

    /**
     * Builds, without launching, a share intent for a file in the app's private files folder,
     * named by getFileStreamPath; both version branches add the same read flag.
     */
    public static Intent shareImage(Context context, String pathofImage) {
        Intent share = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(context.getFileStreamPath(pathofImage)));

        return share;
    }

    /**
     * AdMob first. A failed load builds a Facebook ad whose own error calls back here once.
     */
    private void loadAdMobInterstitialAd() {
        // A fresh request for each load attempt.
        adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // Stored in the shared Utils field that the delete flow checks before
                        // showing.
                        Utils.mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ContentValues", loadAdError.getMessage());
                        Utils.mInterstitialAd = null;
                        // On AdMob failure a new Facebook ad is built and loaded; its error calls
                        // this method again only while adMobRetried is false, so at most one AdMob
                        // retry ever happens.
                        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
                        abstractAdListener = new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                if (deletePending == 1) {
                                    Delete(ps1);
                                }
                                fInterstitialAd.loadAd(
                                        fInterstitialAd.buildLoadAdConfig()
                                                .withAdListener(this)
                                                .build());
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError error) {
                                super.onError(ad, error);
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
     * Facebook only: closing the ad finishes a pending delete, dismisses the dialog and reloads
     * the same ad with the same listener; load errors are ignored.
     */
    public void loadFacebookinterstitialAds() {
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        abstractAdListener = new AbstractAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (deletePending == 1) {
                    Delete(ps1);
                    dialog.dismiss();
                }
                fInterstitialAd.loadAd(
                        fInterstitialAd.buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError error) {
                super.onError(ad, error);

            }
        };
        fInterstitialAd.loadAd(
                fInterstitialAd.buildLoadAdConfig()
                        .withAdListener(abstractAdListener)
                        .build());
    }


    public void toggleSelection(int position) {
        // Flips the stored state; an absent key reads as false, so an unselected row becomes
        // selected.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A new, empty array drops every selection at once.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        // False entries are deleted, not stored, which keeps getSelectedCount equal to the number
        // of selected rows.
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
        // Returns the live array held by the adapter, so later selection changes show through it.
        return mSelectedItemsIds;
    }

    public Model getItem(int i) {
        return arrayListFiltered.get(i);
    }


    public void updateData(ArrayList<Model> viewModels) {
        // Clears the shown list in place; while it is the same object as arrayList, the full list
        // is replaced too.
        arrayListFiltered.clear();
        arrayListFiltered.addAll(viewModels);
        notifyDataSetChanged();
    }
}
