/*
 * Plugs AvatarResource models into Glide. The nested factory creates the loader, and for each
 * request the loader pairs the resource, which serves as the cache key, with a new
 * AvatarResourceDataFetcher that reads the avatar file. The public buildLoadData and handles
 * delegate to createLoadData and canHandle, and those carry the patch check.
 */
package com.ss.android.lark.reaction.loader.avatar;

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

public class AvatarResourceLoader implements ModelLoader<AvatarResource, InputStream> {

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull AvatarResource avatarResource, int width, int height, @NonNull Options options) {
        return createLoadData(avatarResource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull AvatarResource avatarResource) {
        return canHandle(avatarResource);
    }

    @Nullable
    public LoadData<InputStream> createLoadData(@NonNull AvatarResource avatarResource, int width, int height, @NonNull Options options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{avatarResource, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 14791);
        if (result.isSupported) {
            return (LoadData) result.result;
        }
        // The resource doubles as the source key, so its equals, hashCode and disk digest decide
        // whether Glide reuses a cached image. A new fetcher for each request keeps each stream
        // and cancel flag separate.
        return new LoadData<>(avatarResource, new AvatarResourceDataFetcher(avatarResource));
    }

    public boolean canHandle(@NonNull AvatarResource avatarResource) {
        // Every AvatarResource given to this loader is accepted.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<AvatarResource, InputStream> {

        @NonNull
        @Override
        public ModelLoader<AvatarResource, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 14792);
            if (result.isSupported) {
                return (ModelLoader) result.result;
            }
            // Each build call returns a new loader; the loader holds no fields, so instances are
            // interchangeable.
            return new AvatarResourceLoader();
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
