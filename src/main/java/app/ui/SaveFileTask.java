/*
 * Copies a status file off the main thread on devices below API 29, tells the media scanner about
 * it and renames the copy inside folderPath. The task's result is the outcome of the rename.
 * onPostExecute turns that result into a toast and, on success, stores refresh=true through the
 * wrapper's editor.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public final class SaveFileTask extends AsyncTask<Void, Void, Boolean> {
   public final Context context;
   public final File mediaFile;
   public final String folderPath;
   public final File destFile;
   public final File sourceFile;
   public final String fromName;
   public final String toName;
   public final SharedPreferencesWrapper settings;

   public SaveFileTask(
           Context context,
           File sourceFile,
           File destinationFile,

           File mediaFile,
           String folderPath,
           String fromName,
           String toName,

           SharedPreferencesWrapper statusCacheHelper
   ) {
      this.context = context;
      this.sourceFile = sourceFile;
      this.destFile = destinationFile;

      this.mediaFile = mediaFile;
      this.folderPath = folderPath;
      this.fromName = fromName;

      this.toName = toName;
      this.settings = statusCacheHelper;

   }

   @Override
   public Boolean doInBackground(Void[] voids) {
      boolean result = false;

      try {
         // copyFileToDirectory keeps the source file's name inside destFile.
         FileUtils.copyFileToDirectory(this.sourceFile, this.destFile);
         // Only a .mp4 extension selects the video MIME type; any other name is scanned as an
         // image.
         String mimeType = this.sourceFile.getName().endsWith(".mp4") ? "video/*" : "image/*";
         MediaScannerConnection.scanFile(
                 this.context,
                 new String[]{this.mediaFile.getAbsolutePath()},
                 new String[]{mimeType},
                 null
         );
         File fromFile = new File(this.folderPath, this.fromName);
         File toFile = new File(this.folderPath, this.toName);
         // result stays false if the copy throws. Otherwise it equals what renameTo returns, which
         // is false if fromName does not exist in folderPath.
         result = fromFile.renameTo(toFile);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return result;
   }

   @Override
   public void onPostExecute(Boolean success) {
      super.onPostExecute(success);
      String msg = "Error saving file";
      if (success) {
         // The editor field is cast to SharedPreferences.Editor, and apply writes the flag
         // asynchronously.
         SharedPreferencesWrapper settings = this.settings;
         ((SharedPreferences.Editor)settings.editor).putBoolean("refresh", true);
         ((SharedPreferences.Editor)settings.editor).apply();
         msg = this.context.getResources().getString(R.string.saved);
      }

      Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
   }
}
