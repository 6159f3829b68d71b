/*
 * Displays status items as thumbnail rows, with an optional banner ad at adapter position 2.
 * onCurrentListChanged fixes adRow whenever ListAdapter commits a list, and getItemCount,
 * getItemViewType and the position shift in onBindViewHolder all read that one flag, so they agree
 * on where the ad sits. A media bind maps its position to a list index, loads the thumbnail
 * through Glide, starts a save thread and attaches a click handler. Ad binds and recycles recheck
 * the network each time.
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
import app.config.AppState;
import app.utils.StatusDialogUtils;
import tasks.SaveRunnable;

import java.io.File;
import java.util.List;

public final class MediaWithAdsAdapter extends ListAdapter<StatusItem, RecyclerView.ViewHolder> {
    /**
     * The FragmentActivity given at construction; it serves Glide loads, the connectivity lookups
     * in isOnline and the ad request made in onCreateViewHolder.
     */
    public final Context context;
    /**
     * Null until the first holder is created; onCreateViewHolder replaces it with a new wrapper on
     * every call.
     */
    public SharedPreferencesWrapper cacheHelper;
    public final String savePath = StatusDialogUtils.whatsAppDir + File.separator;

    public MediaWithAdsAdapter(FragmentActivity context, ItemMatcher diffCallback) {
        super(diffCallback);
        this.context = context;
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
        // ListAdapter calls this after a submitted list is committed. Example: a single item never
        // gets an ad row, while two items, online and not premium, give three rows with the ad
        // last.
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
        // View type 1 is the ad row. Unlike adRow, which was fixed when the list arrived, the
        // network is checked again on every bind, so an existing ad row can still be hidden when
        // offline or premium.
        if (holder.getItemViewType() == 1) {
            AdViewHolder2 adViewHolder2 = (AdViewHolder2) holder;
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
                // An empty frame means no banner has been placed yet, so one is requested;
                // otherwise the loaded banner is kept and only its container is made visible
                // again.
                if (adViewHolder2.adFrame.getChildCount() <= 0) {
                    adViewHolder2.loadAd(adViewHolder2.itemView.getContext());
                } else {
                    adViewHolder2.adLayout.setVisibility(View.VISIBLE);
                    Log.d("AdmobBannerAd", "Ad is visible at position " + adViewHolder2.getAdapterPosition());
                }
            } else {
                adViewHolder2.adLayout.setVisibility(View.GONE);
                Log.d("AdmobBannerAd", "No internet connection. Hiding ad at position " + adViewHolder2.getAdapterPosition());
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

                // 0 is View.VISIBLE; the play icon shows only for names ending in mp4, checked
                // case-sensitively and without a dot.
                int visibility = item.fileName.endsWith("mp4") ? 0 : View.GONE;
                mediaViewHolder.playIcon.setVisibility(visibility);

                Context requestContext = this.context;
                if (requestContext == null) {
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                }
                Uri uri = item.uri;
                RequestBuilder requestBuilder = Glide.with(requestContext).load(uri);
                // override asks Glide to decode at 200 by 200 pixels, and DiskCacheStrategy.ALL
                // keeps both the source data and the resized result on disk for later binds.
                RequestBuilder thumbnailRequest = (RequestBuilder) ((RequestBuilder) requestBuilder.override(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL);
                thumbnailRequest.into(mediaViewHolder.thumbnail);

                // Every bind starts its own thread with the adapter, the item and this holder; the
                // same code 5 goes to the click handler below.
                Thread saveThread = new Thread(new SaveRunnable(this, item, mediaViewHolder, 5));
                saveThread.start();
                // One handler serves both views, replacing any listener set by an earlier bind of
                // this holder.
                StatusClickHandler clickHandler = new StatusClickHandler(this, item, 5);
                mediaViewHolder.thumbnail.setOnClickListener(clickHandler);
                mediaViewHolder.playIcon.setOnClickListener(clickHandler);


            }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These run on every holder creation, not once per adapter.
        this.cacheHelper = new SharedPreferencesWrapper(this.context, 22);
        new AppState(this.context);

        if (viewType == 1) {
            Context parentContext = parent.getContext();
            View itemView = LayoutInflater.from(parentContext).inflate(R.layout.ad_item_layout, parent, false);
            AdViewHolder2 adViewHolder = new AdViewHolder2(itemView);
            adViewHolder.adLayout = (ConstraintLayout) itemView.findViewById(R.id.AdframeLayout);
            adViewHolder.adFrame = (FrameLayout) itemView.findViewById(R.id.frameLayout);
            adViewHolder.adLabelText = (TextView) itemView.findViewById(R.id.addLoadingTex);

            // The banner is requested as soon as the holder exists, before its first bind, using
            // the adapter's activity rather than the parent's context; a bind that still finds the
            // frame empty calls loadAd again.
            adViewHolder.loadAd(this.context);
            return adViewHolder;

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
        // Only ad rows are handled. When offline or premium, the container is hidden as the holder
        // goes back to the pool; the banner stays in its frame, so a later online bind just shows
        // it again.
        if (holder.getItemViewType() == 1) {
            AdViewHolder2 adViewHolder2 = (AdViewHolder2) holder;
            boolean isOnline = this.isOnline() && !AppScope.isPremium;
            if (!isOnline) {
                adViewHolder2.adLayout.setVisibility(View.GONE);
            }

            Log.d("AdmobBannerAd", "AdViewHolder recycled at position " + holder.getAdapterPosition());
        }
    }

    /**
     * Applies the same test as the ad bind's inline check but without the premium condition, using
     * the adapter's context. The connectivity calls require the ACCESS_NETWORK_STATE permission.
     */
    public final boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
