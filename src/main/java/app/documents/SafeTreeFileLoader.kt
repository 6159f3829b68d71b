package app.documents

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SafeTreeFileLoader(
    private val context: Context,
    private val treeUri: Uri,
    private val files: ArrayList<Uri>,
    private val callback: (ArrayList<Uri>) -> Unit
) {
    suspend fun run() {
        // Every failure, including the early returns below, is only logged, and the callback then
        // never runs.
        try {
            // Validate URI
            if (treeUri.scheme != "content") {
                Log.e("StatusViewModel", "Invalid URI scheme: ${treeUri.scheme}")
                return
            }

            val documentUri = DocumentsContract.buildDocumentUriUsingTree(
                treeUri, DocumentsContract.getTreeDocumentId(treeUri)
            )
            val documentFile = DocumentFile.fromTreeUri(context, documentUri)

            // Safety check
            if (documentFile == null || !documentFile.isDirectory) {
                Log.e("StatusViewModel", "Invalid DocumentFile: $documentFile")
                return
            }

            // Only direct non-directory children other than .nomedia are added, and they are
            // appended to the shared list without clearing it.
            for (file in documentFile.listFiles()) {
                if (!file.isDirectory) {
                    if (file.name != ".nomedia") {
                        files.add(file.uri)
                    }
                }
            }

            // The callback runs on the main thread.
            withContext(Dispatchers.Main) { callback(files) }
        } catch (e: Exception) {
            Log.e("StatusViewModel", "Error retrieving files", e)
        }
    }
}
