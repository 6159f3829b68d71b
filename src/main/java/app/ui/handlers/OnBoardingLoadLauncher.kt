/*
 * Runs onBoardingLoad on the main dispatcher, because it changes views, whatever dispatcher the
 * calling coroutine uses.
 */
package app.ui.handlers

import com.ixvanor.whatstatus.Activities.OnBoardingActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onBoardingLoadLauncher(act: OnBoardingActivity2) {
    withContext(Dispatchers.Main) {
        onBoardingLoad(act)
    }
}
