/*
 * Waits 150 ms, then shows the manager's app-open ad on its current activity, but only while
 * App.initialized is false; a null activity or ad means nothing is shown.
 */
package app.ads

import android.util.Log
import com.ixvanor.whatstatus.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun showAppOpenAfterDelay(manager: AppOpenAdManager) {
    delay(150)
    Log.d(
        "TAG",
        "onAdFailedToLoad: AppOpen1 show"
    )
    val currentActivity = manager.currentActivity
    if (currentActivity != null) {
        // The ad is skipped once App.initialized is true, even if it has loaded.
        if (!App.initialized) {
            manager.appOpenAd?.show(currentActivity)
        }
    }
}

/** The coroutine body that AppOpenAdManager launches: it runs [showAppOpenAfterDelay] for [manager]. */
fun showAppOpenAfterDelayBlock(manager: AppOpenAdManager): suspend CoroutineScope.() -> Unit = { showAppOpenAfterDelay(manager) }
