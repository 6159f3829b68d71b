package com.ixvanor.whatstatus;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Test stand-in for the system's storage provider (com.android.externalstorage.documents), shared by
 * the old- and new-version tests: serves Robolectric's external storage directory under document ids
 * "primary:&lt;relative path&gt;" through the storage-access URIs (tree, document, children; the
 * caller's projection, as DocumentFile reads column 0) and opens the files. It speaks the documents
 * protocol as a plain ContentProvider, because Robolectric's ContentResolver calls the five-argument
 * query that android.provider.DocumentsProvider declares final and refuses.
 */
public class StatusFolderProvider extends ContentProvider {

    public static final String AUTHORITY = "com.android.externalstorage.documents";

    /** The WhatsApp status folders, relative to the storage root. */
    public static final String WA = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static final String WA_BUSINESS = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";

    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS};

    /** Registers the provider and the primary storage volume it serves for the running test. */
    public static void register() {
        Robolectric.setupContentProvider(StatusFolderProvider.class, AUTHORITY);
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated;0", Environment.getExternalStorageDirectory(),
                "Internal shared storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
    }

    /** The tree URI the system picker returns for {@code folder} (relative to the storage root). */
    public static Uri treeUri(String folder) {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + folder);
    }

    /** A tiny real JPEG (8x8), so that Glide can decode it. */
    public static byte[] jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /**
     * Registers a stand-in for the host's media store (MediaStore.Images.Media.insertImage, used by
     * share / repost on Android 10+): each image inserted becomes a file under the cache directory.
     */
    public static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** The file behind an image URI the media store stand-in handed out. */
    public static File mediaFile(Uri uri) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-" + uri.getLastPathSegment());
    }

    public static class MediaStoreStandIn extends ContentProvider {
        private int next;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(++next));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return unclosed(ParcelFileDescriptor.open(mediaFile(uri), ParcelFileDescriptor.parseMode(mode)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return mediaFile(uri).delete() ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /**
     * The stream over the descriptor closes the file itself; Robolectric's own close of a descriptor
     * reflects into java.io.FileDescriptor, which JDK 17 refuses without --add-opens java.base/java.io.
     */
    static ParcelFileDescriptor unclosed(ParcelFileDescriptor opened) {
        return new ParcelFileDescriptor(opened) {
            @Override
            public void close() {
            }
        };
    }

    /** Writes a status file {@code name} with {@code bytes} into {@code folder}; returns it. */
    public static File addFile(String folder, String name, byte[] bytes, long lastModified) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        file.setLastModified(lastModified);
        return file;
    }

    private static File fileOf(String documentId) {
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    private static String mimeOf(File file) {
        String name = file.getName();
        if (file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        }
        return name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    private static void addRow(MatrixCursor cursor, String documentId) {
        File file = fileOf(documentId);
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, mimeOf(file))
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_FLAGS, 0);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        String documentId = segments.size() >= 4 ? segments.get(3) : segments.get(1);
        if (segments.get(segments.size() - 1).equals("children")) {
            File[] children = fileOf(documentId).listFiles();
            if (children != null) {
                for (File child : children) {
                    addRow(cursor, documentId + "/" + child.getName());
                }
            }
        } else if (fileOf(documentId).exists()) {
            addRow(cursor, documentId);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return unclosed(ParcelFileDescriptor.open(fileOf(DocumentsContract.getDocumentId(uri)),
                ParcelFileDescriptor.parseMode(mode)));
    }

    @Override
    public String getType(Uri uri) {
        return mimeOf(fileOf(DocumentsContract.getDocumentId(uri)));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
