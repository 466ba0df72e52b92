/*
 * Transcodes Glide Bitmap resources into BitmapDrawable resources whose drawables are
 * CustomBitmapDrawable, so a view skips drawing a recycled bitmap instead of throwing.
 * GlideCustomUtils installs it ahead of Glide's own Bitmap to BitmapDrawable transcoder.
 */
package com.ss.android.lark.image.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomBitmapDrawableTransCoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Resources resources;

    /**
     * Resources are read once here and shared by every drawable produced later, so density
     * handling follows this context.
     */
    public CustomBitmapDrawableTransCoder(@NonNull Context context) {
        this.resources = context.getResources();
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode,
                                              @NonNull Options options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{toTranscode, options}, this, changeQuickRedirect, false, 12965);
        if (result.isSupported) {
            return (Resource) result.result;
        }
        // No drawable is built yet; the wrapper makes one on each get, and a null input yields
        // null.
        return CustomLazyBitmapDrawableResource.create(resources, toTranscode);
    }
}
