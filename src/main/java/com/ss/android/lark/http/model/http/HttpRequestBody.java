/*
 * The body of a non-GET request. BaseOkHttpRequest uses the JSON content type when the type is
 * empty, and sends "{}" when the content is null.
 */
package com.ss.android.lark.http.model.http;

/**
 * A request body: its content type and text.
 */
public class HttpRequestBody {
    private final String contentType;
    private final String content;

    public HttpRequestBody(String contentType, String content) {
        this.contentType = contentType;
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }
}
