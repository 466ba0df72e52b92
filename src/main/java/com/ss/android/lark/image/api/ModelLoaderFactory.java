/*
 * Creates ModelLoader instances from Glide's MultiModelLoaderFactory for registerModelLoader, with
 * a teardown hook.
 */
package com.ss.android.lark.image.api;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoaderFactory<T, Y> {

    ModelLoader<T, Y> build(@NonNull MultiModelLoaderFactory multiFactory);

    void teardown();
}
