/*
 * Turns an ImageUrl model into a data fetcher that yields an InputStream, in the same way as the
 * GlideUrl loader. Factory creates one LarkNet per factory instance and keeps the OkHttpClient it
 * was given. Each loader it builds gets both, and buildFetcher passes them, with the URL, headers
 * and target size, into RustUrlDataFetcher. Each overriding method first consults PatchProxy.proxy
 * and returns the proxied result when isSupported is set.
 */
package com.ss.android.lark.image.impl.rusturl;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bytedance.lark.sdk.LarkNet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.api.DataFetcher;
import com.ss.android.lark.image.api.ImageUrl;
import com.ss.android.lark.image.api.ModelLoader;
import com.ss.android.lark.image.api.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class RustImageUrlLoader implements ModelLoader<ImageUrl, InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OkHttpClient okHttpClient;
    private LarkNet larkNet;

    public  static  class Factory implements ModelLoaderFactory<ImageUrl, InputStream> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private OkHttpClient okHttpClient;
        /**
         * One LarkNet per factory, shared by all loaders and fetchers that come from it.
         */
        private LarkNet larkNet = new LarkNet();
        public Factory(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
        }

        @Override
        public ModelLoader<ImageUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // When the proxy has no result, a new loader is built each call, with this factory's
            // shared larkNet and client.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 13219);
            if (result.isSupported) {
                return (ModelLoader<ImageUrl, InputStream>) result.result;
            }
            return new RustImageUrlLoader(larkNet, okHttpClient);
        }

        @Override
        public void teardown() {

        }
    }

    public RustImageUrlLoader(LarkNet larkNet, OkHttpClient okHttpClient) {
        this.larkNet = larkNet;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(ImageUrl model, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height)}, this,
                changeQuickRedirect, false, 13218);
        if (result.isSupported) {
            return (DataFetcher<InputStream>) result.result;
        }
        // Unlike the GlideUrl loader, the URL here is the value of getEncodedUrl. Width and height
        // are forwarded as given, so a request for 0 by 0 reaches the fetcher as 0 by 0.
        return new RustUrlDataFetcher(okHttpClient, larkNet, model.getEncodedUrl(), model.getHeaders(), width, height);

    }
}
