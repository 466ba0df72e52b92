/*
 * Holds one process-wide OkHttp client. init builds it lazily with a persistent cookie jar, the
 * caller's interceptors and fixed timeouts, and getClient hands it out. After building, init
 * copies the limits of any retry interceptor in the chain into the public static retry fields.
 * getClient and clearSession throw until init has built the client. Each method first asks the
 * patch proxy and returns early, with the proxy's result where there is one, when the proxy
 * reports the call as handled.
 */
package com.ss.android.lark.http;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.util.ProcessUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked locking in init publishes a fully built client to other
     * threads.
     */
    private static volatile OkHttpClient sClient;
    public static int secondaryRetries;
    public static int maxRetries;

    public static void init(Context context, List<Interceptor> interceptors) {
        if (PatchProxy.proxy(new Object[]{context, interceptors}, null, changeQuickRedirect, true, 12772).isSupported) {
            return;
        }
        // Only the first call builds the client; later calls ignore their context and interceptors
        // but still refresh the retry fields.
        if (sClient == null) {
            synchronized (HttpClient.class) {
                if (sClient == null) {
                    LarkPersistentCookieJar cookieJar = new LarkPersistentCookieJar(context, new SetCookieCache(), new LarkSharedPrefsCookiePersistor(context));
                    OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(cookieJar);
                    // Interceptors are added in list order, so the first in the list sees each
                    // request first; a null or empty list adds none.
                    if (interceptors != null && interceptors.size() > 0) {
                        for (Interceptor interceptor : interceptors) {
                            builder.addInterceptor(interceptor);
                        }
                    }
                    // Timeouts are 15 s to connect, 10 s per read and 30 s per write.
                    builder.connectTimeout(15000, TimeUnit.MILLISECONDS).readTimeout(10000, TimeUnit.MILLISECONDS).writeTimeout(30000, TimeUnit.MILLISECONDS);
                    sClient = builder.build();
                }
            }
        }
        applyRetryConfig();
    }

    private static void applyRetryConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12773).isSupported) {
            return;
        }
        if (sClient == null) {
            return;
        }
        // If several retry interceptors are installed, the last one in the list sets both fields.
        for (Interceptor interceptor : sClient.interceptors()) {
            if (interceptor instanceof OkHttpRetryInterceptor) {
                secondaryRetries = ((OkHttpRetryInterceptor) interceptor).secondaryRetries;
                maxRetries = ((OkHttpRetryInterceptor) interceptor).maxRetries;
            }
        }
    }

    public static void clearSession(Context context) throws Exception {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12774).isSupported) {
            return;
        }
        if (sClient == null) {
            throw new Exception("please init HttpClient first!");
        }
        // Outside the main process the cookies are left as they are and the call returns quietly.
        if (!ProcessUtil.isMainProcess(context)) {
            return;
        }
        // The cast expects the jar built in init to be a ClearableCookieJar; clear empties it,
        // ending the stored session.
        ClearableCookieJar cookieJar = (ClearableCookieJar) sClient.cookieJar();
        cookieJar.clear();
        Log.i("HttpClient", "clearSession");
    }

    public static OkHttpClient getClient() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12775);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        if (sClient == null) {
            throw new Exception("Please init HttpClient first!");
        }
        return sClient;
    }
}
