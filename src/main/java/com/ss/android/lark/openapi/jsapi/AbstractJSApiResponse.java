/*
 * Result of a JS API call: an error code, optional message and success flag, turned into JSON for
 * the page by toJson.
 */
package com.ss.android.lark.openapi.jsapi;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbstractJSApiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected String message;
    protected int errorCode;

    public abstract String toJson();
    public abstract boolean isSuccess();

    public AbstractJSApiResponse(int errorCode) {
        this.errorCode = errorCode;
    }
}
