/*
 * Contract that turns an HttpErrorFilterBean describing an HTTP error into an ErrorResult.
 */
package com.ss.lark.signinsdk.base.http;

import com.ss.lark.signinsdk.base.callback.ErrorResult;

public interface IResponseFilter {
    ErrorResult doFilter(HttpErrorFilterBean httpErrorFilterBean);
}
