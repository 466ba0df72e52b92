/*
 * Implements Transformation for bitmaps, but updateDiskCacheKey writes nothing to the digest and
 * transform ignores its arguments and yields null.
 */
package com.ss.android.lark.image.transform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

import java.security.MessageDigest;

public class BitmapTransformation implements Transformation<Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int outWidth, int outHeight) {
        return null;
    }
}
