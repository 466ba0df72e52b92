/*
 * Turns a GlideUrl model into a data fetcher that yields an InputStream. Factory creates one
 * LarkNet and holds the OkHttpClient it was given. It hands both to every loader it builds, and
 * each loader passes them, with the URL string, headers and requested size, into a new
 * RustUrlDataFetcher. Before the normal body runs, each overriding method asks PatchProxy.proxy,
 * and a result with isSupported set is returned in place of the normal one.
 */
package com.ss.android.lark.image.impl.rusturl;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bytedance.lark.sdk.LarkNet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.api.DataFetcher;
import com.ss.android.lark.image.api.ModelLoader;
import com.ss.android.lark.image.api.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class RustGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OkHttpClient okHttpClient;
    private LarkNet larkNet;

    public  static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private OkHttpClient okHttpClient;
        /**
         * Created once per factory, so every loader this factory builds shares the same LarkNet
         * instance.
         */
        private LarkNet larkNet = new LarkNet();
        public Factory(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // If the proxy does not supply a loader, a fresh loader is built, but it still reuses
            // this factory's larkNet and client.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 13217);
            if (result.isSupported) {
                return (ModelLoader<GlideUrl, InputStream>) result.result;
            }
            return new RustGlideUrlLoader(larkNet, okHttpClient);
        }

        @Override
        public void teardown() {

        }
    }

    public RustGlideUrlLoader(LarkNet larkNet, OkHttpClient okHttpClient) {
        this.larkNet = larkNet;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(GlideUrl model, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height)}, this,
                changeQuickRedirect, false, 13216);
        if (result.isSupported) {
            return (DataFetcher<InputStream>) result.result;
        }
        // The URL comes from toStringUrl and the headers from getHeaders. Width and height go
        // through unchanged, so the fetcher sees the exact target size Glide asked for.
        return new RustUrlDataFetcher(okHttpClient, larkNet, model.toStringUrl(), model.getHeaders(), width, height);
    }
}
