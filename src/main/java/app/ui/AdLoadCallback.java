package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The banner-load result of an AdViewHolder3 row: a loaded ad view is moved into the holder's frame
 * and the ad container is shown; otherwise the row is left as it is.
 */
public final class AdLoadCallback implements Function3<AdView, Boolean, Boolean, Unit> {
    public final AdViewHolder3 holder;
    public final int mode;

    public AdLoadCallback(AdViewHolder3 holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public Unit invoke(AdView adView, Boolean loaded, Boolean success) {
        if (adView != null && success) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            holder.adFrame.removeAllViews();
            holder.adFrame.addView(adView);
            holder.adContainer.setVisibility(View.VISIBLE);
            Log.d("AdmobBannerAd", "Ad loaded and displayed successfully at position " + holder.getBindingAdapterPosition());
            return Unit.INSTANCE;
        }
        Log.d("AdmobBannerAd", "Ad failed to load or adView is null at position " + holder.getBindingAdapterPosition());
        return Unit.INSTANCE;
    }
}
