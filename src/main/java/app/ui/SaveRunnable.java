/*
 * Copies a status file into an adapter's save folder on the main looper; DownloadClickListener
 * posts it on API 29 and above. The saved copy drops the first 12 characters of the name: the
 * source is copied under its own name, the scanner is given the shortened path, and the copy is
 * then renamed to it. owner is the adapter, firstArg the saved File, secondArg the source path and
 * thirdArg the row's holder, and the mode picks the adapter type.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixvanor.whatstatus.R;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import app.runnables.PostRunnable;
import io.github.muddz.styleabletoast.StyleableToast;

/**
 * Multi-purpose runnable whose mode decides what the four Object fields hold and how they are
 * cast. Modes 0 and 1 save a status file for MediaWithAdsAdapter or StatusGalleryAdapter.
 */
public final class SaveRunnable implements Runnable {
  public final Object owner;
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  public final int mode;

  public SaveRunnable(Object owner, Object firstArg, Object secondArg, Object thirdArg, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        // If the saved file already exists, this mode does nothing, not even a toast;
        // DownloadClickListener shows that toast itself before posting.
        if (!((File) firstArg).exists()) {
          // fileName is everything after the last slash. For /x/y/ABCDEFGHIJKLclip.mp4 it is
          // ABCDEFGHIJKLclip.mp4, and the saved name becomes clip.mp4. A name shorter than 12
          // characters makes substring throw StringIndexOutOfBoundsException.
          String fileName = ((String) secondArg).substring(((String) secondArg).lastIndexOf("/") + 1);
          File file1 = new File((String) secondArg);
          File file2 = new File(((MediaWithAdsAdapter) owner).savePath);
          // savePath is joined to the name by plain concatenation, so it must end with a path
          // separator for file22 to lie inside the save folder, where the renamed file ends up.
          File file22 = new File(((MediaWithAdsAdapter) owner).savePath + fileName
                  .substring(12));
          String string;
          StyleableToast.Builder toast;
          if (!file22.exists()) {
            try {
              // Copies the source into the save folder under its original name. On IOException,
              // nothing further is done.
              FileUtils.copyFileToDirectory(file1, file2);
            } catch (IOException e) {
              e.printStackTrace();
              return;
            }
            // scanFile works asynchronously, and here it targets the final name, before the rename
            // below.
            MediaScannerConnection.scanFile(
                    ((MediaWithAdsAdapter) owner).context,
                    new String[]{file22.getAbsolutePath()},
                    new String[]{(((String) secondArg).endsWith(".mp4")) ? "video/*" : "image/*"},
                    new NoOpScanListener());
            File file3 = new File(((MediaWithAdsAdapter) owner).savePath, fileName);
            file3.renameTo(new File(((MediaWithAdsAdapter) owner).savePath, fileName
                    .substring(12)));

            string = ((MediaWithAdsAdapter) owner).context.getResources().getString(R.string.saved);
            toast = new StyleableToast.Builder(((MediaWithAdsAdapter) owner).context);
            toast.text(string);
            toast.textColor(Color.WHITE);
          } else {
            string = ((MediaWithAdsAdapter) owner).context.getResources().getString(R.string.already_exists);
            toast = new StyleableToast.Builder(((MediaWithAdsAdapter) owner).context);
            toast.text(string);
            toast.textColor(Color.WHITE);
          }
          // The background colour and show apply to whichever builder the branch prepared.
          toast.backgroundColor(Color.BLACK);
          toast.show();
          // A PostRunnable in mode 8 is queued in both branches, with the final file and the
          // holder.
          new Handler(Looper.getMainLooper()).post(new PostRunnable(owner, file22, thirdArg, 8));

        }

        break;
      case 1:
        // Unlike case 0, case 1 also marks the row saved once the copy succeeded or the file exists.
        if (!((File) firstArg).exists()) {
          String name2 =
                  ((String) secondArg).substring(((String) secondArg).lastIndexOf("/") + 1);
          File file11 = new File((String) secondArg);
          File file21 = new File(((StatusGalleryAdapter) owner).savePath);
          // Same name rule as mode 0: dest1 is savePath followed directly by name2 without its
          // first 12 characters.
          File dest1 = new File(((StatusGalleryAdapter) owner).savePath + name2
                  .substring(12));
          String string;
          StyleableToast.Builder toast;
          if (!dest1.exists()) {
            try {
              FileUtils.copyFileToDirectory(file11, file21);
            } catch (IOException e) {
              e.printStackTrace();
              return;
            }
            MediaScannerConnection.scanFile(
                    ((StatusGalleryAdapter) owner).context,
                    new String[]{dest1.getAbsolutePath()},
                    new String[]{(((String) secondArg).endsWith(".mp4")) ? "video/*" : "image/*"},
                    new NoOpScanListener());
            File storageFile11 = new File(((StatusGalleryAdapter) owner).savePath, name2);
            storageFile11.renameTo(new File(((StatusGalleryAdapter) owner).savePath, name2
                    .substring(12)));
            string = ((StatusGalleryAdapter) owner).context.getResources().getString(R.string.saved);

            toast = new StyleableToast.Builder(((StatusGalleryAdapter) owner).context);
            toast.text(string);
            // -1 is Color.WHITE, as in mode 0.
            toast.textColor(-1);
          } else {
            // In this mode an existing file produces both a plain short toast and the styled one.
            Toast.makeText(((StatusGalleryAdapter) owner).context, ((StatusGalleryAdapter) owner).context.getResources().getString(R.string.already_exists),
                    0).show();
            string = ((StatusGalleryAdapter) owner).context.getResources().getString(R.string.already_exists);
            toast = new StyleableToast.Builder(((StatusGalleryAdapter) owner).context);
            toast.text(string);
            toast.textColor(-1);
          }
          ((MediaViewHolder) thirdArg).saveIcon.setImageResource(R.drawable.downlaoded_item_icon);

          ((MediaViewHolder) thirdArg).saveLabel.setText(R.string.saved);
          toast.backgroundColor(Color.BLACK);
          toast.show();
        }
        break;
    }
  }
}
