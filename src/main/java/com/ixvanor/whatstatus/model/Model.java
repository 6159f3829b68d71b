package com.ixvanor.whatstatus.model;

/**
 * One status or saved file: its path (an absolute file path, or a storage-access document URI
 * string on Android 11+) and its display name.
 */
public class Model {
    private final String path;
    private final String name;

    public Model(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
