package com.ss.android.lark.image.api;

/**
 * Turns a model of type T into a DataFetcher that supplies data of type Y for one load.
 */
public interface ModelLoader<T, Y> {
    DataFetcher<Y> buildFetcher(T model, int width, int height);
}
