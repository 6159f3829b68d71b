package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.AdViewHolder;
import app.ads.BannerAdHelper;

import com.ixvanor.whatstatus.Activities.LanguageActivity;
import com.ixvanor.whatstatus.Activities.SettingActivity;

import hd.q_2;
import id.i_2;
import s7.h_2;

/**
 * action picks the host. 0 is LanguageActivity, 1 is SettingActivity, and any other value is an
 * AdViewHolder in a list.
 */
public final class AdDisplayLambda extends i_2 implements q_2 {
    public final int action;
    public final Object target;

    public AdDisplayLambda(int action, Object target) {
        super(3);
        this.action = action;
        this.target = target;
    }

    /**
     * Cases 0 and 1 ignore z10 and show the banner whenever adView is non-null. The default case
     * needs both a view and z10 true. A null view leaves the layout as it was.
     */
    public final void displayAd(h_2 adView, boolean z10) {
        switch (this.action) {
            case 0:
                if (adView != null) {
                    LanguageActivity languageActivity = (LanguageActivity) this.target;
                    ((ConstraintLayout) languageActivity.getBinding().bannerLayout).setVisibility(View.VISIBLE);
                    FrameLayout frameLayout = (FrameLayout) languageActivity.getBinding().frameLayout;
                    ta.h_2.j("binding.frameLayout", frameLayout);
                    BannerAdHelper.attachAdView(adView, frameLayout);
                    return;
                }
                return;
            case 1:
                if (adView != null) {
                    SettingActivity settingActivity = (SettingActivity) this.target;
                    settingActivity.getBinding().bannerLayout.setVisibility(View.VISIBLE);
                    FrameLayout frameLayout2 = settingActivity.getBinding().frameLayout;
                    ta.h_2.j("binding.frameLayout", frameLayout2);
                    BannerAdHelper.attachAdView(adView, frameLayout2);
                    return;
                }
                return;
            default:
                if (adView == null || !z10) {
                    Log.d("AdmobBannerAd", "Ad failed to load or adView is null at position " + ((AdViewHolder) this.target).c());
                } else {
                    // Detach the ad view from any previous parent before reusing it
                    ViewParent parent = adView.getParent();
                    ViewGroup viewGroup = null;
                    if (parent instanceof ViewGroup) {
                        viewGroup = (ViewGroup) parent;
                    }
                    // A View can have only one parent. addView below throws IllegalStateException
                    // if the old parent still holds it.
                    if (viewGroup != null) {
                        viewGroup.removeView(adView);
                    }
                    AdViewHolder adViewHolder = (AdViewHolder) this.target;
                    // A recycled holder may still carry an earlier ad, so the frame is emptied
                    // before adding.
                    adViewHolder.adFrame.removeAllViews();
                    adViewHolder.adFrame.addView(adView);
                    adViewHolder.adContainer.setVisibility(View.VISIBLE);
                    Log.d("AdmobBannerAd", "Ad loaded and displayed successfully at position " + adViewHolder.c());
                }
        }
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        h_2 h2Var = (h_2) obj;
        ((Boolean) obj2).booleanValue();
        switch (this.action) {
            case 0:
                displayAd(h2Var, ((Boolean) obj3).booleanValue());
                return zc.j_2.a;
            case 1:
                displayAd(h2Var, ((Boolean) obj3).booleanValue());
                return zc.j_2.a;
            default:
                displayAd(h2Var, ((Boolean) obj3).booleanValue());
                return zc.j_2.a;
        }
    }
}
