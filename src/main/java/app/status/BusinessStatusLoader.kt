/*
 * Runs a WBusinessLoadJob built for the fragment as a block on the main dispatcher, suspending
 * until that block finishes.
 */
package app.status

import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun businessStatusLoader(fragment: WBusinessStatusFragment) {
    withContext(Dispatchers.Main, WBusinessLoadJob(fragment, null) as suspend CoroutineScope.() -> Unit)
}
