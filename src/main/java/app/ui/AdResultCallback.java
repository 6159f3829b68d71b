package app.ui;

import a2.w1_2;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import hd.q_2;
import s7.h_2;
import zc.j_2;

/**
 * Places a loaded ad view into a holder's frame. Mode 0 expects AdViewHolder2 and any other mode
 * expects AdViewHolder.
 */
public final class AdResultCallback implements q_2 {
   public final int mode;
   public final w1_2 holder;

   public AdResultCallback(w1_2 holder, int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public Object g(Object adView1, Object loaded1, Object success) {
      switch (mode) {
         case 0: {
            AdViewHolder2 adHolder = (AdViewHolder2) holder;
            View adView = (h_2) adView1;
            // If adView is non-null, a null success throws NullPointerException when unboxed.
            Boolean res = (Boolean) success;
            if (adView != null && res) {
               // A view can have only one parent, so it is detached from any earlier container
               // first. Otherwise addView throws IllegalStateException.
               if (adView.getParent() != null) {
                  ((ViewGroup)(adView.getParent())).removeView(adView);
               }
               adHolder.adFrame.removeAllViews();
               adHolder.adFrame.addView(adView);
               adHolder.adLayout.setVisibility(View.VISIBLE);
               // Only mode 0 also hides the label once an ad shows.
               adHolder.adLabel.setVisibility(View.GONE);
               Log.d("AdmobBannerAd", "Ad loaded and displayed successfully at position " + adHolder.c());
               return j_2.a;
            }
            // On failure the ad layout's visibility is left unchanged.
            Log.d("AdmobBannerAd", "Ad failed to load or adView is null at position " + adHolder.c());
            return j_2.a;
         }
         default: {
            AdViewHolder adHolder = (AdViewHolder) holder;
            View adView = (h_2) adView1;
            Boolean res = (Boolean) success;
            if (adView != null && res) {
               if (adView.getParent() != null) {
                  ((ViewGroup)(adView.getParent())).removeView(adView);
               }
               adHolder.adFrame.removeAllViews();
               adHolder.adFrame.addView(adView);
               adHolder.adLayout.setVisibility(View.VISIBLE);
               Log.d("AdmobBannerAd", "Ad loaded and displayed successfully at position " + adHolder.c());
               return j_2.a;
            }
            Log.d("AdmobBannerAd", "Ad failed to load or adView is null at position " + adHolder.c());
            return j_2.a;
         }
      }
   }
}
