/*
 * Lazily builds one shared OkHttpClient with connect, read and write timeouts of 15, 10 and 30
 * seconds. Later calls get the cached instance unless the patch proxy supplies a result.
 */
package com.ss.lark.signinsdk.base.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientHelper {
    /**
     * All three timeouts are in milliseconds, so 15 * 1000L is 15 seconds.
     */
    private static final long CONNECT_TIMEOUT = 15 * 1000L;
    private static final long READ_TIMEOUT = 10 * 1000L;
    private static final long WRITE_TIMEOUT = 30 * 1000L;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static OkHttpClient mClient;

    /**
     * The method is synchronized on the class, so concurrent first calls cannot both pass the null
     * check and build two clients.
     */
    public static synchronized OkHttpClient getHttpClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35506);
        if (result.isSupported) {
            return (OkHttpClient) result.result;
        }
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
            mClient = builder.build();
        }
        return mClient;
    }

}
