/*
 * Waits 500 ms, lets the fragment update its empty state, then cancels any loadJob.
 */
package app.status

import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment

suspend fun `BusinessImagesRefreshQuick`(fragment: BusinessImagesFragment){
    kotlinx.coroutines.delay(500)
    fragment.updateEmptyState()
    fragment.loadJob?.cancel()
}
