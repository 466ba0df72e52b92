/*
 * Adapts the NetworkClient base to a supplied OkHttpClient. The get and post overloads that take
 * headers build a request through HTTPChannelUtils, execute it with that client and return the
 * body as a string; the other overloads defer to the base class. postBytes and getResponse hand
 * back the raw Response instead.
 */
package com.norriren.meeting.integrator.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Pair;

import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.common.utility.NetworkClient;
import com.ss.android.lark.http.util.HTTPChannelUtils;
import com.ss.android.lark.log.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BytedanceNetworkClient extends NetworkClient {
    private Context appContext;
    private OkHttpClient httpClient;

    public BytedanceNetworkClient(Context appContext, OkHttpClient httpClient) {
        this.appContext = appContext;
        this.httpClient = httpClient;
    }

    /**
     * Copies the entries into a fresh ArrayMap in iteration order; a null map yields an empty one,
     * so every caller may pass null headers.
     */
    private static ArrayMap<String, String> toArrayMap(Map<String, String> params) {
        if (params == null) {
            return new ArrayMap<>();
        }
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        ArrayMap<String, String> result = new ArrayMap<>();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    @Override
    public String get(String url) throws Exception {
        return super.get(url);
    }

    /**
     * A null response gives null; an IOException while reading the body reaches the caller through
     * the throws clause.
     */
    @Override
    public String get(String url, Map<String, String> headers, ReqContext reqContext) throws Exception {
        Request request = HTTPChannelUtils.buildRequest(url, toArrayMap(headers));
        Response response = HTTPChannelUtils.execute(httpClient, request);
        return response != null ? response.body().string() : null;
    }

    @Override
    public String post(String url, List<Pair<String, String>> bodyParams) throws CommonHttpException {
        return super.post(url, bodyParams);
    }

    @Override
    public String post(String url, byte[] context, boolean isFromCipher, String contentType, boolean isTouLogin) throws CommonHttpException {
        return super.post(url, context, isFromCipher, contentType, isTouLogin);
    }

    /**
     * Builds a form request from the pairs in files plus the headers; a null response or body
     * gives null, and an IOException while reading the body is logged and also gives null.
     */
    @Override
    public String post(String url, List<Pair<String, String>> files, Map<String, String> headers, ReqContext reqContext) throws CommonHttpException {
        Request request = HTTPChannelUtils.buildFormRequest(url, files, toArrayMap(headers));
        Response response = HTTPChannelUtils.execute(httpClient, request);
        try {
            return response != null && response.body() != null ? response.body().string() : null;
        } catch (IOException se) {
            Log.e("Lark", se.getMessage(), se);
            return null;
        }
    }

    /**
     * Sends through sendBytes, which takes Content-Type out of the headers; null and IOException
     * cases end as in the form overload.
     */
    @Override
    public String post(String url, byte[] bytes, Map<String, String> headers, ReqContext reqContext) throws CommonHttpException {
        Response response = this.sendBytes(url, bytes, headers);
        try {
            return response != null && response.body() != null ? response.body().string() : null;
        } catch (IOException se) {
            Log.e("Lark", se.getMessage(), se);
            return null;
        }
    }

    /**
     * Moves the Content-Type header out of the map so it reaches buildBodyRequest as its own
     * argument instead of as an ordinary header. The caller's map is changed in place; with null
     * headers the content type is null.
     */
    @Nullable
    private Response sendBytes(String url, byte[] bytes, Map<String, String> headers) {
        String contentType = null;
        if (headers != null) {
            contentType = headers.get("Content-Type");
            headers.remove("Content-Type");
        }
        Request request = HTTPChannelUtils.buildBodyRequest(url, bytes, contentType, toArrayMap(headers));
        return HTTPChannelUtils.execute(httpClient, request);
    }

    /**
     * Drops Accept-Encoding only when its value is gzip, ignoring case; the caller's map also
     * loses Content-Type in sendBytes.
     */
    public Response postBytes(String url, byte[] bytes, Map<String, String> headers) {
        if (headers != null && "gzip".equalsIgnoreCase((String) headers.get("Accept-Encoding"))) {
            headers.remove("Accept-Encoding");
        }

        return this.sendBytes(url, bytes, headers);
    }

    /**
     * Builds the same request as the header-taking get but returns the Response unread, leaving
     * the body to the caller.
     */
    public Response getResponse(String url, Map<String, String> headers) {
        Request request = HTTPChannelUtils.buildRequest(url, toArrayMap(headers));
        return HTTPChannelUtils.execute(this.httpClient, request);
    }
}
