/*
 * Holds one banner ad row and fills it at most once. loadAd reveals the container and asks
 * BannerAdHelper for a banner only while the frame has no child, so a rebound row keeps the ad it
 * already shows.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.BannerAdHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder3 extends RecyclerView.ViewHolder {
    public FrameLayout adFrame;
    public ConstraintLayout adContainer;

    public static final int defaultViewType = 0;

    public AdViewHolder3(View v) {
        super(v);
    }

    /**
     * The constructor does not set adFrame or adContainer, so both must be assigned before this
     * runs. A context that is not an Activity only logs an error.
     */
    public final void loadAd(Context context) {
        if (context instanceof Activity) {
            int childCount = this.adFrame.getChildCount();

            adContainer.setVisibility(View.VISIBLE);

            if (childCount > 0) {
                Log.d("AdmobBannerAd", "Reusing existing ad at position " + this.getBindingAdapterPosition());
            } else {
                Log.d("AdmobBannerAd", "Requesting new ad at position " + this.getBindingAdapterPosition());

                BannerAdHelper.loadBannerAd(context,
                    (Activity) context,
                    false,
                    false,
                    250,
                    null,
                    new AdResultCallback(this, 1)
                );
            }
        } else {
            Log.e("AdViewHolder", "Context is not an Activity. Cannot load ad.");
        }
    }
}
