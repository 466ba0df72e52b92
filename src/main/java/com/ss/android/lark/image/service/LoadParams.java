/*
 * Plain mutable option holder: each field has a getter and a setter that returns this, and no
 * setter checks or copies its argument. The non-zero defaults are a thumbnail of 1, CENTER_CROP
 * for both scale types and the AUTOMATIC disk cache strategy. Every other field starts at 0, false
 * or null, so a fresh instance has width and height 0, not the Integer.MIN_VALUE pair that means
 * original size.
 */
package com.ss.android.lark.image.service;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ss.android.lark.image.api.DiskCacheStrategy;

/**
 * How one image is shown: size (Integer.MIN_VALUE for both means the original size), the local path
 * used when there is no image key, format and resize options, drawables for loading and error, the
 * scale types, caching and the listener. Setters chain.
 */
public class LoadParams {

    /**
     * A listener type of its own, separate from the image API's RequestListener; it is told only
     * of success or of the failure's exception.
     */
    public interface RequestListener {
        void onLoadError(Exception e);

        void onLoadSuccess();
    }

    /**
     * Width and height have separate setters, so setting only one leaves the other at its default
     * of 0.
     */
    private int width;
    private int height;
    private String path;
    private String format;
    private boolean gray;
    private boolean resize;
    private boolean preserveRatio;
    /**
     * Starts false, and it is a flag of its own, apart from diskCacheStrategy, which starts as
     * AUTOMATIC.
     */
    private boolean cacheEnabled;
    private boolean preload;
    private boolean mainThread;
    /**
     * Starts at 1, unlike RequestCreator's thumbnail field, which starts at 0.
     */
    private float thumbnail = 1f;
    private Drawable placeholder;
    private Drawable errorDrawable;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * Separate from scaleType, although both start as CENTER_CROP, so changing one leaves the
     * other unchanged.
     */
    private ImageView.ScaleType errorScaleType = ImageView.ScaleType.CENTER_CROP;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    private RequestListener listener;

    public int getWidth() {
        return width;
    }

    public LoadParams setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public LoadParams setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getPath() {
        return path;
    }

    public LoadParams setPath(String path) {
        this.path = path;
        return this;
    }

    public String getFormat() {
        return format;
    }

    public LoadParams setFormat(String format) {
        this.format = format;
        return this;
    }

    public boolean isGray() {
        return gray;
    }

    public LoadParams setGray(boolean gray) {
        this.gray = gray;
        return this;
    }

    public boolean isResize() {
        return resize;
    }

    public LoadParams setResize(boolean resize) {
        this.resize = resize;
        return this;
    }

    public boolean isPreserveRatio() {
        return preserveRatio;
    }

    public LoadParams setPreserveRatio(boolean preserveRatio) {
        this.preserveRatio = preserveRatio;
        return this;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public LoadParams setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public boolean isPreload() {
        return preload;
    }

    public LoadParams setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public boolean isMainThread() {
        return mainThread;
    }

    public LoadParams setMainThread(boolean mainThread) {
        this.mainThread = mainThread;
        return this;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    /**
     * Stored without a range check, so any float, including 0 or negative values, is passed on
     * unchanged.
     */
    public LoadParams setThumbnail(float thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public LoadParams setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    /**
     * Named setError, while its getter is getErrorDrawable; both read and write the same field.
     */
    public LoadParams setError(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
        return this;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public LoadParams setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ImageView.ScaleType getErrorScaleType() {
        return errorScaleType;
    }

    public LoadParams setErrorScaleType(ImageView.ScaleType errorScaleType) {
        this.errorScaleType = errorScaleType;
        return this;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public LoadParams setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
        return this;
    }

    public RequestListener getListener() {
        return listener;
    }

    /**
     * Only one listener is kept, so a second call replaces the first, and null removes it.
     */
    public LoadParams setListener(RequestListener listener) {
        this.listener = listener;
        return this;
    }
}
