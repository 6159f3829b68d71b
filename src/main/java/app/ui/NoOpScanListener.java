/*
 * A scan-completion listener that does nothing; SaveRunnable passes it to
 * MediaScannerConnection.scanFile as the callback.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
   @Override
   public void onScanCompleted(String path, Uri uri) {
   }
}
