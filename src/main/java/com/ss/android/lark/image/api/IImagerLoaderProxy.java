/*
 * Declares the backend operations that carry out a RequestCreator's settings: loading or
 * preloading, binding into an ImageView or Target, blocking Bitmap and File fetches at a given
 * size, clearing a view, and registering model loaders for Key-typed models.
 */
package com.ss.android.lark.image.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.ss.android.lark.image.impl.RequestCreator;

import java.io.File;
import java.util.concurrent.ExecutionException;

public interface IImagerLoaderProxy {
    void load(RequestCreator requestCreator);


    void preload(RequestCreator requestCreator);

    void into(ImageView target, RequestCreator requestCreator);

    <R> void intoTarget(Target<R> target, RequestCreator requestCreator);

    /**
     * Blocks the caller; may return null and can throw InterruptedException or ExecutionException.
     */
    @Nullable
    Bitmap loadBitmap(int width, int height, RequestCreator requestCreator) throws InterruptedException, ExecutionException;

    @Nullable
    File loadFile(int width, int height, RequestCreator requestCreator) throws InterruptedException, ExecutionException;

    void clear(View view);


    <T extends Key, Y> void registerModelLoader(Context context, Class<T> key, Class<Y> data, ModelLoaderFactory<T, Y> modelLoaderFactory);
}
