package com.ss.android.lark.widget.photo_picker.entity;

/**
 * A picture of the device's gallery that the picker shows and the user may pick: its media id
 * and file path.
 */
public class Photo {
    private final int id;
    private final String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
