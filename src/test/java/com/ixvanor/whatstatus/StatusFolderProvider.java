package com.ixvanor.whatstatus;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Test host for the messaging app's status folder: serves the files of {@link #folder} as one
 * storage-access tree (any root document id; children are "root|name").
 */
public class StatusFolderProvider extends DocumentsProvider {
    public static final String AUTHORITY = "com.ixvanor.whatstatus.test.statusfolder";
    public static final String WHATSAPP_ROOT = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static final String BUSINESS_ROOT = "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
    public static File folder;

    private static final String[] DOC_COLUMNS = {
            DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_FLAGS,
            DocumentsContract.Document.COLUMN_SIZE, DocumentsContract.Document.COLUMN_LAST_MODIFIED};

    @Override
    public boolean onCreate() {
        return true;
    }

    private File file(String documentId) {
        int separator = documentId.indexOf('|');
        return separator < 0 ? folder : new File(folder, documentId.substring(separator + 1));
    }

    private void add(MatrixCursor cursor, String documentId) {
        File file = file(documentId);
        cursor.newRow()
                .add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, documentId)
                .add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(DocumentsContract.Document.COLUMN_MIME_TYPE, file.isDirectory()
                        ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(DocumentsContract.Document.COLUMN_FLAGS, 0)
                .add(DocumentsContract.Document.COLUMN_SIZE, file.length())
                .add(DocumentsContract.Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        return new MatrixCursor(new String[]{DocumentsContract.Root.COLUMN_ROOT_ID});
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOC_COLUMNS);
        add(cursor, documentId);
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOC_COLUMNS);
        File[] files = file(parentDocumentId).listFiles();
        if (files != null) {
            for (File child : files) {
                add(cursor, parentDocumentId + "|" + child.getName());
            }
        }
        return cursor;
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        return documentId.startsWith(parentDocumentId + "|");
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * The host's content resolver calls a provider's pre-O query form, which DocumentsProvider
     * refuses; this bridge is registered under the same authority and forwards to the provider's
     * Bundle-form query, as the system resolver does.
     */
    public static class Bridge extends ContentProvider {
        public static DocumentsProvider target;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return target.query(uri, projection, (Bundle) null, (CancellationSignal) null);
        }

        @Override
        public String getType(Uri uri) {
            return target.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
