/*
 * Collects image files from the WhatsApp and business save folders as chosen by two stored
 * preferences, which it also copies onto the fragment, sorts them by modification time, and hands
 * them to a DownloadImageUpdateJob on the main dispatcher.
 */
package app.status

import com.ixvanor.whatstatus.Fragments.DownloadImageFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.utils.StatusDialogUtils
import kotlinx.coroutines.CoroutineScope

suspend fun imageFilesLoader(fragment: DownloadImageFragment) {
    val files = ArrayList<File>()
    fragment.appPackage = fragment.sharedPreference.getString("swipeWA", "whatsapp").toString()
    fragment.searchQuery = fragment.sharedPreference.getString("Save", "AllSave").toString()
    val whatsAppFiles = StatusDialogUtils.whatsAppDir.listFiles()
    val businessFiles = StatusDialogUtils.businessDir.listFiles()
    val selectedFiles = ArrayList<File>()
    // "AllSave" takes both folders; otherwise appPackage picks one, with any value but "whatsapp"
    // meaning the business folder.
    if (fragment.searchQuery == "AllSave") {
        whatsAppFiles?.let { selectedFiles.addAll(it) }
        businessFiles?.let { selectedFiles.addAll(it) }
    } else {
        if (fragment.appPackage == "whatsapp") {
            whatsAppFiles?.let { selectedFiles.addAll(it) }
        } else {
            businessFiles?.let { selectedFiles.addAll(it) }
        }
    }
    // The test is a substring match on the full path, so "a.png.txt" passes too.
    selectedFiles.forEach { file ->
        if (file.toString().contains(".png") || file.toString().contains(".jpg")) {
            files.add(file)
        }
    }
    // The adapter shows the list from its end: oldest first here puts the newest on top.
    files.sortBy { it.lastModified() }
    withContext(Dispatchers.Main, DownloadImageUpdateJob(fragment, files, null) as suspend CoroutineScope.() -> Unit)
}
