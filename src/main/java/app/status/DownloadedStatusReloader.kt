package app.status

import android.util.Log
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.utils.StatusDialogUtils

suspend fun downloadedStatusReloader(fragment: DownloadedStatusCurrent) {
    try {
        // The file list is rebuilt under the fragment's mutex
        fragment.selectionFlag.withLock {
            Log.d("FileArrayList", "Before clear: ${fragment.items.size}")
            // Clear and refill happen under the same lock, so other holders never see a half-built
            // list.
            val appPackage = fragment.prefsHelper.getString("swipeWA", "whatsapp").toString()
            val dir = if (appPackage == "whatsapp") StatusDialogUtils.whatsAppDir else StatusDialogUtils.businessDir
            val files = dir.listFiles()
            Log.d("FileArrayList", "Files: ${files?.size ?: 0}")
            withContext(Dispatchers.Main) {
                fragment.items.clear()
                // A null listing leaves items empty instead of failing.
                files?.let { fragment.items.addAll(it) }
                // The adapter shows the list from its end: oldest first here puts the newest on top.
                fragment.items.sortBy { (it as java.io.File).lastModified() }
                // The new adapter takes the refilled list in the same main-thread turn, so the old
                // adapter never lays it out without a notification.
                (DownloadedStatusUpdateJob(fragment, null) as suspend CoroutineScope.() -> Unit)(this)
            }
            Log.d("FileArrayList", "After addAll: ${fragment.items.size}")
        }
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("FileArrayList", "Error in getAllFilesAll", e)
    }
}
