/*
 * Does the same three-second wait as onBoardingLoad, but disables the next button first, so the
 * user can neither swipe nor advance until the delay ends.
 */
package app.ui.handlers

import android.view.View
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2
import kotlinx.coroutines.delay

suspend fun onBoardingProgress(act: OnBoardingActivity2) {
    act.binding.nextButton.isEnabled = false
    act.binding.viewPager.isUserInputEnabled = false
    act.binding.progressBar.visibility = View.VISIBLE
    act.binding.textView.visibility = View.GONE
    delay(3000)
    act.binding.progressBar.visibility = View.GONE
    act.binding.textView.visibility = View.VISIBLE
    act.binding.nextButton.isEnabled = true
    act.binding.viewPager.isUserInputEnabled = true
}
