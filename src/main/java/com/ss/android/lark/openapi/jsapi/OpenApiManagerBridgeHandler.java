/*
 * Bridge handler for one API name: on each page call it asks the config's permission checker,
 * given the web view's context and current URL, then either dispatches the data to the handler or
 * logs the denial and returns the checker's response.
 */
package com.ss.android.lark.openapi.jsapi;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.jsbridge.BridgeHandler;
import com.ss.android.lark.jsbridge.CallBackFunction;

public class OpenApiManagerBridgeHandler implements BridgeHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    OpenApiManager manager;
    IJSApiHandler handler;
    String apiName;

    @SuppressWarnings("unchecked")
    @Override
    public void handle(String data, CallBackFunction callBackFunction) {
        if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 14193).isSupported) {
            return;
        }
        Context context = manager.webView.getContext();
        IOpenApiConfig apiConfig = manager.config;
        // The checker must return a response even when access is allowed; its isSuccess alone
        // decides the branch.
        AbstractJSApiResponse errorResponse = apiConfig.getPermissionChecker().checkPermission(context, handler, apiName, manager.webView.getUrl());
        if (errorResponse.isSuccess()) {
            manager.dispatch(handler, data, callBackFunction);
        } else {
            String msg = apiName + " for tenant has no access permission";
            apiConfig.getLogger().log(OpenApiManager.TAG, msg);
            // The denial goes through webView.post, so the callback fires later from the view's
            // queue rather than within this call.
            manager.webView.post(() -> sendResponse(callBackFunction, errorResponse));
        }
    }

    private static void sendResponse(CallBackFunction callBackFunction, AbstractJSApiResponse result) {
        if (PatchProxy.proxy(new Object[]{callBackFunction, result}, null, changeQuickRedirect, true, 14194).isSupported) {
            return;
        }
        callBackFunction.onCallBack(result.toJson());
    }
}
