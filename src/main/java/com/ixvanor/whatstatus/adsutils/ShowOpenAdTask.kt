package com.ixvanor.whatstatus.adsutils

import kotlinx.coroutines.CoroutineScope

/** Shows the app-open ad held by [openAds] over the tracked activity, if there is one. */
suspend fun showOpenAd(openAds: OpenAds) {
    val currentActivity = openAds.currentActivity
    if (currentActivity != null) {
        openAds.appOpenAd?.show(currentActivity)
    }
}

/** The coroutine body that OpenAds launches: it runs [showOpenAd] for [openAds]. */
fun showOpenAdBlock(openAds: OpenAds): suspend CoroutineScope.() -> Unit = { showOpenAd(openAds) }
