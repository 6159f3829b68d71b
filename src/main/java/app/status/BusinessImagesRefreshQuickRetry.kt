/*
 * Suspends 500 ms, then updates the fragment's empty state and cancels loadJob if one exists.
 */
package app.status

import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment

suspend fun `BusinessImagesRefreshQuickRetry`(fragment: BusinessImagesFragment){
    kotlinx.coroutines.delay(500)
    fragment.updateEmptyState()
    fragment.loadJob?.cancel()
}
