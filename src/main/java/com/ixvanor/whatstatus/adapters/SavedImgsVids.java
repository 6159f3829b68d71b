/*
 * Shows saved images and videos as a RecyclerView grid, with a Filter that narrows the rows by
 * name and per-row buttons to open, delete, share or repost. Two lists are kept: arrayList holds
 * every row and arrayListFiltered holds the rows on screen; they start as one object, the filter
 * replaces the shown one, and Delete removes a row from both. Deleting is tied to interstitial
 * ads: every third delete tries a Facebook or AdMob ad first, and pendingAction plus the static
 * ps1 carry the row into the ad dismiss callbacks. Which ad network loads is chosen from the
 * Constants flags when the first view holder is created. Each bind also rescans the download
 * folder into list, which a tap passes to SavedImages when no filter has matched.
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

public class SavedImgsVids extends RecyclerView.Adapter<ImageViewHolder> implements Tab1.SortImgNameAsc, Tab1.SortImgDateDsc, Filterable {
    /**
     * Position of the row to delete, written just before a delete runs or an ad shows, and read by
     * the Facebook dismiss listeners; being static, it is shared by every instance of this
     * adapter.
     */
    public static int ps1 = 0;
    /**
     * Set to the tapped row's position just before SavedImages is started; static, so it holds the
     * latest tap from any instance.
     */
    public static int psnnn1 = 0;
    InterstitialAd fInterstitialAd;
    private AbstractAdListener abstractAdListener;
    /**
     * Once true it stays true, so a Facebook error in the AdMob-first chain retries AdMob at most
     * once for the adapter's life.
     */
    boolean adMobRetried;
    private AbstractAdListener interstitialAdListener;
    /**
     * Every row; Delete and updateData change this list in place, and the caller's list is the
     * same object.
     */
    private final ArrayList<Model> arrayList;
    /**
     * Rows on screen, the source for getItemCount, getItem and binding; starts as the very object
     * held in arrayList.
     */
    private ArrayList<Model> arrayListFiltered;
    private final Context context;
    private Dialog dialog;
    /**
     * Rebuilt from the folder scan on each bind; passed to SavedImages when no filter has matched.
     */
    ArrayList<File> list;
    Model model;
    /**
     * Becomes true once any filter query matches a row and is not cleared in this class, so later
     * taps send the filtered files.
     */
    boolean filtered;
    /**
     * Set to 1 when a delete button is tapped; the Facebook dismiss listeners delete ps1 only
     * while it is 1.
     */
    int pendingAction;
    /**
     * Keys are row positions; only true values are stored, because selectView deletes the key on
     * false.
     */
    private SparseBooleanArray mSelectedItemsIds;
    int clickedPos;
    AdRequest adRequest;
    LinearLayout layout;

    /**
     * Both fields point to chatList, so until a filter publishes a new list, removals through
     * either one also change the caller's list.
     */
    public SavedImgsVids(Context context, ArrayList<Model> chatList) {
        this.context = context;
        this.arrayList = chatList;
        this.arrayListFiltered = chatList;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    /**
     * Wraps a file from the app's internal files directory as a file URI in a send intent typed
     * image; getFileStreamPath throws if imagePath holds a path separator, so only a plain file
     * name works.
     */
    public static Intent shareImage(Context context, String imagePath) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        intent.setType("image/*");

        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(context.getFileStreamPath(imagePath)));
        return intent;
    }

    /**
     * Loads an AdMob interstitial into the shared Utils.mInterstitialAd; on failure it loads a
     * Facebook interstitial whose dismiss listener deletes the pending row and then reloads.
     */
    private void loadAdMobInterstitialAd() {

        adRequest = new AdRequest.Builder().build();

        // On an AdMob load failure this falls back to Facebook, and a Facebook error calls back
        // here once.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ContentValues", loadAdError.getMessage());
                        // Clearing the shared ad makes the delete handler's null check skip AdMob
                        // and go to Facebook or a direct delete.
                        Utils.mInterstitialAd= null;

                        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

                        abstractAdListener = new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);

                                if (pendingAction == 1) {
                                    Delete(ps1);
                                }
                                // Reloading with the same listener means the next ad turn finds a
                                // fresh Facebook ad and the same delete-on-dismiss behaviour.
                                fInterstitialAd.loadAd(fInterstitialAd
                                        .buildLoadAdConfig()
                                        .withAdListener(this)
                                        .build());

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                super.onError(ad, adError);
                                if (!adMobRetried) {
                                    adMobRetried = true;
                                    loadAdMobInterstitialAd();
                                }
                            }
                        };
                        fInterstitialAd.loadAd(fInterstitialAd
                                .buildLoadAdConfig()
                                .withAdListener(abstractAdListener)
                                .build());
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // Stored in the static Utils field so the delete handler can show it
                        // later.
                        Utils.mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                    }

                });
    }

    /**
     * Facebook-only path: errors are passed to the super listener and nothing else is loaded.
     */
    public void loadFacebookinterstitialAds() {
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);

        abstractAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);

                if (pendingAction == 1) {
                    Delete(ps1);
                }
                // Reads the field rather than this, so the reload uses whatever listener
                // abstractAdListener holds at dismiss time.
                fInterstitialAd.loadAd(fInterstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(abstractAdListener)
                        .build());

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }
        };
        fInterstitialAd.loadAd(fInterstitialAd
                .buildLoadAdConfig()
                .withAdListener(abstractAdListener)
                .build());
    }

    @Override
    public int getItemCount() {
        return arrayListFiltered.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {//Invoked in a worker thread to filter the data according to the constraint.
                // A null constraint would throw here, since toString is called on it directly.
                String charString = charSequence.toString();
                // Starts as the shown list so that a RuntimeException partway through the loop
                // leaves the screen as it was.
                ArrayList<Model> resultList = arrayListFiltered;
                if (charString.isEmpty()) {
                    // An empty query restores the full list object itself, so both fields are the
                    // same list again.
                    resultList = arrayList;
                } else {
                    try {
                        ArrayList<Model> filteredList = new ArrayList<>();
                        for (Model model1 : arrayList) {
                            Log.d("Filtered_data :", model1.getName());
                            // Case-insensitive substring match: the query "CAT" matches a row
                            // named "my_cat.jpg" because both sides are lowercased.
                            if (model1.getName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(model1);
                                // A query matching nothing leaves this flag as it was and
                                // publishes an empty list.
                                filtered = true;
                            }
                        }
                        resultList = filteredList;
                    } catch (RuntimeException ignored) {
                        ignored.printStackTrace();
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {//Invoked in the UI thread to publish the filtering results in the user interface.
                // Replaces the reference rather than copying, so the shown list may become a new
                // object separate from arrayList.
                arrayListFiltered = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // The folder is rescanned on every bind, recursively and newest first, so list tracks the
        // disk rather than the adapter's rows.
        File f = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT/");
        list = imageReader(f);

        // Sized to the image view's current width and height and cropped to fill it.
        final RequestOptions options = new RequestOptions()
                .override(holder.imageView.getWidth(), holder.imageView.getHeight())  // Set desired width and height in pixels
                .centerCrop();  // Maintain original aspect ratio by center cropping
        // Both branches load the same path as a bitmap; only the play icon differs, shown for
        // paths ending in mp4 and hidden otherwise.
        if (!arrayListFiltered.get(position).getPath().endsWith("mp4") && !arrayListFiltered.isEmpty()) {
            Glide.with(context).asBitmap().apply(options).load(arrayListFiltered.get(position).getPath()).into(holder.imageView);
            holder.imageViewplay.setVisibility(View.INVISIBLE);
        } else if (!arrayListFiltered.isEmpty()) {
            Glide.with(context).asBitmap().apply(options).load(arrayListFiltered.get(position).getPath()).into(holder.imageView);
            holder.imageViewplay.setVisibility(View.VISIBLE);
        }
        // The delete handler calls isAdLoaded on this object, so it must exist even when no ad was
        // loaded.
        if (fInterstitialAd == null) {
            fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        }

        adRequest = new AdRequest.Builder().build();
        // This grid offers delete in place of save.
        holder.save.setVisibility(View.INVISIBLE);
        holder.delete.setVisibility(View.VISIBLE);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when this row was bound becomes the index SavedImages is
                // opened at.
                clickedPos = position;
                clickSavedImgVidData();
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets a later Facebook dismiss listener delete the row at ps1.
                pendingAction = 1;
                // The one Dialog made in onCreateViewHolder is reused for every row, so its
                // content and listeners are reset on each tap.
                dialog.setContentView(R.layout.delete_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
                TextView delete_cancel = dialog.findViewById(R.id.txt_cancel);
                TextView delete_delete = dialog.findViewById(R.id.txt_delete);
                delete_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every third delete tries to show an interstitial first
                        SplashActivityMain.count++;
                        // SplashActivityMain.count is shared and never reset here; if it was 5,
                        // this tap makes it 6 and takes the ad path, while 4 or 7 delete at once.
                        if (SplashActivityMain.count % 3 == 0) {
                            // Facebook is tried first; when its ad shows, the row is not deleted
                            // here but in its dismiss listener through ps1 and pendingAction.
                            if (fInterstitialAd.isAdLoaded()) {
                                ps1 = position;
                                fInterstitialAd.show();
                            } else if (Utils.mInterstitialAd != null) {
                                // The callback is attached after show; the row is deleted when the
                                // ad is dismissed or fails to show.
                                Utils.mInterstitialAd.show((Activity) context);
                                Utils.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        ps1 = position;
                                        Delete(ps1);
                                        // The listener is built once and reused for each Facebook
                                        // reload started after an AdMob dismiss.
                                        if (interstitialAdListener == null) {
                                            interstitialAdListener = new AbstractAdListener() {
                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    super.onInterstitialDismissed(ad);
                                                    if (pendingAction == 1) {
                                                        Delete(ps1);
                                                    }
                                                }
                                            };
                                        }
                                        fInterstitialAd.loadAd(fInterstitialAd
                                                .buildLoadAdConfig()
                                                .withAdListener(interstitialAdListener)
                                                .build());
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
                                        // Called when fullscreen content is shown.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        Utils.mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            } else {
                                // With no ad ready the row is deleted at once, as on the turns
                                // that skip ads.
                                Log.d("error", "The interstitial ad wasn't ready yet.");
                                ps1 = position;
                                Delete(ps1);
                            }

                        } else {
                            ps1 = position;
                            Delete(ps1);
                        }

                        // The dialog closes right away even when deletion waits on an ad being
                        // dismissed.
                        dialog.dismiss();
                    }
                });
                delete_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The guard keeps a second tap from calling show on a dialog already on screen.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                dialog.setCancelable(false);
            }
        });


        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share uses a content URI from FileProvider with authority package name plus
                // ".provider", which must match a provider declared for this app; the MIME type is
                // video for mp4 paths and image otherwise.
                String path=getItem(position).getPath();
                ps1=position;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(path));
                intent.setType(path.endsWith("mp4") ? "video/*" : "image/*");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                String str = "\n" + context.getResources().getString(R.string.recommend) + " " + context.getString(R.string.appname) + "\n\n";
                // The shared text ends with the store link for this app's package.
                intent.putExtra(Intent.EXTRA_TEXT, str + "https://play.google.com/store/apps/details?id=" + context.getPackageName());

                context.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        holder.repost.setOnClickListener(view -> {

            String path = getItem(position).getPath();
            // Reposting is handed to Utils.DialogSavedRepost with the file path and the target
            // app's package name.
            Utils.DialogSavedRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt), context.getString(R.string.repost), path, "com.whatsapp");

        });
        // Selected rows show a check and dim the image and buttons to 0.7 alpha; unselected rows
        // are reset to full alpha, since holders are recycled.
        if (mSelectedItemsIds.get(position)) {
            holder.imageViewCheck.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha(0.7F);
            holder.delete.setAlpha(0.7F);
            holder.share.setAlpha(0.7F);
            holder.repost.setAlpha(0.7F);


        } else {

            holder.imageViewCheck.setVisibility(View.GONE);
            holder.imageView.setAlpha(1.0F);
            holder.delete.setAlpha(1.0F);
            holder.share.setAlpha(1.0F);
            holder.repost.setAlpha(1.0F);

        }
    }

    /**
     * Opens SavedImages with the file list as a Serializable extra; any Throwable while building
     * or starting is logged and the tap does nothing.
     */
    public void clickSavedImgVidData() {
        Intent intent;
        try {
            // After a match, the files sent are the shown rows in shown order, so clickedPos
            // indexes them; otherwise the newest-first folder scan is sent.
            if (filtered) {
                psnnn1 = clickedPos;
                intent = new Intent(context, SavedImages.class);
                intent.putExtra("Wtsap", "Wtsap");
                intent.putExtra("filterlist", filteredFiles());
                context.startActivity(intent);
            } else {
                psnnn1 = clickedPos;
                intent = new Intent(context, SavedImages.class);
                intent.putExtra("Wtsap", "Wtsap");
                intent.putExtra("Simplelist", list);
                context.startActivity(intent);
            }
        } catch (Throwable t) {
            Log.e("error", "Unable to open saved media viewer", t);
        }
    }

    @Override
    public void passDataSort(String Value) {

    }

    @Override
    public void passDateDataSort(String Value) {

    }


    /** The files of the rows shown, in the order shown (the filtered list). */
    private ArrayList<File> filteredFiles() {
        // Paths are wrapped as File objects only; nothing is checked on disk.
        ArrayList<File> files = new ArrayList<>();
        for (Model row : arrayListFiltered) {
            files.add(new File(row.getPath()));
        }
        return files;
    }

    /**
     * Deletes the file through Utils.Delete, passing the full list, then drops the row from the
     * shown list and the full list.
     */
    public void Delete(int positionDel) {

        // The row is taken from the list shown and dropped from the full list as well.
        Utils.Delete(getItem(positionDel).getPath(),arrayList, (Activity) context);
        // remove(int) returns the shown row, and ArrayList.remove(Object) then drops the first
        // element of arrayList equal to it; when both fields are one object, the row has already
        // gone from it.
        arrayList.remove(arrayListFiltered.remove(positionDel));
        notifyDataSetChanged();
        notifyItemRemoved(positionDel);
        // Once no rows remain, the pager is switched to its first tab.
        if (arrayList.size()==0){
            Tab1.viewPager.setCurrentItem(0);
        }



    }

    /**
     * Lists .jpg and .mp4 files under root, recursing into folders; each folder is sorted newest
     * first and a subfolder's files are inserted where that subfolder sorts. Suffixes are
     * case-sensitive, so "a.JPG" is skipped, and a missing or unreadable folder gives an empty
     * list.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> fileList = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {

            // Newest files first
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    // Null entries compare equal rather than throwing.
                    if (f1 == null || f2 == null)
                        return 0;

                    // Descending by time: a file modified at 2000 ms sorts before one at 1000 ms.
                    if (f1.lastModified() > f2.lastModified()) {
                        return -1;
                    } else if (f1.lastModified() < f2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    fileList.addAll(imageReader(files[i]));
                } else {
                    if ((files[i].getName().endsWith(".jpg")) || (files[i].getName().endsWith(".mp4"))) {
                        fileList.add(files[i]);
                    }
                }
            }
            // Logs the files found at each level, nested folders included.
            System.out.println("All_files :" + fileList);
        }
        return fileList;
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.imagelist_item, parent, false);
        // Once the dialog exists, holders are returned without redoing the ad setup, so it runs
        // once per adapter.
        if (dialog != null) {
            return new ImageViewHolder(view);
        }
        dialog = new Dialog(context);
        fInterstitialAd = new InterstitialAd(context, Constants.FACEBOOK_MAIN_INTERSTITIAL_AD_ID);
        // The first true flag decides the network. With ADS_SHOW_ADS false, no ad is loaded. The
        // dialog and the Facebook ad object are created for the first view holder only.
        if (Constants.ADS_SHOW_ADS) {
            if (Constants.ADS_ADMOB_ONLY) {
                Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);
            } else if (Constants.ADS_FACEBOOK_ONLY) {
                loadFacebookinterstitialAds();

            } else if (Constants.ADS_FACEBOOK_ELSE_ADMOB) {

                // Facebook-first path: every Facebook error starts an AdMob load through Utils,
                // with no retry limit here.
                abstractAdListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);

                        if (pendingAction == 1) {
                            Delete(ps1);
                        }
                        // Reloading after dismiss keeps an ad ready for the next third delete.
                        fInterstitialAd.loadAd(fInterstitialAd
                                .buildLoadAdConfig()
                                .withAdListener(this)
                                .build());
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        Utils.Load_AdmobInters((Activity) context, Constants.ADMOB_MAIN_INTERSTITIAL_AD_ID);

                    }
                };
                fInterstitialAd.loadAd(fInterstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(abstractAdListener)
                        .build());

            } else if (Constants.ADS_ADMOB_ELSE_FACEBOOK) {
                // AdMob-first path, falling back to Facebook on failure.
                loadAdMobInterstitialAd();

            }
        }
        return new ImageViewHolder(view);

    }

    public void toggleSelection(int position) {
        // An absent key reads as false, so the first toggle selects the row.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A fresh array is made, so any array got earlier from getSelectedIds keeps its old keys.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        // Storing only true keeps size() equal to the number of selected rows.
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
        // Returns the live array, which later selection changes update unless removeSelection
        // replaces it.
        return mSelectedItemsIds;
    }

    public Model getItem(int i) {
        // Positions refer to the shown list, not the full one.
        return arrayListFiltered.get(i);
    }

    /**
     * When the two lists are separate objects, the full list is refilled first; the shown list is
     * then cleared and refilled, and when both fields are one object that single refill updates
     * both.
     */
    public void updateData(ArrayList<Model> viewModels) {
        if (arrayListFiltered != arrayList && viewModels != arrayList) {
            arrayList.clear();
            arrayList.addAll(viewModels);
        }
        arrayListFiltered.clear();
        arrayListFiltered.addAll(viewModels);
        notifyDataSetChanged();
    }
}
