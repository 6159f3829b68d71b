package app.ads

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.AppState
import app.core.AppContext
import app.ui.handlers.AdDisplayLambda
import com.google.android.gms.internal.measurement.m4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import s7.h_2
import y7.z1_2

/**
 * Shared singleton, so the counter and preferences live for the whole process.
 */
object BannerAdHelper {


    val adManager = AppState(AppContext.get())
    var bannerCount = 1
    val preferences = m4_2(AppContext.get(), 22)

    fun attachAdView(adView: h_2, layout: FrameLayout) {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        // A view can have only one parent; addView would throw if it were still attached
        // elsewhere.
        adView.parent?.let { parent ->
            (parent as ViewGroup).removeView(adView)
        }

        // The swap runs on the main dispatcher and may happen after this method returns.
        CoroutineScope(Dispatchers.Main).launch {
            layout.removeAllViews()
            layout.addView(adView, layoutParams)
        }

    }


    fun loadBannerAd(
        context: Context,
        activity: Activity,
        isSplash: Boolean,
        isAdaptive: Boolean,
        height: Int,
        adView: h_2?,
        callback: (h_2?, Boolean, Boolean) -> Unit
    ) {

        // A new ad loads only when no view is passed in and ads are allowed. Otherwise the given
        // view is passed straight back.
        if (adView == null && adManager.canLoadAds()) {
            if (adManager.shouldSkipAds()) {
                // When ads are skipped, no request is made and no view is created.
                callback(adView, adManager.shouldSkipAds(), true)
                return
            }

            val adSizeCalculator: s7.g_2
            if (isAdaptive) {
                // For example, a 411 dp wide screen gives 383.
                val screenWdith = ScreenUtils.getScreenSizeDp(context).width().toInt() - 28
                val resources: Resources? = (context.applicationContext ?: context).resources
                val displayMetrics: DisplayMetrics? = resources?.displayMetrics
                val configuration: Configuration? = resources?.configuration
                // Short side of the screen in dp, or -1 if it can't be read
                val shortSideDp = if (displayMetrics != null && configuration != null) {
                    Math.round(
                        (if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            displayMetrics.heightPixels
                        else displayMetrics.widthPixels) / displayMetrics.density
                    )
                } else {
                    -1
                }
                if (shortSideDp == -1) {
                    adSizeCalculator = s7.g_2.k
                } else {
                    // Height scales with the width, capped at 15% of the short side and at 90 dp, at least 50 dp
                    val maxHeight = Math.min(90, Math.round(shortSideDp * 0.15F))
                    val scaledHeight = when {
                        screenWdith > 655 -> Math.round(screenWdith / 728.0F * 90.0F)
                        screenWdith > 632 -> 81
                        screenWdith > 526 -> Math.round(screenWdith / 468.0F * 60.0F)
                        screenWdith > 432 -> 68
                        else -> Math.round(screenWdith / 320.0F * 50.0F)
                    }
                    adSizeCalculator = s7.g_2(screenWdith, Math.max(Math.min(scaledHeight, maxHeight), 50))
                }
                adSizeCalculator.d = true
            } else {
                val screenWdith = ScreenUtils.getScreenSizeDp(context).width().toInt() - 28
                adSizeCalculator = s7.g_2(screenWdith, 0)
                adSizeCalculator.f = height
                adSizeCalculator.e = true

                // Below 32 dp only a warning is logged; the request still goes ahead.
                if (height < 32) {
                    c8.g_2
                        .g(
                            "The maximum height set for the inline adaptive ad size was "
                                    + height
                                    + " dp, which is below the minimum recommended value "
                                    + "of 32 dp."
                        )
                }
            }

            Log.d("TAG", "initBannerAd: height $height")
            val adView = h_2(context)

            // Only the firstRun flag picks the unit id; isSplash changes only the log line. A
            // missing key gives an empty id.
            val adId =
                if (!preferences.I("firstRun", false))
                    AppState.sharedPreferences!!.getString("admob_splash_Inline_Adaptive_banner", "") ?: ""
                else AppState.sharedPreferences!!.getString("admob_main_Inline_Adaptive_banner", "") ?: ""

            adView.setAdUnitId(adId)

            if (isSplash && !preferences.I("firstRun", false)) {
                Log.d("TAG", "initBannerAd: admob_splash_Inline_Adaptive_banner")
            } else {
                Log.d("TAG", "initBannerAd: admob_main_Inline_Adaptive_banner")
            }


            adView.setAdSize(adSizeCalculator)

            val adRequestBuilder = s7.e_2()
            (adRequestBuilder.A as z1_2).j = 15000
            val adRequest = s7.f_2(adRequestBuilder)
            adView.a(adRequest)

            adView.setAdListener(BannerAdListener(callback, adView, adRequest))
            return
        }

        callback(adView, adManager.canLoadAds(), true)
    }

    // Simplified method to load default banner ad (non-adaptive)
    fun loadDefaultBannerAd(
        context: Context, activity: Activity, isSplash: Boolean, adDisplay: AdDisplayLambda
    ) {
        // Non-adaptive banner with a fixed maximum height of 250 dp, always built as a new view.
        loadBannerAd(context, activity, isSplash, false, 250, null, adDisplay)
    }
}
