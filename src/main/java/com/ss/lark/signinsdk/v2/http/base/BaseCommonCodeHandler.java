/*
 * Contract for handlers that take a parsed response model or an error result and return a boolean.
 */
package com.ss.lark.signinsdk.v2.http.base;

import com.ss.lark.signinsdk.base.callback.ErrorResult;

public interface BaseCommonCodeHandler {
    boolean handleSuccess(V2ResponseModel model);

    boolean handleError(ErrorResult data);
}
