/*
 * Runs onBoardingProgress with this activity on the main dispatcher, suspending until that call
 * completes.
 */
package app.ui.handlers

import com.ixvanor.whatstatus.Activities.OnBoardingActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OnBoardingActivity2.onBoardingLoadJob() {
    withContext(Dispatchers.Main) {
        onBoardingProgress(this@onBoardingLoadJob)

    }
}
