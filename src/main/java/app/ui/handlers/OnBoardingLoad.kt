/*
 * Shows the progress bar and locks paging for three seconds, then shows the text and unlocks
 * paging and the next button.
 */
package app.ui.handlers

import android.view.View
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2
import kotlinx.coroutines.delay

suspend fun onBoardingLoad(act: OnBoardingActivity2) {
    act.binding.progressBar.visibility = View.VISIBLE
    act.binding.textView.visibility = View.GONE
    act.binding.viewPager.isUserInputEnabled = false
    delay(3000)
    act.binding.progressBar.visibility = View.GONE
    act.binding.textView.visibility = View.VISIBLE
    // The button is only enabled here and is never disabled first.
    act.binding.nextButton.isEnabled = true
    act.binding.viewPager.isUserInputEnabled = true
}
