/*
 * A base class for a single HTTP call. Subclasses supply the URL parts, method, body, converter
 * and response filter. request() builds an okhttp Request from them and enqueues it on the shared
 * client. okhttp's callback then reads the body and hands it to handleResponse, which decides
 * between onError and onSuccess. Every failure reaches the caller as an ErrorResult. The error
 * type comes from the constants below, the HTTP status, the filter, or the model's own code.
 */
package com.ss.android.lark.http.okhttp;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.BaseResponseModel;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.android.lark.log.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request of the app, sent with OkHttpClientHelper's client to getBaseUrl() + getPath().
 * The answer body goes through the converter; the callback gets the converted model, or an
 * ErrorResult for a network failure, a failed status (through the response filter), a body that
 * does not convert, or a model that reports failure. The callback runs on OkHttp's thread.
 */
public abstract class BaseOkHttpRequest<T> {
    /**
     * Error types of failures found on this side.
     */
    public static final int ERROR_NETWORK = -1;
    /**
     * Negative values keep these local types apart from HTTP statuses, which handleResponse also
     * uses as error types.
     */
    public static final int ERROR_TIMEOUT = -2;
    public static final int ERROR_CONVERT = -3;
    public static final int ERROR_BUILD = -4;

    private static final String DEFAULT_CONTENT_TYPE = "application/json;charset=utf-8";

    public abstract String getBaseUrl();

    public abstract String getPath();

    public abstract HttpMethod getMethod();

    @Nullable
    public abstract HttpRequestBody getRequestBody();

    public abstract ObjectConverter<T> getObjectConverter();

    public abstract IResponseFilter getResponseFilter();

    @Nullable
    public String getHttpTag() {
        return null;
    }

    /**
     * Headers sent with every request; subclasses add theirs after calling super.
     */
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        headers.put("Content-Type", DEFAULT_CONTENT_TYPE);
        return headers;
    }

    public String getUrl() {
        String baseUrl = getBaseUrl() == null ? "" : getBaseUrl();
        String path = getPath() == null ? "" : getPath();
        // Only one duplicated slash is removed. "a/" + "/b" gives "a/b", while "a" + "b" gives
        // "ab" with no slash added.
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        return baseUrl + path;
    }

    public void request(final BaseRequestCallback<T> callback) {
        // The tag only labels log lines. When a subclass gives none, the class name is used
        // instead.
        final String tag = TextUtils.isEmpty(getHttpTag()) ? "BaseOkHttpRequest" : getHttpTag();
        final Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            Log.e(tag, "build request failed", e);
            // A request that cannot be built fails at once on the caller's thread, before anything
            // is enqueued.
            callback.onError(new ErrorResult(ERROR_BUILD, 0, e.toString()));
            return;
        }
        OkHttpClientHelper.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(tag, "request " + request.url() + " failed: " + e);
                // A timeout is reported as ERROR_TIMEOUT and any other I/O failure as
                // ERROR_NETWORK. Both use HTTP status 0.
                int type = e instanceof SocketTimeoutException ? ERROR_TIMEOUT : ERROR_NETWORK;
                callback.onError(new ErrorResult(type, 0, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    // A body that fails mid-read is treated as a network failure, so the caller
                    // gets exactly one onError.
                    onFailure(call, e);
                    return;
                } finally {
                    // The response is closed whether or not the read succeeds. The status code is
                    // still available afterwards.
                    response.close();
                }
                handleResponse(tag, response.code(), body, request.url().toString(), callback);
            }
        });
    }

    private void handleResponse(String tag, int status, String body, String url, BaseRequestCallback<T> callback) {
        if (status < 200 || status >= 300) {
            IResponseFilter filter = getResponseFilter();
            // The filter can replace the default error with one built from the body. If there is
            // no filter, or it returns null, the error type and the HTTP status are both the
            // status code, for example 404 and 404.
            ErrorResult error = filter == null ? null : filter.doFilter(status, body, url);
            if (error == null) {
                error = new ErrorResult(status, status, "http status code:" + status);
            }
            Log.e(tag, "request " + url + " status " + status);
            callback.onError(error);
            return;
        }
        T data = null;
        ObjectConverter<T> converter = getObjectConverter();
        try {
            // A converter that throws is only logged here. The failure then shows up as a null
            // result below.
            data = converter == null ? null : converter.convertResponse(body);
        } catch (RuntimeException e) {
            Log.e(tag, "convert response of " + url + " failed", e);
        }
        if (data == null) {
            // A missing converter, a thrown exception and a null result all end here as
            // ERROR_CONVERT with the real status.
            callback.onError(new ErrorResult(ERROR_CONVERT, status, "convert response failed"));
            return;
        }
        // A 2xx answer whose model reports a non-zero code still counts as an error. The error
        // carries the model's code and its message, or its error text when there is no message.
        if (data instanceof BaseResponseModel && !((BaseResponseModel) data).isSuccess()) {
            BaseResponseModel model = (BaseResponseModel) data;
            callback.onError(new ErrorResult(model.getErrorCode(), status, model.getErrorMessage()));
            return;
        }
        callback.onSuccess(data);
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(getUrl());
        HttpHeaders headers = buildHeaders(new HttpHeaders());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // A null method is sent as GET.
        HttpMethod method = getMethod() == null ? HttpMethod.GET : getMethod();
        if (method == HttpMethod.GET) {
            builder.get();
        } else {
            HttpRequestBody body = getRequestBody();
            String contentType = body == null || TextUtils.isEmpty(body.getContentType()) ? DEFAULT_CONTENT_TYPE : body.getContentType();
            // Without a body, a POST sends "{}" with the JSON content type.
            String content = body == null || body.getContent() == null ? "{}" : body.getContent();
            builder.method(method.name(), RequestBody.create(MediaType.parse(contentType), content));
        }
        return builder.build();
    }
}
