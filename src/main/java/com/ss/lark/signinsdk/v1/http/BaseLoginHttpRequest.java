/*
 * Base of the v1 passport requests. A subclass supplies the path and may override the method,
 * host, headers, query and body, and this class exposes them as the IRequest that an executor
 * reads. request hands this object to the executor, which pulls the URL, headers, body, converter
 * and response filter from it. Before the caller's callback sees an error, the executor's
 * ErrorResult is mapped into the HTTP layer's type through convert. Headers are cached after the
 * first build, while the URL and its query are rebuilt on every getUrl call.
 */
package com.ss.lark.signinsdk.v1.http;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpParams;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.http.IHttpExecutor;
import com.ss.lark.signinsdk.base.http.IRequest;
import com.ss.lark.signinsdk.base.http.IResponseFilter;
import com.ss.lark.signinsdk.base.http.ParamsUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A v1 passport request: URL = getBaseUrl() + getPath() + the query from buildParams, headers from
 * buildHeaders (built once, so the X-Request-ID read back from getHeaders() is the one sent), body
 * from getRequestBody(). It runs on the host's IHttpExecutor, or on OkHttpExecutor when the host
 * gives none. Errors reach the BaseRequestCallback as the HTTP layer's ErrorResult, typed as
 * ErrorUtil.convert reads them: -2 network, -6 timeout, -3 with the HTTP status or server code, -1
 * otherwise.
 */
public abstract class BaseLoginHttpRequest<T> implements IRequest<T> {

    /**
     * Read once when the request object is created; null when the SDK has no sign-in config yet or
     * the config gives no executor.
     */
    public IHttpExecutor mHttpExecutor = SigninManager.getInstance().getSignInConfig() == null
            ? null : SigninManager.getInstance().getSignInConfig().getHttpExecutor();

    /**
     * Cache for getHeaders; it stays the same object for the life of this request, so every reader
     * sees the same header values.
     */
    private HttpHeaders mBuiltHeaders;

    public abstract String getPath();

    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    public String getBaseUrl() {
        return ParamsUtil.getHost(false);
    }

    public String getHttpTag() {
        return getClass().getSimpleName();
    }

    public HttpHeaders buildHeaders(HttpHeaders headers) {
        return headers;
    }

    public HttpParams buildParams(HttpParams params) {
        return params;
    }

    @Override
    public HttpRequestBody getRequestBody() {
        return null;
    }

    @Override
    public IResponseFilter getResponseFilter() {
        return new ResponseFilter();
    }

    /**
     * Default: the body is parsed with fastjson into the request's type argument.
     */
    @Override
    public ObjectConverter<T> getObjectConverter() {
        // Reads T from the direct superclass declaration, so a class declared as X extends
        // BaseLoginHttpRequest<FetchUserResponse> yields FetchUserResponse. A subclass of a
        // subclass, or one without a type argument, fails this cast with a ClassCastException.
        final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new ObjectConverter<T>() {
            @Override
            public T convertResponse(String responseBody) {
                // A null or empty body becomes null, which OkHttpExecutor reports as
                // RSP_CONVERT_ERROR.
                return responseBody == null || responseBody.isEmpty() ? null : JSON.<T>parseObject(responseBody, type);
            }
        };
    }

    public int[] getLogDomains() {
        return null;
    }

    @Override
    public synchronized HttpHeaders getHeaders() {
        // Lazy build under the lock, so concurrent readers cannot build two header sets with
        // different values; a null from buildHeaders is replaced by an empty set.
        if (mBuiltHeaders == null) {
            HttpHeaders headers = buildHeaders(new HttpHeaders());
            mBuiltHeaders = headers != null ? headers : new HttpHeaders();
        }
        return mBuiltHeaders;
    }

    @Override
    public String getUrl() {
        String path = getPath() == null ? "" : getPath();
        Uri.Builder builder = Uri.parse(getBaseUrl() + path).buildUpon();
        // Built fresh on each call, so a buildParams override must return the same entries every
        // time; Uri.Builder encodes each key and value as it appends them.
        HttpParams params = buildParams(new HttpParams());
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    @Override
    public void onProcessResponseHeaders(Map<String, String> headers) {
    }

    public void request(final BaseRequestCallback<T> callback) {
        // Created on first use and kept in the field, so later calls on the same request reuse it.
        if (mHttpExecutor == null) {
            mHttpExecutor = new OkHttpExecutor();
        }
        mHttpExecutor.request(this, new IGetDataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (callback != null) {
                    // Data passes through onSuccess unchanged, and only errors are mapped; a null
                    // callback drops the result either way.
                    callback.onError(convert(errorResult));
                }
            }
        });
    }

    /**
     * -6 gives (-6, -1), -2 gives (-2, -2), a positive code c gives (-3, c), anything else (-1, code).
     */
    static com.ss.android.lark.http.model.ErrorResult convert(ErrorResult errorResult) {
        if (errorResult == null) {
            return null;
        }
        // Example: a 404 status yields type -3 with code 404, a timeout of -6 yields type -6 with
        // code -1, and a code of 0 or another negative value keeps that code under type -1.
        int errorCode = errorResult.getErrorCode();
        int errorType = -1;
        if (errorCode == -6) {
            errorCode = -1;
            errorType = -6;
        } else if (errorCode == -2) {
            errorType = -2;
        } else if (errorCode > 0) {
            errorType = -3;
        }
        return new com.ss.android.lark.http.model.ErrorResult(errorType, errorCode, errorResult.getErrorMessage());
    }
}
