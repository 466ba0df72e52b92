/*
 * Builds OkHttp requests from a URL, optional headers and an optional body, and runs them
 * synchronously. Each build method starts from the URL and attaches a body only when its inputs
 * are present. It then copies headers in ArrayMap index order. A request with no body stays a GET.
 * execute sends a built request through a client the caller supplies and reports an I/O failure as
 * null rather than as an exception.
 */
package com.ss.android.lark.http.util;

import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HTTPChannelUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a plain GET request. Request.Builder.url throws IllegalArgumentException for a URL it
     * cannot parse.
     */
    public static Request buildRequest(String url, ArrayMap<String, String> headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, headers}, null, changeQuickRedirect, true, 12885);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (headers != null) {
            // addHeader appends rather than replaces, but ArrayMap keys are unique, so each header
            // name from this map is added once.
            for (int i = 0; i < headers.size(); i++) {
                requestBuilder.addHeader(headers.keyAt(i), headers.valueAt(i));
            }
        }
        return requestBuilder.build();
    }

    public static Request buildFormRequest(String url, List<Pair<String, String>> formParams, ArrayMap<String, String> headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, formParams, headers}, null, changeQuickRedirect, true, 12886);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        Request.Builder requestBuilder = new Request.Builder().url(url);
        FormBody.Builder builder = new FormBody.Builder();
        // With null params the request stays a GET. An empty list still makes a POST with an empty
        // form body.
        if (formParams != null) {
            for (Pair<String, String> pair : formParams) {
                builder.add(pair.first, pair.second);
            }
            requestBuilder.post(builder.build());
        }
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                requestBuilder.addHeader(headers.keyAt(i), headers.valueAt(i));
            }
        }
        return requestBuilder.build();
    }

    public static Request buildBodyRequest(String url, byte[] body, String contentType, ArrayMap<String, String> headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, body, contentType, headers}, null, changeQuickRedirect, true, 12887);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        Request.Builder requestBuilder = new Request.Builder().url(url);
        // The request becomes a POST only when both body and content type are given. If either one
        // is null, the request is a GET and the other value is ignored.
        if (!(body == null || contentType == null)) {
            requestBuilder.post(RequestBody.create(MediaType.parse(contentType), body));
        }
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                requestBuilder.addHeader(headers.keyAt(i), headers.valueAt(i));
            }
        }
        return requestBuilder.build();
    }

    /**
     * Blocks the calling thread until the response arrives, and okHttpClient must be non-null.
     * OkHttp requires the caller to close any non-null result.
     */
    public static Response execute(OkHttpClient okHttpClient, Request request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{okHttpClient, request}, null, changeQuickRedirect, true, 12888);
        Response response = null;
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        if (request == null) {
            Log.e("HTTPChannelUtils", "Request should not be NULL");
            return null;
        }
        Call call = okHttpClient.newCall(request);
        try {
            response = call.execute();
        } catch (IOException e) {
            if (e.getMessage() != null) {
                Log.e("HTTPChannelUtils", e.getMessage());
            }
        }
        return response;
    }
}
