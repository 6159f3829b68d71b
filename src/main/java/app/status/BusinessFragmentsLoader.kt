/*
 * Builds three fragments in a fixed order (business images, business videos, downloaded statuses)
 * and passes the list to updateBusinessFragments on the main dispatcher.
 */
package app.status

import androidx.fragment.app.Fragment
import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment
import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun businessFragmentsLoader(fragment: WBusinessStatusFragment) {
    val fragments = ArrayList<Fragment>()
    fragments.add(BusinessImagesFragment())
    fragments.add(BusinessVideosFragment())
    fragments.add(DownloadedStatusCurrent())
    // Switching to Dispatchers.Main lets updateBusinessFragments work with views whatever
    // dispatcher the caller runs on.
    withContext(Dispatchers.Main) {
        updateBusinessFragments(fragment, fragments)
    }
}
