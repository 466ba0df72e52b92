package com.ss.android.lark.openapi.jsapi;

/**
 * What the host gives OpenApiManager: the permission check run before every JS-API call, and a
 * logger for denied calls.
 */
public interface IOpenApiConfig {
    IPermissionChecker getPermissionChecker();

    ILogger getLogger();

    interface ILogger {
        void log(String tag, String msg);
    }
}
