/*
 * Adapts ImageUrl models to an InputStream loader backed by OkHttp calls. The nested Factory holds
 * a Call.Factory, which is either passed in or is one lazily created OkHttpClient. That client is
 * shared by every Factory made with the no-argument constructor. Each build call gives that call
 * factory to a new ImageUrlLoader, and buildFetcher wraps it with the ImageUrl in an
 * OkHttpStreamFetcher.
 */
package com.ss.android.lark.image.impl.imageurl;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.api.DataFetcher;
import com.ss.android.lark.image.api.ImageUrl;
import com.ss.android.lark.image.api.ModelLoader;
import com.ss.android.lark.image.api.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class ImageUrlLoader implements ModelLoader<ImageUrl, InputStream> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Call.Factory callFactory;

    public ImageUrlLoader(@NonNull Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(ImageUrl imageUrl, int width, int height) {
        // The requested width and height only go to PatchProxy; the fetcher gets just the call
        // factory and the URL.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageUrl, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 13198);
        if (proxy.isSupported) {
            return (DataFetcher<InputStream>) proxy.result;
        }
        return new OkHttpStreamFetcher(callFactory, imageUrl);
    }

    /**
     * The default factory for {@link ImageUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<ImageUrl, InputStream> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static, so it is shared across all Factory instances; volatile so the double-checked
         * creation publishes a fully built client to other threads.
         */
        private static volatile Call.Factory internalClient;
        private final Call.Factory callFactory;

        public Factory() {
            this(getInternalClient());
        }

        public Factory(@NonNull Call.Factory client) {
            this.callFactory = client;
        }

        private static Call.Factory getInternalClient() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13199);
            if (proxy.isSupported) {
                return (Call.Factory) proxy.result;
            }
            // Double-checked locking: the outer test skips the lock once the client exists, and
            // the inner one stops two racing threads from each creating a client.
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        @Override
        public ModelLoader<ImageUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 13200);
            if (proxy.isSupported) {
                return (ModelLoader<ImageUrl, InputStream>) proxy.result;
            }
            return new ImageUrlLoader(callFactory);
        }

        /**
         * Nothing is released here, so the shared OkHttpClient stays available to later Factory
         * instances.
         */
        @Override
        public void teardown() {
        }
    }
}
