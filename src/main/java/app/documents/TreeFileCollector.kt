/*
 * Lists the direct children of the root document of a tree URI. Files other than .nomedia are
 * appended to the caller-supplied list, which is then passed to the callback on the main
 * dispatcher.
 */
package app.documents

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers

class TreeFileCollector(
    private val context: Context,
    private val treeUri: Uri,
    private val files: ArrayList<Uri>,
    private val callback: (ArrayList<Uri>) -> Unit
) {
    suspend fun run() {
        val documentsUri = DocumentsContract.buildDocumentUriUsingTree(
            treeUri, DocumentsContract.getTreeDocumentId(treeUri)
        )
        val documentFiles = DocumentFile.fromTreeUri(context, documentsUri)

        // Lists one level only and does not recurse. The !! throws if fromTreeUri returns null.
        for (file in documentFiles!!.listFiles()) {
            if (!file.isDirectory) {
                // Skip .nomedia metadata files
                if (file.name != ".nomedia") {
                    // Appends to the shared list without clearing it, so a second run adds
                    // duplicates.
                    files.add(file.uri)
                }
            }
        }
        Log.i("TAG", "getDataInIOThread: LOop completed ${files.size}")
        kotlinx.coroutines.withContext(Dispatchers.Main) {
            callback(files)
        }
    }
}
