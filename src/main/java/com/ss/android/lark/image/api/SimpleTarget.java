package com.ss.android.lark.image.api;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A base, simple {@link Target}.
 *
 * @param <R> The type of resource that this target will receive.
 */
public class SimpleTarget<R> implements Target<R> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int width;
    private final int height;

    /**
     * Null until setRequest is called. It is stored without checks.
     */
    private Request request;

    /**
     * Integer.MIN_VALUE for both sizes marks that no size was given.
     */
    public SimpleTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Constructor for providing a size to a resource.
     *
     * @param width  The width of the desired resource.
     * @param height The height of the desired resource.
     */
    public SimpleTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Every callback is a no-op, so subclasses override only the events they need.
     */
    @Override
    public void onResourceReady(R resource) {
        // Do nothing.
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Do nothing.
    }
}
