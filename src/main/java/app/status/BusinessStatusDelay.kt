/*
 * Suspends the calling coroutine for two seconds without blocking its thread.
 */
package app.status

import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment
import kotlinx.coroutines.delay

suspend fun businessStatusDelay(fragment: WBusinessStatusFragment) {
    delay(2000)
}
