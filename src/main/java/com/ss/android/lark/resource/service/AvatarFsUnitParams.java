/*
 * Holds one avatar request's options for the file service as a mutable bean, reusing the crop and
 * format enums of AvatarResourceParams. Until a setter runs, the size is ORIGIN, the crop is NOOP,
 * the format is null, the quality is 0 and noop is false.
 */
package com.ss.android.lark.resource.service;

/**
 * An avatar request in the file service's terms: a size bucket instead of exact pixels.
 */
public class AvatarFsUnitParams {

    public enum ImageSizeType {
        SMALL, MIDDLE, BIG, ORIGIN
    }

    /**
     * An instance that never gets a size asks for the ORIGIN bucket.
     */
    private ImageSizeType imageSizeType = ImageSizeType.ORIGIN;
    /**
     * Has no default, unlike AvatarResourceParams, which starts at PNG, so this stays null until
     * setImageFormat runs.
     */
    private AvatarResourceParams.ImageFormat imageFormat;
    private AvatarResourceParams.CutType cutType = AvatarResourceParams.CutType.NOOP;
    /**
     * No range is checked here; whatever int is set is handed on as is.
     */
    private int quality;
    private boolean noop;

    public ImageSizeType getImageSizeType() {
        return imageSizeType;
    }

    public void setImageSizeType(ImageSizeType imageSizeType) {
        this.imageSizeType = imageSizeType;
    }

    public AvatarResourceParams.ImageFormat getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(AvatarResourceParams.ImageFormat imageFormat) {
        this.imageFormat = imageFormat;
    }

    public AvatarResourceParams.CutType getCutType() {
        return cutType;
    }

    public void setCutType(AvatarResourceParams.CutType cutType) {
        this.cutType = cutType;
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
