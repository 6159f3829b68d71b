package app.documents

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.StatusItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Status lists shared by the status pages. On API 29+ the statuses folder is read through the
 * granted tree URI ([loadFromUri] -> [uriStatuses]); below, the pages list the folder themselves
 * and post the result to [fileStatuses] / [statusItems].
 */
class StatusViewModel : ViewModel() {
    /** Document URIs of the statuses folder's files. */
    @JvmField
    val uriStatuses = MutableLiveData<ArrayList<Uri>>()

    @JvmField
    val fileStatuses = MutableLiveData<ArrayList<StatusItem>>()

    /** Legacy Business folder scan. */
    @JvmField
    val statusItems = MutableLiveData<ArrayList<StatusItem>>()

    @JvmField
    val listEmpty = MutableLiveData<Boolean>()

    /**
     * Lists the direct children of the tree [uri] on the IO dispatcher and sets them on
     * [uriStatuses] on the main thread.
     */
    fun loadFromUri(context: Context, uri: Uri) {
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            SafeTreeFileLoader(appContext, uri, ArrayList()) { files -> uriStatuses.value = files }.run()
        }
    }
}
