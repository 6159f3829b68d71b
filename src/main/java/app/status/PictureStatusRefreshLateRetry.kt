/*
 * Waits 3000 ms, hides the progress bar, toggles list versus no-result view on list emptiness, and
 * cancels loadJob.
 */
package app.status

import android.view.View
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment

suspend fun `PictureStatusRefreshLateRetry`(fragment: PictureStatusFragment){
    kotlinx.coroutines.delay(3000)

    // Progress is cleared in both branches, even when the list turns out empty.
    fragment.binding.progressData.visibility = View.GONE
    if (!fragment.statusModelArrayList.isEmpty())
    {
        fragment.binding.recyclerView.visibility = View.VISIBLE
        fragment.binding.noResult.visibility = View.GONE
    }
    else
    {
        fragment.binding.recyclerView.visibility = View.GONE
        fragment.binding.noResult.visibility = View.VISIBLE
    }

    fragment.loadJob?.cancel()
}
