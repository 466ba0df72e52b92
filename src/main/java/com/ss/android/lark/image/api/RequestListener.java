package com.ss.android.lark.image.api;

/**
 * Hears how a load ends. Returning true means the listener has handled the result itself, so the
 * target is not updated.
 *
 * @param <T> the model type
 * @param <R> the resource type
 */
public interface RequestListener<T, R> {
    boolean onLoadFailed(Exception e, T model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
