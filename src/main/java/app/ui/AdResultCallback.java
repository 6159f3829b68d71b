/*
 * Receives the result of a banner ad load and, if the load succeeded with a non-null view, moves
 * that view into the holder's ad frame and shows the ad area. AdViewHolder2.loadAd creates it with
 * mode 0. The mode decides which holder type the stored holder is cast to and which views are
 * toggled. A failed load or a null view only logs, and visibility stays as it was.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Places a loaded ad view into a holder's frame. Mode 0 expects AdViewHolder2 and any other mode
 * expects AdViewHolder3.
 */
public final class AdResultCallback implements Function3<AdView, Boolean, Boolean, Unit> {
   public final int mode;
   public final RecyclerView.ViewHolder holder;

   public AdResultCallback(RecyclerView.ViewHolder holder, int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public Unit invoke(AdView adView1, Boolean loaded1, Boolean success) {
      switch (mode) {
         case 0: {
            AdViewHolder2 adHolder = (AdViewHolder2) holder;
            View adView = (AdView) adView1;
            Boolean res = (Boolean) success;
            // res is unboxed here, so a null success value throws NullPointerException instead of
            // taking the failure path.
            if (adView != null && res) {
               // A view can have only one parent. If the ad view is still attached elsewhere, for
               // example to a recycled row, addView below would throw IllegalStateException, so it
               // is detached first.
               if (adView.getParent() != null) {
                  ((ViewGroup)(adView.getParent())).removeView(adView);
               }
               // Clearing the frame first keeps at most one ad view inside it.
               adHolder.adFrame.removeAllViews();
               adHolder.adFrame.addView(adView);
               adHolder.adLayout.setVisibility(View.VISIBLE);
               // Only mode 0 hides a label once the ad is shown; the default mode just reveals
               // adContainer.
               adHolder.adLabelText.setVisibility(View.GONE);
               Log.d("AdmobBannerAd", "Ad loaded and displayed successfully at position " + adHolder.getBindingAdapterPosition());
               return Unit.INSTANCE;
            }
            Log.d("AdmobBannerAd", "Ad failed to load or adView is null at position " + adHolder.getBindingAdapterPosition());
            return Unit.INSTANCE;
         }
         default: {
            AdViewHolder3 adHolder = (AdViewHolder3) holder;
            View adView = (AdView) adView1;
            Boolean res = (Boolean) success;
            if (adView != null && res) {
               if (adView.getParent() != null) {
                  ((ViewGroup)(adView.getParent())).removeView(adView);
               }
               adHolder.adFrame.removeAllViews();
               adHolder.adFrame.addView(adView);
               adHolder.adContainer.setVisibility(View.VISIBLE);
               Log.d("AdmobBannerAd", "Ad loaded and displayed successfully at position " + adHolder.getBindingAdapterPosition());
               return Unit.INSTANCE;
            }
            Log.d("AdmobBannerAd", "Ad failed to load or adView is null at position " + adHolder.getBindingAdapterPosition());
            return Unit.INSTANCE;
         }
      }
   }
}
