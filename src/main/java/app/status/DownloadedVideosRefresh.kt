/*
 * Waits one millisecond, then asks the fragment to reload its videos.
 */
package app.status

import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment

suspend fun `DownloadedVideosRefresh`(fragment: DownloadedVideosFragment){
    kotlinx.coroutines.delay(1)
    fragment.loadVideos()
}
