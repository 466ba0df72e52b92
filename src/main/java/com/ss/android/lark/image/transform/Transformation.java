package com.ss.android.lark.image.transform;

import android.support.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Changes a loaded resource to the size asked for; the cache key says which change was made.
 */
public interface Transformation<T> {
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    T transform(T resource, int outWidth, int outHeight);
}
