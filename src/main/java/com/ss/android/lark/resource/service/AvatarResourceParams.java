/*
 * Describes one avatar request as a mutable bean: pixel size, crop, format, quality and the noop
 * flag. The two enums carry the wire numbers that forNumber maps back into constants. A fresh
 * instance asks for 0×0 pixels, NOOP crop, PNG format and quality 0.
 */
package com.ss.android.lark.resource.service;

/**
 * How an avatar is asked for: size, crop, format and quality. noop asks for the image as stored.
 * The enum numbers match the image module's, which hands them over by number (CutType NOOP 0 ...
 * BOTTOM 6; ImageFormat WEBP 1, JPEG 2, PNG 3).
 */
public class AvatarResourceParams {

    public enum CutType {
        NOOP(0), FACE(1), TOP(2), LEFT(3), RIGHT(4), CENTER(5), BOTTOM(6);

        private final int number;

        CutType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose number matches.
         * For a number outside 0..6, such as forNumber(7), it returns null, so callers must handle
         * null.
         */
        public static CutType forNumber(int number) {
            for (CutType type : values()) {
                if (type.number == number) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum ImageFormat {
        WEBP(1), JPEG(2), PNG(3);

        private final int number;

        ImageFormat(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Only 1, 2 and 3 match. forNumber(0) or forNumber(4) return null rather than a default
         * format.
         */
        public static ImageFormat forNumber(int number) {
            for (ImageFormat format : values()) {
                if (format.number == number) {
                    return format;
                }
            }
            return null;
        }
    }

    /**
     * Width and height start at 0 and are not checked; negative or zero values are stored as
     * given.
     */
    private int width;
    private int height;
    private CutType cutType = CutType.NOOP;
    /**
     * PNG is the format used when the caller never sets one.
     */
    private ImageFormat format = ImageFormat.PNG;
    private int quality;
    private boolean noop;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public CutType getCutType() {
        return cutType;
    }

    public void setCutType(CutType cutType) {
        this.cutType = cutType;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public void setFormat(ImageFormat format) {
        this.format = format;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public boolean isNoop() {
        return noop;
    }

    public void setNoop(boolean noop) {
        this.noop = noop;
    }
}
