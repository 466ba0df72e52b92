/*
 * Wraps one mutable RequestCreator behind the fluent IRequestCreator API. Every option setter
 * writes a field on that one creator and returns this, and the starting calls hand the same
 * creator object to the loader proxy. Options set after a start call still write to that same
 * object, so a second request with different options should start from copy. pause and resume go
 * through Glide for the creator's whole context rather than for this one request.
 */
package com.ss.android.lark.image.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ss.android.lark.image.api.DiskCacheStrategy;
import com.ss.android.lark.image.api.IImagerLoaderProxy;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.api.RequestListener;
import com.ss.android.lark.image.api.Target;
import com.ss.android.lark.image.transform.CropTransformation;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Collects the options of one request in a RequestCreator and hands it to the loader when the
 * request starts (into, submitBitmap, downloadOnly).
 */
public class RequestCreatorContainer implements IRequestCreator {
    private final IImagerLoaderProxy loaderProxy;
    private final RequestCreator creator;

    /**
     * Context-bound request: the creator's fragment is null, so getContext returns this context.
     */
    public RequestCreatorContainer(IImagerLoaderProxy loaderProxy, Context context) {
        this(loaderProxy, new RequestCreator(context, null));
    }

    /**
     * Fragment-bound request: the context is null here and is read from the fragment each time
     * getContext is called.
     */
    public RequestCreatorContainer(IImagerLoaderProxy loaderProxy, Fragment fragment) {
        this(loaderProxy, new RequestCreator(null, fragment));
    }

    /**
     * Shared by both public constructors and by copy, which passes in an already filled creator.
     */
    private RequestCreatorContainer(IImagerLoaderProxy loaderProxy, RequestCreator creator) {
        this.loaderProxy = loaderProxy;
        this.creator = creator;
    }

    @Override
    public IRequestCreator source(Object imageSource) {
        creator.source = imageSource;
        return this;
    }

    @Override
    public IRequestCreator asBitmap() {
        creator.asBitmap = true;
        return this;
    }

    @Override
    public void into(ImageView view) {
        loaderProxy.into(view, creator);
    }

    @Override
    public <R> void into(Target<R> target) {
        loaderProxy.intoTarget(target, creator);
    }

    @Nullable
    @Override
    public Bitmap submitBitmap(int targetWidth, int targetHeight) throws InterruptedException, ExecutionException {
        return loaderProxy.loadBitmap(targetWidth, targetHeight, creator);
    }

    @Override
    public IRequestCreator placeholder(Drawable placeholder) {
        creator.placeholder = placeholder;
        return this;
    }

    @Override
    public IRequestCreator placeholderRes(int id) {
        creator.placeholderRes = id;
        return this;
    }

    @Override
    public IRequestCreator error(Drawable errorDrawable) {
        creator.errorDrawable = errorDrawable;
        return this;
    }

    @Override
    public IRequestCreator errorRes(int id) {
        creator.errorRes = id;
        return this;
    }

    @Override
    public IRequestCreator listener(RequestListener listener) {
        creator.listener = listener;
        return this;
    }

    /**
     * The separate overrideSet flag lets an explicit size of 0 be told apart from the fields'
     * default of 0.
     */
    @Override
    public IRequestCreator override(int width, int height) {
        creator.overrideWidth = width;
        creator.overrideHeight = height;
        creator.overrideSet = true;
        return this;
    }

    @Override
    public IRequestCreator centerCrop() {
        creator.centerCrop = true;
        return this;
    }

    @Override
    public IRequestCreator skipMemoryCache() {
        creator.skipMemoryCache = true;
        return this;
    }

    @Override
    public IRequestCreator transform(CropTransformation cropTransformation) {
        creator.transformation = cropTransformation;
        return this;
    }

    @Override
    public IRequestCreator diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        creator.diskCacheStrategy = cacheStrategy;
        return this;
    }

    /**
     * Stored as given with no range check; if this is never called, RequestCreator's field stays
     * at its default of 0.
     */
    @Override
    public IRequestCreator thumbnail(float sizeRatio) {
        creator.thumbnail = sizeRatio;
        return this;
    }

    /**
     * The new container shares the loader proxy but gets a field-by-field copy of the creator, so
     * later setters on either side do not affect the other; the source, drawables, listener and
     * transformation objects themselves are shared.
     */
    @Override
    public IRequestCreator copy() {
        return new RequestCreatorContainer(loaderProxy, creator.copy());
    }

    /**
     * Like submitBitmap, returns whatever the loader proxy gives back, which may be null, and
     * passes its InterruptedException and ExecutionException on to the caller.
     */
    @Nullable
    @Override
    public File downloadOnly(int width, int height) throws InterruptedException, ExecutionException {
        return loaderProxy.loadFile(width, height, creator);
    }

    /**
     * Affects every Glide request tied to the creator's context, not just this request; resume
     * undoes it the same way.
     */
    @Override
    public void pause() {
        Glide.with(creator.getContext()).pauseRequests();
    }

    @Override
    public void resume() {
        Glide.with(creator.getContext()).resumeRequests();
    }
}
