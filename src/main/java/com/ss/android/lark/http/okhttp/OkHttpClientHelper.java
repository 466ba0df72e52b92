/*
 * Lazily builds and caches one OkHttpClient shared by all callers. The synchronized getClient
 * guards it with the class lock.
 */
package com.ss.android.lark.http.okhttp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientHelper {
    private static OkHttpClient client;
    public static ChangeQuickRedirect changeQuickRedirect;

    OkHttpClientHelper() {
    }

    public static synchronized OkHttpClient getClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12881);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        // The client is built only on the first call, with timeouts of 15 s to connect, 10 s to
        // read and 30 s to write. connectTimeout returns the same builder, so timeoutBuilder and
        // builder are one object.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            OkHttpClient.Builder timeoutBuilder = builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
            timeoutBuilder.readTimeout(10000L, TimeUnit.MILLISECONDS);
            timeoutBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client;
    }
}
