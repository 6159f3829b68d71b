/*
 * After three seconds, hides the progress indicator and shows either the video list or the
 * no-result view, depending on whether statusModelArrayList holds entries.
 */
package app.status

import android.view.View
import com.ixvanor.whatstatus.Fragments.VideosStatusFragment
import kotlinx.coroutines.delay

suspend fun videosVisibilityUpdate(fragment: VideosStatusFragment) {
    delay(3000)
    fragment.binding.progressData.visibility = View.GONE
    if (fragment.statusModelArrayList.isNotEmpty()) {
        fragment.binding.recyclerView.visibility = View.VISIBLE
        fragment.binding.noResult.visibility = View.GONE
    } else {
        fragment.binding.recyclerView.visibility = View.GONE
        fragment.binding.noResult.visibility = View.VISIBLE
    }
}
