/*
 * Builds three tab fragments for pictures, videos and downloaded statuses and hands them to
 * WhatsAppStatusSetupCoroutine on the main thread.
 */
package app.status

import androidx.fragment.app.Fragment
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment
import com.ixvanor.whatstatus.Fragments.VideosStatusFragment
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun `StatusTabsInitializer`(fragment: WhatsAppStatusFragment){
    // Insertion order is the order the setup coroutine receives the fragments in.
    val list: ArrayList<Fragment> = ArrayList<Fragment>()
    list.add(PictureStatusFragment())
    list.add(VideosStatusFragment())
    list.add(DownloadedStatusCurrent())

    // Only the setup step switches to Dispatchers.Main, and this function resumes once it
    // finishes.
    withContext(Dispatchers.Main, WhatsAppStatusSetupCoroutine(fragment, list, null) as suspend CoroutineScope.() -> Unit)
}
