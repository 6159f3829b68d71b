package com.ixvanor.whatstatus;

import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Copies one status into its Download/StatusSaver_GT* folder under the status's own file name, and
 * tells whether the copy was made.
 * The status lists hand over a File made from their item path: a plain file path (API 29 and
 * below) or the string of a storage-access document URI (API 30 and above). A document URI of the
 * external storage provider names its file by document id ("primary:Android/media/...",
 * "&lt;volume id&gt;:..."), which is resolved to the file on that volume.
 */
public class Helper {

    public static boolean transfer(File file) {
        return copy(file, "StatusSaver_GT");
    }

    public static boolean transfer_businuess(File file) {
        return copy(file, "StatusSaver_GT_Business");
    }

    public static boolean transfer_parallel(File file) {
        return copy(file, "StatusSaver_GT_Parallal");
    }

    public static boolean transfer_businessparalel(File file) {
        return copy(file, "StatusSaver_GT_Business_Parallal");
    }

    private static boolean copy(File file, String folderName) {
        File src = sourceFile(file);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File dst = new File(folder, src.getName());
        try (FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dst)) {
            FileChannel inChannel = in.getChannel();
            inChannel.transferTo(0, inChannel.size(), out.getChannel());
        } catch (IOException e) {
            Log.d("Helper", "copy failed: " + e);
            dst.delete();
            return false;
        }
        return true;
    }

    /** The file a status path stands for; a document URI is resolved through its document id. */
    private static File sourceFile(File file) {
        String path = file.getPath();
        if (!path.startsWith("content:")) {
            return file;
        }
        // File folds "content://" into "content:/"; the URI is rebuilt before it is read.
        Uri uri = Uri.parse(path.replaceFirst("^content:/+", "content://"));
        try {
            String documentId = DocumentsContract.getDocumentId(uri);
            int colon = documentId.indexOf(':');
            String volume = documentId.substring(0, Math.max(colon, 0));
            File root = "primary".equalsIgnoreCase(volume)
                    ? Environment.getExternalStorageDirectory() : new File("/storage", volume);
            return new File(root, documentId.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return file;
        }
    }
}
