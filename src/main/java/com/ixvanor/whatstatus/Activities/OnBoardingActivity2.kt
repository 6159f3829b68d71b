/*
 * Shows three onboarding slides in a pager built from string and drawable resources, and wires the
 * next button to a click handler given the same slide list. The locale is applied before any
 * resource is read, using the language code stored in preferences. When no interstitial is held
 * and some network reports connected, an ad request starts. A coroutine tied to the activity's
 * lifecycle is then launched alongside it.
 */
package com.ixvanor.whatstatus.Activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialAdManager
import app.prefs.SharedPreferencesUtils
import app.ui.handlers.OnboardingItem
import app.ui.handlers.SlideAdapter
import app.ui.handlers.StatusClickHandler
import app.ui.handlers.onBoardingStartJob
import com.ixvanor.whatstatus.R
import com.ixvanor.whatstatus.databinding.ActivityOnBoarding2Binding
import kotlinx.coroutines.launch

/**
 * Onboarding: three slides in a ViewPager2. The next button (StatusClickHandler kind 3) pages forward
 * and, on the last slide, shows the interstitial and leaves through DialogAction.
 */
class OnBoardingActivity2 : AppCompatActivity() {

    lateinit var binding: ActivityOnBoarding2Binding
    lateinit var items: ArrayList<OnboardingItem>

    /**
     * Runs before onCreate, so every getString in onCreate already returns text in the stored
     * language.
     */
    override fun attachBaseContext(newBase: Context) {
        val lang = SharedPreferencesUtils(newBase).getSelectedLangCode()
        super.attachBaseContext(SharedPreferencesUtils.setLocale(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoarding2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        items = arrayListOf(
            OnboardingItem(R.drawable.onboarding_slide_1, getString(R.string.onboarding_title_1), getString(R.string.onboarding_desc_1)),
            OnboardingItem(R.drawable.onboarding_slide_2, getString(R.string.onboarding_title_2), getString(R.string.onboarding_desc_2)),
            OnboardingItem(R.drawable.onboarding_slide_3, getString(R.string.onboarding_title_3), getString(R.string.onboarding_desc_3))
        )
        binding.viewPager.adapter = SlideAdapter(items)
        binding.nextButton.setOnClickListener(StatusClickHandler(this, items, 3))

        // Online and with no interstitial cached: the onboarding interstitial is requested and the
        // next button waits while it loads.
        if (InterstitialAdManager.interstitialAd == null) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only the first connected network matters: the break ends the loop, so the ad is
            // requested and the coroutine launched at most once per onCreate.
            for (net in cm.allNetworkInfo) {
                if (net.state == NetworkInfo.State.CONNECTED) {
                    InterstitialAdManager.loadAd(InterstitialAdManager.instance, this, false, true, 8)
                    // lifecycleScope cancels this coroutine when the activity is destroyed.
                    lifecycleScope.launch { onBoardingStartJob() }
                    break
                }
            }
        }
    }
}
