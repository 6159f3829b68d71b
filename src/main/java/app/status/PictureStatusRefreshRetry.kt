package app.status

import android.view.View
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment

private suspend fun `PictureStatusRefreshRetry`(fragment: PictureStatusFragment){
    // The views update only after 500 ms.
    kotlinx.coroutines.delay(500)

    // Loading is hidden either way; exactly one of list or empty view ends visible.
    fragment.binding.loadingView.visibility = View.GONE
    if (!fragment.statusModelArrayList.isEmpty())
    {
        fragment.binding.statusListView.visibility = View.VISIBLE
        fragment.binding.emptyView.visibility = View.GONE
    }
    else
    {
        fragment.binding.statusListView.visibility = View.GONE
        fragment.binding.emptyView.visibility = View.VISIBLE
    }

    fragment.loadJob?.cancel()
}
