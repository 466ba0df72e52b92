/*
 * Declares a fluent request builder where each option method returns an IRequestCreator, so calls
 * chain from source through placeholders, sizing, caching and transforms to a final into,
 * submitBitmap or downloadOnly call, with copy for branching a request and pause and resume for
 * request flow.
 */
package com.ss.android.lark.image.api;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ss.android.lark.image.transform.CropTransformation;

import java.io.File;
import java.util.concurrent.ExecutionException;

public interface IRequestCreator {

    IRequestCreator source(Object imageSource);

    /** Targets get the image as a Bitmap instead of a Drawable. */
    IRequestCreator asBitmap();

    void into(ImageView view);

    <R> void into(Target<R> target);

    /**
     * Unlike into, this blocks until a Bitmap of the given size is available and may return null.
     */
    @Nullable
    Bitmap submitBitmap(int targetWidth, int targetHeight) throws InterruptedException, ExecutionException;


    IRequestCreator placeholder(Drawable placeholder);

    IRequestCreator placeholderRes(int id);

    IRequestCreator error(Drawable errorDrawable);

    IRequestCreator errorRes(int id);

    IRequestCreator listener(RequestListener listener);

    IRequestCreator override(int width, int height);

    IRequestCreator centerCrop();

    IRequestCreator skipMemoryCache();

    IRequestCreator transform(CropTransformation cropTransformation);

    IRequestCreator diskCacheStrategy(DiskCacheStrategy cacheStrategy);

    IRequestCreator thumbnail(float sizeRatio);

    IRequestCreator copy();

    @Nullable
    File downloadOnly(int width, int height) throws InterruptedException, ExecutionException;

    void pause();

    void resume();
}
