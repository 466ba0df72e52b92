package com.ss.android.lark.openapi.jsapi;

import android.content.Context;

/**
 * The result is dereferenced right away, so it must never be null; isSuccess decides whether the
 * handler runs.
 */
public interface IPermissionChecker {
    /**
     * @param context Android Context
     * @param handler handler instance
     * @param apiName api name
     * @param url webview url
     */
    AbstractJSApiResponse checkPermission(Context context, IJSApiHandler handler, String apiName, String url);
}
