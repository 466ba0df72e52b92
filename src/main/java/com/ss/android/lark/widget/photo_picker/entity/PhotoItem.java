package com.ss.android.lark.widget.photo_picker.entity;

/**
 * One page of the picker's pager: the picture (or video cover) it shows.
 */
public class PhotoItem {
    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
