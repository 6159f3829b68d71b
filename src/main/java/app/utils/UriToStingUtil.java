package app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The viewer's URI helper (MediaViewActivity and MediaActionClickListener save path): the extension of a status
 * URI, and a plain file path for it. A content URI (the status folder read through its tree URI from API 29) is
 * copied into the cache folder under {@link #PREFIX} + its display name, so a caller that drops the first 12
 * characters of the copy's name gets the status's own name back. A file path is returned as it is.
 */
public final class UriToStingUtil {
    /** 12 characters, put before the name of each cached copy. */
    public static final String PREFIX = "status_copy_";

    private UriToStingUtil() {
    }

    /** The extension (without the dot) of the file the URI names, or "" when there is none. */
    public static String getExtension(Context context, Uri uri) {
        String name = getName(context, uri);
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && dot < name.length() - 1) {
            return name.substring(dot + 1);
        }
        String type = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? context.getContentResolver().getType(uri) : null;
        String ext = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        return ext != null ? ext : "";
    }

    /**
     * A file path with the URI's content (no copy is left there when reading fails partway); extension (with its
     * dot) is added to the copy's name when it lacks it.
     */
    public static String getPath(Context context, Uri uri, String extension) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = getName(context, uri);
        if (!name.endsWith(extension)) {
            name = name + extension;
        }
        File copy = new File(context.getCacheDir(), PREFIX + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("No stream for " + uri);
            }
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                copy.delete();
                throw e;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return copy.getAbsolutePath();
    }

    /** The display name of a content URI, else the text after the last "/" of its decoded path. */
    public static String getName(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        String path = uri.getPath() != null ? uri.getPath() : uri.toString();
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
