/*
 * Wraps HttpClient so callers get a boolean or null instead of exceptions. init builds the shared
 * client once it is given a non-null context and records that in initialized. getClient returns
 * that client.
 */
package com.ss.android.lark.http;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class LarkHttpClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean initialized;

    public static OkHttpClient getClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12777);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        // Returns null instead of throwing while init has not succeeded; an exception from
        // HttpClient is printed and also yields null.
        if (!initialized) {
            return null;
        }
        OkHttpClient client = null;
        try {
            client = HttpClient.getClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return client;
    }

    public static boolean init(Context context, List<Interceptor> interceptorList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, interceptorList}, null, changeQuickRedirect, true, 12778);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null context leaves the flag false so a later call can try again; once set, repeated
        // calls return true without touching HttpClient.
        if (!initialized) {
            if (context != null) {
                HttpClient.init(context, interceptorList);
                initialized = true;
                return true;
            }
            return false;
        }
        return true;
    }


}
