/*
 * Describes a requested image by its key string plus size, format, quality and gray flag, and
 * serves as a Glide cache Key. Equals and hashCode compare the key together with width, height,
 * cutType, format, quality and gray. The disk cache digest receives only the key's bytes, which
 * are cached lazily. The constructor picks WEBP over the PNG default when a feature flag is on.
 * Most setters return this so that calls can be chained.
 */
package com.ss.android.lark.image.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.ImageModule;

import java.security.MessageDigest;
import java.util.Objects;

public class ResourceImage implements Key {
    private String key;
    private int width = 0;
    private int height = 0;
    /**
     * Not compared in equals or hashCode. Its value is what isProgressive returns.
     */
    private boolean preserveRatio; // 等比缩放
    private CutType cutType = CutType.FACE;
    private ImageFormat format = ImageFormat.PNG;
    /**
     * Takes part in both equals and hashCode, along with cutType and format.
     */
    private int quality = 70;
    private boolean gray;
    private boolean circle = false;
    private boolean progressive;

    public ResourceImage(String key) {
        this.key = key;
        // Field initializers run before this body, so when the flag is on, WEBP replaces the PNG
        // default. A later setFormat call overrides either value.
        if (ImageModule.getDependency().isFeatureEnabled("lark.app.avatar.webp.enable")) {
            format = ImageFormat.WEBP;
        }
    }

    public String getKey() {
        return this.key;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Returns this for chaining, for example new ResourceImage(k).setWidth(100).setHeight(100).
     */
    public ResourceImage setWidth(int seg) {
        this.width = seg;
        return this;
    }

    public int getHeight() {
        return this.height;
    }

    public ResourceImage setHeight(int height) {
        this.height = height;
        return this;
    }

    public CutType getCutType() {
        return this.cutType;
    }

    public ImageFormat getFormat() {
        return this.format;
    }

    public ResourceImage setFormat(ImageFormat format) {
        this.format = format;
        return this;
    }

    public int getQuality() {
        return this.quality;
    }

    public boolean getGray() {
        return this.gray;
    }

    public ResourceImage setGray(boolean gray) {
        this.gray = gray;
        return this;
    }

    /**
     * Gives the same string as getKey.
     */
    public String getIdentity() {
        return this.key;
    }

    public boolean isCircle() {
        return circle;
    }

    /**
     * Reads the preserveRatio field.
     */
    public boolean isProgressive() {
        return preserveRatio;
    }

    public void setPreserveRatio(boolean preserveRatio) {
        this.preserveRatio = preserveRatio;
    }

    /**
     * Reads the progressive field.
     */
    public boolean isPlaceholder() {
        return progressive;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 13234);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResourceImage that = (ResourceImage) o;
        // A null key throws NullPointerException here. Preserve-ratio, circle and progressive
        // values do not affect equality.
        return width == that.width &&
                height == that.height &&
                quality == that.quality &&
                gray == that.gray &&
                key.equals(that.key) &&
                cutType == that.cutType &&
                format == that.format;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13235);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Hashes the same seven fields that equals compares, so equal instances hash equally. A
        // null key is accepted here.
        return Objects.hash(key, width, height, cutType, format, quality, gray);
    }

    @NonNull
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13236);
        if (result.isSupported) {
            return (String) result.result;
        }
        // No separator comes before the height label: key "a", width 10 and height 20 give "Key is
        // :a, width is:10height is:20".
        return "Key is :" + key + ", width is:" + width + "height is:" + height;
    }

    @Nullable
    private volatile byte[] keyBytes;

    private byte[] computeKeyBytes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13237);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // There is no lock here, so two threads can both compute the array. Both store equal bytes
        // from the same key, so the race only repeats the work.
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        if (PatchProxy.proxy(new Object[]{digest}, this, changeQuickRedirect, false, 13238).isSupported) {
            return;
        }
        // Only the key feeds the digest, so key "a" at 100 by 100 and at 200 by 200 add identical
        // bytes even though equals tells them apart.
        digest.update(computeKeyBytes());
    }
    /**
     * A single static field is shared by all instances and read by every PatchProxy.proxy call in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
