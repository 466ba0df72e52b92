/*
 * Static helpers over java.io.File and the MediaStore. Most of them report failure as false, null
 * or "" instead of throwing. Null or empty paths are rejected up front by each method that takes a
 * path string. Reading, copying and saving to the album share a private buffer-copy loop, and each
 * closes its own streams quietly in finally.
 */
package com.ss.android.lark.storage.file;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ss.android.lark.storage.io.ClosableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: folders, existence, names and suffixes, reading, copying, deleting, and saving a
 * picture or video to the gallery.
 */
public class FileUtils {

    /**
     * Creates the folder (and its parents) when missing; true when it exists afterwards.
     */
    public static boolean ensureDirExists(String path) {
        // Null or empty paths are rejected rather than resolved against the working folder.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // An existing folder returns true without mkdirs. A path that exists as a regular file
        // makes mkdirs fail, so it returns false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean ensureDir(String path) {
        return ensureDirExists(path);
    }

    /**
     * Exists is true for files and folders alike; isFileExist below is true only for regular
     * files.
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean isFileExists(String path) {
        return isFileExist(path);
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first, depth-first, because File.delete cannot remove a non-empty
        // folder. listFiles returns null on an I/O error, and then only the delete of the item
        // itself is tried.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Only this call's result is returned; a child that failed to delete shows up as the
        // parent's delete returning false.
        return file.delete();
    }

    /**
     * "jpg" for "a/b.jpg"; "" without a dot in the name.
     */
    public static String getSuffix(String path) {
        if (path == null) {
            return "";
        }
        // Only the last path segment is searched. For "a.d/b" the name is "b", so the result is
        // "". For ".bashrc" the result is "bashrc".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getExtension(String path) {
        return getSuffix(path);
    }

    /**
     * "b" for "a/b.jpg".
     */
    public static String getFileNameWithoutSuffix(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The whole file; null when it can't be read.
     */
    public static byte[] readBytes(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The array is sized from the length at this moment. The loop is needed because read
            // may return fewer bytes than asked; it stops when the array is full or the stream
            // ends.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) != -1) {
                offset += read;
            }
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            ClosableUtils.closeQuietly(in);
        }
    }

    public static byte[] readFileBytes(String path) {
        return readBytes(path);
    }

    /**
     * Copies from to to, creating to's folder; true on success.
     */
    public static boolean copyFile(String from, String to) {
        if (!isFileExist(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        File target = new File(to);
        // A bare name such as "x.txt" has no parent, so no folder is created and the file is
        // written relative to the working folder.
        if (target.getParentFile() != null) {
            // The result is ignored; if the folder could not be made, FileOutputStream throws and
            // the method returns false.
            ensureDirExists(target.getParent());
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(target);
            // An existing file at to is truncated and overwritten.
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            ClosableUtils.closeQuietly(in);
            ClosableUtils.closeQuietly(out);
        }
    }

    /**
     * Adds the picture or video at path to the gallery; the Uri of the new entry, or null.
     */
    public static Uri saveToAlbum(Context context, String path) {
        if (!isFileExist(path)) {
            return null;
        }
        // Lower-casing makes "PHOTO.JPG" match as "jpg".
        String suffix = getSuffix(path).toLowerCase();
        // Only mp4, 3gp and mov count as video; every other suffix, an empty one included, is
        // saved as an image.
        boolean video = "mp4".equals(suffix) || "3gp".equals(suffix) || "mov".equals(suffix);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
        // For example, "clip.mov" gets "video/mov", "a.jpg" gets "image/jpeg" and "a.png" gets
        // "image/png".
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/" + suffix : "image/" + ("jpg".equals(suffix) ? "jpeg" : suffix));
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri uri = context.getContentResolver().insert(collection, values);
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(path);
            out = context.getContentResolver().openOutputStream(uri);
            // openOutputStream may return null for a provider that gives no stream; the method
            // then returns null.
            if (out == null) {
                return null;
            }
            copy(in, out);
            return uri;
        } catch (IOException e) {
            return null;
        } finally {
            ClosableUtils.closeQuietly(in);
            ClosableUtils.closeQuietly(out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Only the byte count of each read is written, so a short last chunk does not write stale
        // buffer bytes. The caller closes both streams.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
