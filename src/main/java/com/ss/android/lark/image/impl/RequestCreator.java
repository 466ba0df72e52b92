package com.ss.android.lark.image.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.ss.android.lark.image.api.DiskCacheStrategy;
import com.ss.android.lark.image.api.RequestListener;
import com.ss.android.lark.image.transform.CropTransformation;

/**
 * The options of one image request, as RequestCreatorContainer collects them; the loader reads
 * them when the request starts. The request belongs to a context or to a fragment.
 */
public class RequestCreator {
    Context context;
    Fragment fragment;
    Object source;
    Drawable placeholder;
    int placeholderRes;
    Drawable errorDrawable;
    int errorRes;
    RequestListener listener;
    int overrideWidth;
    int overrideHeight;
    boolean overrideSet;
    boolean centerCrop;
    boolean skipMemoryCache;
    CropTransformation transformation;
    DiskCacheStrategy diskCacheStrategy;
    float thumbnail;
    boolean asBitmap;

    RequestCreator(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    RequestCreator copy() {
        RequestCreator copy = new RequestCreator(context, fragment);
        copy.source = source;
        copy.placeholder = placeholder;
        copy.placeholderRes = placeholderRes;
        copy.errorDrawable = errorDrawable;
        copy.errorRes = errorRes;
        copy.listener = listener;
        copy.overrideWidth = overrideWidth;
        copy.overrideHeight = overrideHeight;
        copy.overrideSet = overrideSet;
        copy.centerCrop = centerCrop;
        copy.skipMemoryCache = skipMemoryCache;
        copy.transformation = transformation;
        copy.diskCacheStrategy = diskCacheStrategy;
        copy.thumbnail = thumbnail;
        copy.asBitmap = asBitmap;
        return copy;
    }

    /** The fragment's context when the request belongs to a fragment. */
    public Context getContext() {
        return fragment != null ? fragment.getContext() : context;
    }

    public Object getSource() {
        return source;
    }
}
