/*
 * Waits 100 ms, then asks the downloaded-status fragment to reload its data.
 */
package app.status

import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent
import kotlinx.coroutines.delay

suspend fun downloadedStatusRefresher(fragment: DownloadedStatusCurrent) {
    delay(100)
    fragment.loadData()
}
