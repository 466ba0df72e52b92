package com.ss.android.lark.http.okhttp;

import com.ss.android.lark.http.model.ErrorResult;

/**
 * Turns a failed HTTP answer (status outside 200..299) into the request's own error; null leaves
 * the default error.
 */
public interface IResponseFilter {
    ErrorResult doFilter(int httpStatusCode, String body, String url);
}
