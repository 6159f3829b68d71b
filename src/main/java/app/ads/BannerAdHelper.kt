/*
 * Loads banner ads into new AdView instances and places a finished AdView into a FrameLayout.
 * loadBannerAd builds a view and requests an ad only when no view is passed in and adManager
 * allows loading; otherwise it calls the callback at once. The ad unit id comes from
 * AppState.preferences, chosen by the "firstRun" flag in this helper's own preferences. Load
 * results reach the caller through an AdListenerWrapper built around the callback.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.AppState
import app.core.AppContext
import app.ui.handlers.AdDisplayLambda
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BannerAdHelper {


    /**
     * Gate for every load: canLoadAds and shouldSkipAds decide whether loadBannerAd requests
     * anything.
     */
    @JvmField
    val adManager = AppState(AppContext.get())
    @JvmField
    var bannerCount = 1
    /**
     * Holds the "firstRun" flag that picks the splash or main ad unit id.
     */
    val preferences = SharedPreferencesWrapper(AppContext.get(), 22)

    @JvmStatic
    fun attachAdView(adView: AdView, layout: FrameLayout) {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        // A view can have only one parent, so addView below would throw if the view were still
        // attached elsewhere.
        adView.parent?.let { parent ->
            (parent as ViewGroup).removeView(adView)
        }

        // The swap is posted to the main thread and runs after this method returns, while the
        // detach above runs at once on the caller's thread.
        CoroutineScope(Dispatchers.Main).launch {
            layout.removeAllViews()
            layout.addView(adView, layoutParams)
        }

    }


    @JvmStatic
    fun loadBannerAd(
        context: Context,
        activity: Activity,
        isSplash: Boolean,
        isAdaptive: Boolean,
        height: Int,
        adView: AdView?,
        callback: (AdView?, Boolean, Boolean) -> Unit
    ) {

        if (adView == null && adManager.canLoadAds()) {
            // The second callback argument is the shouldSkipAds result, which is true on this
            // path.
            if (adManager.shouldSkipAds()) {
                callback(adView, adManager.shouldSkipAds(), true)
                return
            }

            val adSizeCalculator: AdSize
            if (isAdaptive) {
                // Both sizes use the screen width in dp minus 28, for example 411 dp gives 383.
                val screenWdith = ScreenUtils.getScreenSizeDp(context).width().toInt() - 28
                adSizeCalculator = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWdith)
            } else {
                val screenWdith = ScreenUtils.getScreenSizeDp(context).width().toInt() - 28
                // Inline adaptive banners take the height as a maximum, such as 250 from
                // loadDefaultBannerAd.
                adSizeCalculator = AdSize.getInlineAdaptiveBannerAdSize(screenWdith, height)
            }

            Log.d("TAG", "initBannerAd: height $height")
            val adView = AdView(context)

            // A missing or false "firstRun" picks the splash id, and true picks the main id. A
            // missing key yields an empty id.
            val adId =
                if (!preferences.getBoolean("firstRun", false))
                    AppState.preferences!!.getString("admob_splash_Inline_Adaptive_banner", "") ?: ""
                else AppState.preferences!!.getString("admob_main_Inline_Adaptive_banner", "") ?: ""

            adView.setAdUnitId(adId)

            if (isSplash && !preferences.getBoolean("firstRun", false)) {
                Log.d("TAG", "initBannerAd: admob_splash_Inline_Adaptive_banner")
            } else {
                Log.d("TAG", "initBannerAd: admob_main_Inline_Adaptive_banner")
            }


            adView.setAdSize(adSizeCalculator)

            val adRequestBuilder = AdRequest.Builder()
            // The request times out after 15 seconds.
            adRequestBuilder.setHttpTimeoutMillis(15000)
            val adRequest = adRequestBuilder.build()
            adView.loadAd(adRequest)

            // The wrapper gets the new view and request, so it is what passes the loaded AdView
            // back through the callback.
            adView.setAdListener(AdListenerWrapper(callback, adView, adRequest))
            return
        }

        // Reached when a view is passed in or loading is not allowed. The passed view, possibly
        // null, goes back with the canLoadAds result.
        callback(adView, adManager.canLoadAds(), true)
    }

    // Simplified method to load default banner ad (non-adaptive)
    @JvmStatic
    fun loadDefaultBannerAd(
        context: Context, activity: Activity, isSplash: Boolean, adDisplay: AdDisplayLambda
    ) {
        // A null adView forces a fresh load, and false with 250 selects an inline adaptive banner
        // up to 250 dp tall.
        loadBannerAd(context, activity, isSplash, false, 250, null, adDisplay)
    }
}
