/*
 * Model loader for ResourceImage. The Factory creates a new stateless ResourceImageLoader on each
 * build call. buildFetcher wraps the given image in a ResourceImageDataFetcher, which reads it
 * from a resolved file path. The requested width and height are passed only to PatchProxy, and the
 * fetcher applies its own minimum size instead.
 */
package com.ss.android.lark.image.impl.resource;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.api.DataFetcher;
import com.ss.android.lark.image.api.ModelLoader;
import com.ss.android.lark.image.api.ModelLoaderFactory;
import com.ss.android.lark.image.resource.ResourceImage;

import java.io.InputStream;

public class ResourceImageLoader implements ModelLoader<ResourceImage, InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public DataFetcher<InputStream> buildFetcher(ResourceImage resourceImage, int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceImage, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 13214);
        if (proxy.isSupported) {
            return (DataFetcher<InputStream>) proxy.result;
        }
        // A new fetcher for each request, since each one holds its own stream and cancel flag.
        return new ResourceImageDataFetcher(resourceImage);
    }

    public static class Factory implements ModelLoaderFactory<ResourceImage, InputStream> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ModelLoader<ResourceImage, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 13215);
            if (proxy.isSupported) {
                return (ModelLoader<ResourceImage, InputStream>) proxy.result;
            }
            return new ResourceImageLoader();
        }

        /**
         * Nothing to release, because the loaders it builds hold no state.
         */
        @Override
        public void teardown() {
        }
    }
}
