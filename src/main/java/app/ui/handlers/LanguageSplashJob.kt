/*
 * Shows the progress bar, suspends for 3.5 seconds, then hides it and reveals the splash image in
 * its place.
 */
package app.ui.handlers

import android.view.View
import com.ixvanor.whatstatus.Activities.LanguageActivity
import kotlinx.coroutines.delay

suspend fun LanguageActivity.languageSplashJob() {
    binding.progressBar.visibility = View.VISIBLE
    var delayTime = 3500L

    delay(delayTime)
    binding.splashImage.visibility = View.VISIBLE
    binding.progressBar.visibility = View.GONE

}
