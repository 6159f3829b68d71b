/*
 * Displays status items as thumbnail rows, with an optional banner ad at adapter position 2. adRow
 * is fixed when ListAdapter commits a list and drives getItemCount, getItemViewType and the
 * position shift in onBindViewHolder together. Each media bind maps its position to a list index,
 * loads a thumbnail with Glide, lists the business directory into files on the first bind only,
 * starts a save thread and attaches a click handler. Ad binds and recycles recheck the network.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.StatusClickHandler;
import com.ixvanor.whatstatus.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import app.state.AppScope;
import app.model.StatusItem;
import app.utils.StatusDialogUtils;
import tasks.SaveRunnable;

import java.io.File;
import java.util.List;
import java.util.ArrayList;

public final class StatusGalleryAdapter extends ListAdapter<StatusItem, RecyclerView.ViewHolder> {
    /**
     * The activity given at construction; it is used for Glide, for isOnline and as the context of
     * every ad request, which loadAd requires to be an Activity.
     */
    public final Context context;
    /**
     * Unlike in MediaWithAdsAdapter, it is created once in the constructor and never replaced.
     */
    public final SharedPreferencesWrapper cacheHelper;
    /**
     * Snapshot of the business directory's entries, taken on the first media bind and not
     * refreshed afterwards by this class.
     */
    public final ArrayList files = new ArrayList<>();
    /**
     * True means the directory has not been listed yet; the first media bind sets it false and
     * nothing here sets it back.
     */
    public boolean filesLoaded = true;
    public final String savePath = StatusDialogUtils.businessDir + File.separator;

    public static final ItemMatcher diffCallback = new ItemMatcher(2);

    public StatusGalleryAdapter(FragmentActivity context) {
        super(diffCallback);
        this.context = context;
        this.cacheHelper = new SharedPreferencesWrapper(context, 22);

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Saving");
        progressDialog.setMessage("Saving. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Whether the current list has the ad row. It is decided when a list comes in, so the row count
     * changes only with a list the recycler view is told of, not when the network comes or goes.
     */
    public boolean adRow;

    @Override
    public final void onCurrentListChanged(List<StatusItem> previousList, List<StatusItem> currentList) {
        // ListAdapter calls this after a submitted list is committed. Example: one item never gets
        // an ad row; two items while online and not premium give three rows, with the ad last.
        this.adRow = currentList.size() >= 2 && isOnline() && !AppScope.isPremium;
    }

    @Override
    public final int getItemCount() {
        // One extra row is counted for the ad slot when an ad could show as the list came in: at
        // least two items, online and not premium. For example, 5 items give 6 rows.
        if (adRow) {
            return (getCurrentList().size() + 1);
        }
        return (getCurrentList().size());
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 2 holds a banner ad once the list has at least two items.
        if (adRow && position == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The network is checked again on every ad bind, independently of adRow, so an existing ad
        // row can still be hidden.
        if (holder.getItemViewType() == 1) {
            AdViewHolder3 adViewHolder = (AdViewHolder3) holder;
            Context itemContext = holder.itemView.getContext();
            ConnectivityManager connectivityManager = (ConnectivityManager) itemContext.getSystemService("connectivity");
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities;
            if (activeNetwork != null) {
                capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            } else {
                capabilities = null;
            }

            boolean isOnline = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && !AppScope.isPremium;

            if (isOnline) {
                // No child in the frame means no banner has arrived yet, so loadAd is called
                // again; a loaded banner is kept and only its container is revealed.
                if (adViewHolder.adFrame.getChildCount() <= 0) {
                    adViewHolder.loadAd(adViewHolder.itemView.getContext());
                } else {
                    adViewHolder.adContainer.setVisibility(View.VISIBLE);
                    Log.d("AdmobBannerAd", "Ad is visible at position " + adViewHolder.getAdapterPosition());
                }
            } else {
                adViewHolder.adContainer.setVisibility(View.GONE);
                Log.d("AdmobBannerAd", "No internet connection. Hiding ad at position " + adViewHolder.getAdapterPosition());
            }

        } else {
            // Items after the ad slot, when it is shown, are shifted back by one.
            if (position > 2 && getItemCount() > getCurrentList().size()) {
                // getItemCount exceeds the list size only when adRow is set, so this shift applies
                // exactly when the ad holds position 2. With 5 items and an ad, positions 3, 4 and
                // 5 read as 2, 3 and 4.
                position--;
            }

            if (position >= 0 && position < getCurrentList().size()) {

                // After the shift, position p reads index size - 1 - p: with 5 items, position 0
                // shows index 4 and position 4 shows index 0.
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                // The list is shown in reverse order.
                StatusItem item = (StatusItem) getCurrentList().get(getCurrentList().size() - 1 - position);

                if (item == null) {
                    return;
                }

                Uri uri = item.uri;
                // 0 is View.VISIBLE; the play icon depends on the URI string ending in .mp4,
                // compared case-sensitively, so a name ending in .MP4 shows none.
                int visibility = uri.toString().endsWith(".mp4") ? 0 : View.GONE;
                mediaViewHolder.playIcon.setVisibility(visibility);

                Context requestContext = this.context;
                if (requestContext == null) {
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                }
                RequestBuilder requestBuilder = Glide.with(requestContext).load(uri);
                // override asks Glide to decode at 200 by 200 pixels, and DiskCacheStrategy.ALL
                // keeps both the source data and the resized result on disk for later binds.
                RequestBuilder thumbnailRequest = (RequestBuilder) ((RequestBuilder) requestBuilder.override(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL);
                thumbnailRequest.into(mediaViewHolder.thumbnail);

                // The status directory is listed only once, on the first bind.
                if (filesLoaded) {
                    this.files.clear();
                    // listFiles returns null when the directory is missing or unreadable; the list
                    // then stays empty but is still marked as loaded.
                    File[] files = StatusDialogUtils.businessDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            this.files.add(file);
                        }
                    }
                    filesLoaded = false;
                }

                // Every bind starts its own thread with the adapter, the item and this holder; the
                // same code 6 goes to the click handler.
                Thread saveThread = new Thread(new SaveRunnable(this, item, mediaViewHolder, 6));
                saveThread.start();
                StatusClickHandler clickHandler = new StatusClickHandler(this, item, 6);
                mediaViewHolder.thumbnail.setOnClickListener(clickHandler);
                mediaViewHolder.playIcon.setOnClickListener(clickHandler);


            }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            Context parentContext = parent.getContext();
            View itemView = LayoutInflater.from(parentContext).inflate(R.layout.ad_item_layout, parent, false);
            AdViewHolder3 adHolder = new AdViewHolder3(itemView);

            // Both views must be assigned before loadAd, which reads them.
            adHolder.adContainer = (ConstraintLayout) itemView.findViewById(R.id.AdframeLayout);
            adHolder.adFrame = (FrameLayout) itemView.findViewById(R.id.frameLayout);

            // The banner is requested as soon as the holder exists, before its first bind, using
            // the adapter's activity so the Activity check in loadAd passes.
            adHolder.loadAd(context);

            return adHolder;

        } else {
            Context parentContext = parent.getContext();
            View itemView = LayoutInflater.from(parentContext).inflate(R.layout.items_whatsapp_view, parent, false);
            MediaViewHolder mediaViewHolder = new MediaViewHolder(itemView);
            mediaViewHolder.playIcon = (ImageView) itemView.findViewById(R.id.play);
            mediaViewHolder.thumbnail = (ImageView) itemView.findViewById(R.id.pictue_video);
            mediaViewHolder.saveIcon = (ImageView) itemView.findViewById(R.id.saveim);
            ConstraintLayout itemHolder = (ConstraintLayout) itemView.findViewById(R.id.itemHolder);
            mediaViewHolder.saveButton = (RelativeLayout) itemView.findViewById(R.id.btn_save);
            mediaViewHolder.saveLabel = (TextView) itemView.findViewById(R.id.savee);
            return mediaViewHolder;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // When offline or premium, the container is hidden as the holder returns to the pool; the
        // banner stays in its frame for a later online bind.
        if (holder.getItemViewType() == 1) {
            AdViewHolder3 adViewHolder3 = (AdViewHolder3) holder;
            boolean isOnline = this.isOnline() && !AppScope.isPremium;
            if (!isOnline) {
                adViewHolder3.adContainer.setVisibility(View.GONE);
            }

            Log.d("AdmobBannerAd", "AdViewHolder recycled at position " + holder.getAdapterPosition());
        }
    }

    /**
     * Requires the ACCESS_NETWORK_STATE permission for the connectivity calls; unlike the ad
     * bind's inline check, it leaves the premium flag to callers.
     */
    public final boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        Network network = connectivityManager.getActiveNetwork();

        if (network == null) {
            return false;
        }

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

        return capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
