/*
 * The HTTP verbs a request may use. BaseOkHttpRequest sends a body with POST.
 */
package com.ss.android.lark.http.model.http;

public enum HttpMethod {
    GET,
    POST
}
