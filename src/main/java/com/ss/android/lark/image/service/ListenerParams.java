/*
 * Carries the options for one image load request: cache and preload flags, a target width and
 * height, and an optional request listener. All of these are set in a constructor and only read
 * back through getters, since the class has no setters.
 */
package com.ss.android.lark.image.service;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class ListenerParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean cacheEnabled = false;
    private LoadParams.RequestListener listener;
    private int mHeight = 0;
    private int mWidth = 0;
    private boolean preload = false;

    /**
     * Leaves width and height at 0 and attaches no listener.
     */
    public ListenerParams(boolean cacheEnabled, boolean preload) {
        this(cacheEnabled, preload, 0, 0, null);
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public boolean isPreload() {
        return this.preload;
    }

    /**
     * Null when the two-flag constructor was used or null was passed in.
     */
    @Nullable
    public LoadParams.RequestListener getListener() {
        return this.listener;
    }

    public ListenerParams(boolean cacheEnabled, boolean preload, int width, int height, LoadParams.RequestListener requestListener) {
        this.cacheEnabled = cacheEnabled;
        this.preload = preload;
        this.mWidth = width;
        this.mHeight = height;
        this.listener = requestListener;
    }
}
