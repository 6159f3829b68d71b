package app.status

import android.view.View
import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment

private suspend fun `BusinessVideosRefresh`(fragment: BusinessVideosFragment){
    kotlinx.coroutines.delay(3000)
    // After 3000 ms exactly one view shows; loadingView and loadJob stay untouched.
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
}
