/*
 * Decides for each row whether to show a banner ad and requests at most one per holder. loadAd
 * checks the context, the network and the premium flag, and reuses whatever is already in adFrame.
 * Otherwise it hands BannerAdHelper an AdResultCallback in mode 0, which later fills adFrame and
 * adLayout.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.BannerAdHelper;
import app.state.AppScope;

/**
 * Row holding a banner ad. adLayout, adFrame and adLabelText are not assigned in the constructor and
 * must be set before loadAd.
 */
public final class AdViewHolder2 extends RecyclerView.ViewHolder {
    public ConstraintLayout adLayout;

    public FrameLayout adFrame;
    public TextView adLabelText;

    public AdViewHolder2(View view) {
        super(view);
    }

    public final void loadAd(Context context) {

        // The helper needs an Activity, so any other context stops here without changing
        // visibility.
        if (!(context instanceof Activity)) {
            Log.e("AdViewHolder", "Context is not an Activity. Cannot load ad.");
            return;
        }

        // Check for internet connectivity
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = cm.getActiveNetwork();
        NetworkCapabilities capabilities = activeNetwork != null ? cm.getNetworkCapabilities(activeNetwork) : null;
        // An ad is requested only if the active network reports both internet and validated
        // capabilities and AppScope.isPremium is false. No active network, no capabilities object
        // or a premium user leads to the else branch, which hides adLayout.
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && !AppScope.isPremium) {


            int existingAdCount = adFrame.getChildCount();
            adLayout.setVisibility(View.VISIBLE);

            // A frame that already has a child means an earlier load placed an ad here, so a
            // recycled holder makes no second request.
            if (existingAdCount > 0) {
                Log.d("AdmobBannerAd", "Reusing existing ad at position " + getBindingAdapterPosition());
                return;
            }

            Log.d("AdmobBannerAd", "Requesting new ad at position " + getBindingAdapterPosition());

            BannerAdHelper.loadBannerAd(
                    context,                    // Context
                    (Activity) context,         // Activity reference
                    false,
                    false,
                    250,
                    null,
                    new AdResultCallback(this, 0)
            );

        } else {
            Log.d("AdmobBannerAd", "No internet connection. Hiding ad at position " + getBindingAdapterPosition());
            adLayout.setVisibility(View.GONE);
        }

    }

}
