package tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.model.StatusItem;
import app.ui.DownloadAction;
import app.ui.MediaWithAdsAdapter;
import app.ui.StatusGalleryAdapter;
import app.utils.UriToStingUtil;

/**
 * Started on a worker thread for every bound status row (mode 5: MediaWithAdsAdapter, mode 6:
 * StatusGalleryAdapter). Works out where the status is saved and where it is copied from, then
 * posts DownloadAction to show the row's save state and wire its save button.
 */
public final class SaveRunnable implements Runnable {
    /** Length of the prefix the copy's name gets; the save step drops the first 12 characters. */
    public static final String SOURCE_PREFIX = "WhatsStatus_";

    public final ListAdapter adapter;
    public final StatusItem item;
    public final RecyclerView.ViewHolder holder;
    public final int mode;

    public SaveRunnable(ListAdapter adapter, StatusItem item, RecyclerView.ViewHolder holder, int mode) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void run() {
        Context context;
        String savePath;
        if (mode == 5) {
            context = ((MediaWithAdsAdapter) adapter).context;
            savePath = ((MediaWithAdsAdapter) adapter).savePath;
        } else {
            context = ((StatusGalleryAdapter) adapter).context;
            savePath = ((StatusGalleryAdapter) adapter).savePath;
        }
        // A status read through the folder's tree URI is saved under its display name (its fileName
        // is the encoded document id there).
        String savedName = item.uri != null ? UriToStingUtil.getName(context, item.uri) : item.fileName;
        File savedFile = new File(savePath, savedName);
        File sourceFile = new File(item.path);
        File destinationFolder = new File(savePath);
        String sourcePath = item.path;
        if (Build.VERSION.SDK_INT >= 29 && !savedFile.exists()) {
            // The status is a document of the granted tree: a copy in the cache, named with the
            // prefix, is what the save step copies and renames.
            File copy = new File(context.getCacheDir(), SOURCE_PREFIX + savedName);
            try {
                if (!copy.exists()) {
                    copyUri(context, item, copy);
                }
                sourcePath = copy.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        new Handler(Looper.getMainLooper()).post(new DownloadAction(mode == 5 ? 0 : 1, adapter, holder, item, savedFile, sourceFile, destinationFolder, sourcePath, savedName));
    }

    private static void copyUri(Context context, StatusItem item, File copy) throws IOException {
        File partial = new File(copy.getPath() + ".part");
        try (InputStream in = context.getContentResolver().openInputStream(item.uri);
             OutputStream out = new FileOutputStream(partial)) {
            if (in == null) {
                throw new IOException("Cannot open " + item.uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        if (!partial.renameTo(copy)) {
            throw new IOException("Cannot rename " + partial);
        }
    }
}
