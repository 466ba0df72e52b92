package com.ss.lark.signinsdk.base.http;

import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;

import java.util.Map;

/**
 * What an IHttpExecutor needs to send a request and turn the answer into D.
 */
public interface IRequest<D> {
    /**
     * Full URL, query included.
     */
    String getUrl();

    HttpMethod getMethod();

    Map<String, String> getHeaders();

    /**
     * Null for a request without a body.
     */
    HttpRequestBody getRequestBody();

    ObjectConverter<D> getObjectConverter();

    /**
     * Turns a failed HTTP status into an error; may be null.
     */
    IResponseFilter getResponseFilter();

    void onProcessResponseHeaders(Map<String, String> headers);
}
