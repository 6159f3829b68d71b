package app.model;

import android.net.Uri;

/** One status or saved file shown in a grid: its uri, a label, its path and its file name. */
public final class StatusItem {
    public final Uri uri;
    public final String name;
    public final String path;
    public final String fileName;

    public StatusItem(Uri uri, String name, String path, String fileName) {
        this.uri = uri;
        this.name = name;
        this.path = path;
        this.fileName = fileName;
    }
}
