/*
 * Defines an asynchronous loader that fetches data of type T at a Glide priority and reports
 * either the data or an exception through DataCallback, with cancel and cleanup hooks.
 */
package com.ss.android.lark.image.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface DataFetcher<T> {

    interface DataCallback<T> {

        void onDataReady(@Nullable T data);

        void onLoadFailed(@NonNull Exception e);
    }

    void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback);

    void cleanup();

    void cancel();

    @NonNull
    Class<T> getDataClass();

    @NonNull
    DataSource getDataSource();
}
