/*
 * Waits 3000 ms before updating the empty state and cancelling the fragment's loadJob, if set.
 */
package app.status

import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment

suspend fun `BusinessImagesRefreshSlowRetry`(fragment: BusinessImagesFragment){
    kotlinx.coroutines.delay(3000)
    fragment.updateEmptyState()
    fragment.loadJob?.cancel()
}
