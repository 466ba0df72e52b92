package com.ss.android.lark.widget.photo_picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the device's gallery as the picker lists it: its name, the picture shown for it and
 * its pictures. Two directories with the same id are the same folder.
 */
public class PhotoDirectory {
    private final String id;
    private final String name;
    private String coverPath;
    private final List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Adds a picture; the first one becomes the folder's cover.
     */
    public void addPhoto(Photo photo) {
        photos.add(photo);
        if (coverPath == null) {
            coverPath = photo.getPath();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoDirectory)) {
            return false;
        }
        return id == null ? ((PhotoDirectory) o).id == null : id.equals(((PhotoDirectory) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
