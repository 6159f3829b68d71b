/*
 * Suspends for two seconds, then dismisses the dialog if it is still showing, printing any
 * exception.
 */
package app.ads

import android.app.Dialog
import kotlinx.coroutines.delay

suspend fun dismissDialogAfterDelay(dialog: Dialog) {
    delay(2000)
    try {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
