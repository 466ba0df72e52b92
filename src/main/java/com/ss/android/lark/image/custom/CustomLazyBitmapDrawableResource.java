/*
 * Adapts a Glide Resource of Bitmap into a Resource of BitmapDrawable without copying pixels:
 * size, recycling and initialization pass to the wrapped bitmap resource, and each get wraps the
 * same Bitmap in a new CustomBitmapDrawable. Instances come only from create, since the
 * constructor is private.
 */
package com.ss.android.lark.image.custom;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CustomLazyBitmapDrawableResource implements Initializable, Resource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Resources resources;
    private final Resource<Bitmap> bitmapResource;

    @Nullable
    public static CustomLazyBitmapDrawableResource create(
            @NonNull Resources resources, @Nullable Resource<Bitmap> bitmapResource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resources, bitmapResource}, null, changeQuickRedirect, true, 12966);
        if (result.isSupported) {
            return (CustomLazyBitmapDrawableResource) result.result;
        }
        // A null bitmap resource yields null rather than a wrapper, letting transcode pass a
        // missing result through.
        if (bitmapResource == null) {
            return null;
        }
        return new CustomLazyBitmapDrawableResource(resources, bitmapResource);
    }

    @Override
    @NonNull
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @NonNull
    @Override
    public BitmapDrawable get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12967);
        if (result.isSupported) {
            return (BitmapDrawable) result.result;
        }
        // Each call returns a new drawable over the shared Bitmap, so drawables handed out earlier
        // still point at it after recycle; CustomBitmapDrawable then logs instead of drawing.
        return new CustomBitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public int getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12968);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Reports the wrapped bitmap resource's byte size, since the drawable wrapper holds no
        // pixels of its own.
        return bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12969).isSupported) {
            return;
        }
        bitmapResource.recycle();
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12970).isSupported) {
            return;
        }
        // Forwarded only when the wrapped resource supports it, so a plain Resource needs no
        // initialization.
        if (bitmapResource instanceof Initializable) {
            ((Initializable) bitmapResource).initialize();
        }
    }

    private CustomLazyBitmapDrawableResource(
            @NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
        // checkNotNull throws NullPointerException, although create already turns a null bitmap
        // resource into a null result.
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }
}
