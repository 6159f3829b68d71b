/*
 * Places a loaded banner AdView into a layout chosen by the action code. Code 0 uses the language
 * screen's banner area, code 1 uses the settings screen's, and any other code uses a list item
 * holder. The ad callback calls invoke with the view and two flags. invoke passes the second flag
 * on to displayAd, where only the list item branch treats it as a success flag.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.AdViewHolder;
import app.ads.BannerAdHelper;

import com.ixvanor.whatstatus.Activities.LanguageActivity;
import com.ixvanor.whatstatus.Activities.SettingActivity;

import com.google.android.gms.ads.AdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class AdDisplayLambda extends Lambda<Unit> implements Function3<AdView, Boolean, Boolean, Unit> {
    /**
     * Picks the branch in displayAd and fixes the type of target: LanguageActivity for 0,
     * SettingActivity for 1, and AdViewHolder for every other value.
     */
    public final int action;
    public final Object target;

    public AdDisplayLambda(int action, Object target) {
        super(3);
        this.action = action;
        this.target = target;
    }

    public final void displayAd(AdView adView, boolean z10) {
        switch (this.action) {
            case 0:
                // A null view leaves the banner area unchanged. This branch never checks the flag.
                if (adView != null) {
                    LanguageActivity languageActivity = (LanguageActivity) this.target;
                    ((ConstraintLayout) languageActivity.getBinding().bannerLayout).setVisibility(View.VISIBLE);
                    FrameLayout frameLayout = (FrameLayout) languageActivity.getBinding().frameLayout;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.frameLayout");
                    BannerAdHelper.attachAdView(adView, frameLayout);
                    return;
                }
                return;
            case 1:
                if (adView != null) {
                    SettingActivity settingActivity = (SettingActivity) this.target;
                    settingActivity.getBinding().bannerLayout.setVisibility(View.VISIBLE);
                    FrameLayout frameLayout2 = settingActivity.getBinding().frameLayout;
                    Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.frameLayout");
                    BannerAdHelper.attachAdView(adView, frameLayout2);
                    return;
                }
                return;
            default:
                // A null view or a false flag only logs the holder's adapter position, for example
                // position 3 when the holder shows the fourth item.
                if (adView == null || !z10) {
                    Log.d("AdmobBannerAd", "Ad failed to load or adView is null at position " + ((AdViewHolder) this.target).getBindingAdapterPosition());
                } else {
                    // Detach the ad view from any previous parent before reusing it
                    ViewParent parent = adView.getParent();
                    ViewGroup viewGroup = null;
                    if (parent instanceof ViewGroup) {
                        viewGroup = (ViewGroup) parent;
                    }
                    if (viewGroup != null) {
                        // A view can have only one parent, and addView below throws if the ad is
                        // still attached elsewhere.
                        viewGroup.removeView(adView);
                    }
                    AdViewHolder adViewHolder = (AdViewHolder) this.target;
                    // Clears any ad left from an earlier bind, so the frame ends up holding just
                    // this view.
                    adViewHolder.adFrame.removeAllViews();
                    adViewHolder.adFrame.addView(adView);
                    // The container becomes visible only on success. On failure it keeps whatever
                    // visibility it already had.
                    adViewHolder.adContainer.setVisibility(View.VISIBLE);
                    Log.d("AdmobBannerAd", "Ad loaded and displayed successfully at position " + adViewHolder.getBindingAdapterPosition());
                }
        }
    }

    /**
     * Both Boolean arguments are unboxed, so a null in either throws NullPointerException. The
     * first flag is not otherwise used, and every case forwards the second, so the three cases
     * behave the same.
     */
    @Override
    public final Unit invoke(AdView obj, Boolean obj2, Boolean obj3) {
        AdView h2Var = (AdView) obj;
        ((Boolean) obj2).booleanValue();
        switch (this.action) {
            case 0:
                displayAd(h2Var, ((Boolean) obj3).booleanValue());
                return Unit.INSTANCE;
            case 1:
                displayAd(h2Var, ((Boolean) obj3).booleanValue());
                return Unit.INSTANCE;
            default:
                displayAd(h2Var, ((Boolean) obj3).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
