/*
 * After a three-second pause, shows either the video list or the no-result view, depending on
 * whether statusModelArrayList holds any items.
 */
package app.status

import android.view.View
import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment

suspend fun `BusinessVideosRefresh`(fragment: BusinessVideosFragment){
    kotlinx.coroutines.delay(3000)
    // Exactly one of the two views ends up visible.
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
}
