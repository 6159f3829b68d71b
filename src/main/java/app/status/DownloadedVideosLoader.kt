package app.status

import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.utils.StatusDialogUtils
import kotlinx.coroutines.CoroutineScope

suspend fun `DownloadedVideosLoader`(fragment: DownloadedVideosFragment) {
    fragment.statusList = ArrayList<Any?>()
    val videoList = ArrayList<File>()

    // The result is stringified, so swipeMode is never null.
    fragment.swipeMode = fragment.sharedPreference.getString("swipeWA", "whatsapp").toString()

    // listFiles() returns null for a missing or unreadable directory, and that source is then
    // skipped.
    val allStatusFiles = StatusDialogUtils.whatsAppDir.listFiles()
    val businessStatusFiles = StatusDialogUtils.businessDir.listFiles()

    val allFiles = ArrayList<File>()
    // AllSave merges both directories; otherwise any swipeMode but "whatsapp" selects business.
    if (fragment.saveMode == "AllSave") {
        allStatusFiles?.let { allFiles.addAll(it) }
        businessStatusFiles?.let { allFiles.addAll(it) }
    } else if (fragment.swipeMode == "whatsapp") {
        allStatusFiles?.let { allFiles.addAll(it) }
    } else {
        businessStatusFiles?.let { allFiles.addAll(it) }
    }

    for (file in allFiles) {
        // Matches ".mp4" anywhere in the path, case-sensitively.
        if (file.toString().contains(".mp4")) {
            videoList.add(file)
        }
    }

    // The adapter shows the list from its end: oldest first here puts the newest on top.
    videoList.sortBy { it.lastModified() }
    // Hand the collected videos to the UI on the main thread
    withContext(Dispatchers.Main, LoadVideosCoroutine(fragment, videoList, null) as suspend CoroutineScope.() -> Unit)
}
