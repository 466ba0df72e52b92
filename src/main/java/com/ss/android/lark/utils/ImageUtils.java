package com.ss.android.lark.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image file kinds told from their first bytes, and display sizes fitted into bounds.
 */
public class ImageUtils {

    public enum ImageType {
        PNG("png"), JPEG("jpeg"), GIF("gif"), WEBP("webp"), BMP("bmp"), UNKNOWN("");

        private final String value;

        ImageType(String value) {
            this.value = value;
        }

        /** The file extension of the kind, empty when unknown. */
        public String getValue() {
            return value;
        }
    }

    public static ImageType getFileImageType(File file) {
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = in.read(head);
        } catch (IOException e) {
            return ImageType.UNKNOWN;
        }
        if (read >= 8 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return ImageType.PNG;
        }
        if (read >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return ImageType.JPEG;
        }
        if (read >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return ImageType.GIF;
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return ImageType.WEBP;
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return ImageType.BMP;
        }
        return ImageType.UNKNOWN;
    }

    /**
     * The size to show a width x height image at, keeping its ratio: shrunk to fit within
     * maxWidth x maxHeight, grown when it is smaller than minWidth x minHeight (the bounds win).
     * Returns {width, height}.
     */
    public static int[] resizeImageSize(int width, int height, int maxWidth, int maxHeight, int minWidth, int minHeight) {
        if (width <= 0 || height <= 0) {
            return new int[]{minWidth, minHeight};
        }
        double scale = 1.0;
        if (width < minWidth || height < minHeight) {
            scale = Math.max((double) minWidth / width, (double) minHeight / height);
        }
        if (width * scale > maxWidth || height * scale > maxHeight) {
            scale = Math.min((double) maxWidth / width, (double) maxHeight / height);
        }
        return new int[]{Math.max(1, (int) Math.round(width * scale)), Math.max(1, (int) Math.round(height * scale))};
    }
}
