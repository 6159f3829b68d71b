/*
 * Switches to the main dispatcher before running onBoardingProgressJob, because that job changes
 * view visibility and enablement.
 */
package app.ui.handlers

import com.ixvanor.whatstatus.Activities.OnBoardingActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OnBoardingActivity2.onBoardingStartJob() {
    withContext(Dispatchers.Main) {
        this@onBoardingStartJob.onBoardingProgressJob()

    }
}
