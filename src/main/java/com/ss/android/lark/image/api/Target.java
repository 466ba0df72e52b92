package com.ss.android.lark.image.api;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * A generic interface for interacting with a resource asynchronously.
 *
 * @param <R> The type of resource that this this target will receive.
 */
public interface Target<R> {

    /**
     * @param resource The loaded resource.
     */
    void onResourceReady(R resource);

    /**
     * @param placeholder The placeholder drawable to optionally show.
     */
    void onLoadStarted(Drawable placeholder);

    /**
     * @param placeholder The placeholder drawable to optionally show.
     */
    void onLoadCleared(@Nullable Drawable placeholder);


    /**
     * @param errorDrawable The error drawable to optionally show.
     */
    void onLoadFailed(Drawable errorDrawable);

    /**
     * Returns the {@link Request} tracked by this {@link Target}.
     */
    Request getRequest();

    /**
     * Sets the {@link Request} on the {@link Target}.
     *
     * @param request The request that this {@link Target} will track.
     */
    void setRequest(Request request);
}
