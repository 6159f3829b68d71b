/*
 * Loads banner and native ads from the AdMob and Facebook Audience Network SDKs into containers
 * that the caller supplies, and reports nothing back: success or failure shows only in whether a
 * container is visible. Every public method hands its arguments to one of three private loaders,
 * loadAdMobBanner, loadFacebook and loadAdMobNative, each taking an optional Runnable that runs
 * only after its failure callback has hidden its own container. The fallback methods pass a lambda
 * that starts the other network's loader with a null fallback, so a chain tries at most two
 * networks and cannot loop.
 */
package com.ixvanor.whatstatus.Utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvanor.whatstatus.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Banner and native ad loaders of the old screens. Each loader fills its container when the ad
 * loads and hides the container when it fails; the "X else Y" loaders load Y in X's place when X
 * fails.
 */
public class AndroidAdsHandler {

    // ---- AdMob banners: the height is the space kept for the banner (dp); inline banners grow to it at most.

    public static void loadAdMobAdaptiveBannerAd(Activity activity, FrameLayout container, int height, String adUnitId, AdRequest adRequest) {
        // Anchored adaptive banner with no fallback; here height only sets the container's minimum
        // height, because the anchored size is computed from the width alone.
        loadAdMobBanner(activity, container, height, adUnitId, adRequest, false, null);
    }

    /**
     * Inline adaptive banner with no fallback; height both reserves the space and caps the
     * banner's height.
     */
    public static void loadAdMobInlineAdaptiveBannerAd(Activity activity, FrameLayout container, int height, String adUnitId, AdRequest adRequest) {
        loadAdMobBanner(activity, container, height, adUnitId, adRequest, true, null);
    }

    // ---- Facebook native banner

    public static void loadFacebookNativeBannerAd(Activity activity, NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout) {
        // The NativeBannerAd comes from the caller and is rendered at HEIGHT_100 by loadFacebook.
        loadFacebook(activity, nativeBannerAd, nativeAdLayout, null);
    }

    // ---- banners with a fallback

    public static void loadFacebookNativeBannerAdElseAdMobAdaptiveBannerAd(Activity activity, NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout, FrameLayout container, int height, String adUnitId, AdRequest adRequest) {
        // The AdMob banner is requested only from the Facebook onError callback, after
        // nativeAdLayout is already GONE, so at most one of the two containers ends up visible.
        loadFacebook(activity, nativeBannerAd, nativeAdLayout,
                () -> loadAdMobBanner(activity, container, height, adUnitId, adRequest, false, null));
    }

    public static void loadFacebookNativeBannerAdElseAdMobInlineAdaptiveBannerAd(Activity activity, NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout, FrameLayout container, int height, String adUnitId, AdRequest adRequest) {
        loadFacebook(activity, nativeBannerAd, nativeAdLayout,
                () -> loadAdMobBanner(activity, container, height, adUnitId, adRequest, true, null));
    }

    /**
     * Reverse order: Facebook is asked only after the AdMob listener has emptied and hidden the
     * FrameLayout.
     */
    public static void loadAdMobAdaptiveBannerAdElseFacebookNativeBannerAd(Activity activity, FrameLayout container, int height, String adUnitId, NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout, AdRequest adRequest) {
        loadAdMobBanner(activity, container, height, adUnitId, adRequest, false,
                () -> loadFacebook(activity, nativeBannerAd, nativeAdLayout, null));
    }

    public static void loadAdMobInlineAdaptiveBannerAdElseFacebookNativeBannerAd(Activity activity, FrameLayout container, int height, String adUnitId, NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout, AdRequest adRequest) {
        loadAdMobBanner(activity, container, height, adUnitId, adRequest, true,
                () -> loadFacebook(activity, nativeBannerAd, nativeAdLayout, null));
    }

    // ---- native ads (the AdMob one is shown in the given NativeAdView, inflated from admob_native_layout)

    public static void loadAdmobnativeAd(Activity activity, LinearLayout container, String adUnitId, NativeAdView nativeAdView) {
        loadAdMobNative(activity, container, adUnitId, nativeAdView, null);
    }

    /**
     * A new NativeAd is built on every call, so each call makes a fresh load request with its own
     * ad object.
     */
    public static void loadFacebookNativeAd(Activity activity, NativeAdLayout nativeAdLayout, String placementId) {
        loadFacebook(activity, new NativeAd(activity, placementId), nativeAdLayout, null);
    }

    public static void loadFacebookNativeAdElseAdMobNativeAd(Activity activity, NativeAdLayout nativeAdLayout, NativeAdView nativeAdView, LinearLayout container, String placementId, String adUnitId) {
        // The AdMob native ad is loaded only when the Facebook load reports an error.
        loadFacebook(activity, new NativeAd(activity, placementId), nativeAdLayout,
                () -> loadAdMobNative(activity, container, adUnitId, nativeAdView, null));
    }

    public static void loadAdMobNativeAdElseFacebookNativeAd(Activity activity, LinearLayout container, NativeAdLayout nativeAdLayout, NativeAdView nativeAdView, String adUnitId, String placementId) {
        // The Facebook NativeAd object is created inside the lambda, so none is built unless AdMob
        // fails first.
        loadAdMobNative(activity, container, adUnitId, nativeAdView,
                () -> loadFacebook(activity, new NativeAd(activity, placementId), nativeAdLayout, null));
    }

    // ---- the loaders

    private static void loadAdMobBanner(Activity activity, FrameLayout container, int height, String adUnitId, AdRequest adRequest, boolean inline, Runnable onFailure) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Before layout the container's width is 0, so the full screen width is used instead.
        float widthPixels = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        // Pixels are turned into dp for AdSize, e.g. a 1080 px width at density 2.625 gives 1080 /
        // 2.625 = 411.4, cast down to 411 dp.
        int adWidth = (int) (widthPixels / metrics.density);

        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        // The inline size takes both width and the height cap; the anchored size takes only the
        // width and picks its height for the current orientation.
        adView.setAdSize(inline
                ? AdSize.getInlineAdaptiveBannerAdSize(adWidth, height)
                : AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The failed AdView is removed before the container is hidden, and the fallback
                // runs last so it starts with an empty, hidden container.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                if (onFailure != null) {
                    onFailure.run();
                }
            }
        });
        // Clearing first keeps repeated calls on the same container from stacking AdViews.
        container.removeAllViews();
        // The reserved height is converted from dp to px, e.g. 50 dp at density 2.625 gives 131
        // px, so the space is held before the ad arrives.
        container.setMinimumHeight((int) (height * metrics.density));
        container.addView(adView);
        // The listener is set before loadAd, which returns at once; the result arrives later
        // through onAdLoaded or onAdFailedToLoad.
        adView.loadAd(adRequest);
    }

    /** Loads a Facebook native (banner) ad and shows it rendered in nativeAdLayout. */
    private static void loadFacebook(Activity activity, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout, Runnable onFailure) {
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FacebookListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The callback is ignored unless it reports the very ad object this listener was
                // built for, compared by identity.
                if (nativeAd != ad) {
                    return;
                }
                nativeAdLayout.removeAllViews();
                // The renderer is chosen by runtime type: a NativeBannerAd gets
                // NativeBannerAdView, anything else is cast to NativeAd; the Facebook NativeAdView
                // is fully qualified because the simple name belongs to the AdMob import.
                nativeAdLayout.addView(nativeAd instanceof NativeBannerAd
                        ? NativeBannerAdView.render(activity, (NativeBannerAd) nativeAd, NativeBannerAdView.Type.HEIGHT_100)
                        : com.facebook.ads.NativeAdView.render(activity, (NativeAd) nativeAd));
                nativeAdLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Unlike the AdMob banner path, the layout's earlier children are kept; only
                // visibility changes.
                nativeAdLayout.setVisibility(View.GONE);
                if (onFailure != null) {
                    onFailure.run();
                }
            }
        }).build());
    }

    private static void loadAdMobNative(Activity activity, LinearLayout container, String adUnitId, NativeAdView nativeAdView, Runnable onFailure) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> {
                    // The given NativeAdView must contain views with these three ids; a missing
                    // one makes findViewById return null and the setText below throws.
                    TextView headline = nativeAdView.findViewById(R.id.ad_headline);
                    TextView body = nativeAdView.findViewById(R.id.ad_body);
                    Button callToAction = nativeAdView.findViewById(R.id.ad_call_to_action);
                    headline.setText(nativeAd.getHeadline());
                    body.setText(nativeAd.getBody());
                    callToAction.setText(nativeAd.getCallToAction());
                    // The asset views are registered on the NativeAdView before setNativeAd binds
                    // the ad to it.
                    nativeAdView.setHeadlineView(headline);
                    nativeAdView.setBodyView(body);
                    nativeAdView.setCallToActionView(callToAction);
                    nativeAdView.setNativeAd(nativeAd);
                    // The container is cleared and receives the NativeAdView itself, so that view
                    // must not already have another parent when the ad arrives.
                    container.removeAllViews();
                    container.addView(nativeAdView);
                    container.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Only visibility changes on failure; any earlier child of the container
                        // stays in place.
                        container.setVisibility(View.GONE);
                        if (onFailure != null) {
                            onFailure.run();
                        }
                    }
                })
                .build();
        // A fresh empty AdRequest is built here, unlike the banner loaders, which use the caller's
        // request.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** The Audience Network listener with the callbacks these loaders do not use left empty. */
    private abstract static class FacebookListener implements NativeAdListener {
        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
