/*
 * Locks onboarding input for three seconds, showing the progress bar instead of the next button,
 * then restores paging, the container and the button.
 */
package app.ui.handlers

import android.view.View
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2
import kotlinx.coroutines.delay

suspend fun OnBoardingActivity2.onBoardingProgressJob() {
    binding.container.isEnabled = false
    binding.viewPager.isUserInputEnabled = false
    binding.progressBar.visibility = View.VISIBLE
    binding.nextButton.visibility = View.GONE
    var delayTime = 3000L
    // Cancellation here throws out of delay, so the restoring steps below never run and the
    // controls stay locked.
    delay(delayTime)
    binding.progressBar.visibility = View.GONE
    binding.nextButton.visibility = View.VISIBLE
    binding.container.isEnabled = true
    binding.viewPager.isUserInputEnabled = true
}
