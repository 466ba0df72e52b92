/*
 * Plugs ReactionResource models into Glide. The nested factory creates the loader, and for each
 * request the loader pairs the resource, used as the cache key, with a new
 * ReactionResourceDataFetcher built from the resource's key string. buildLoadData and handles
 * delegate to createLoadData and canHandle, which carry the patch check.
 */
package com.ss.android.lark.reaction.loader.reaction;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;

public class ReactionResourceLoader implements ModelLoader<ReactionResource, InputStream> {

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull ReactionResource reactionResource, int width, int height, @NonNull Options options) {
        return createLoadData(reactionResource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ReactionResource reactionResource) {
        return canHandle(reactionResource);
    }

    @Nullable
    public LoadData<InputStream> createLoadData(@NonNull ReactionResource emotionResource, int width, int height, @NonNull Options options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{emotionResource, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 14800);
        if (result.isSupported) {
            return (LoadData) result.result;
        }
        // The resource object is the source key for caching, while the fetcher receives only its
        // key string. A new fetcher per request keeps each stream and cancel flag separate.
        return new LoadData<>(emotionResource, new ReactionResourceDataFetcher(emotionResource.key));
    }

    public boolean canHandle(@NonNull ReactionResource emotionResource) {
        // Every ReactionResource given to this loader is accepted.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<ReactionResource, InputStream> {

        @NonNull
        @Override
        public ModelLoader<ReactionResource, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 14801);
            if (result.isSupported) {
                return (ModelLoader) result.result;
            }
            // Each call returns a new loader; loaders hold no fields, so any instance serves any
            // request.
            return new ReactionResourceLoader();
        }

        /**
         * Nothing to release, since neither the factory nor its loaders keep resources.
         */
        @Override
        public void teardown() {

        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
