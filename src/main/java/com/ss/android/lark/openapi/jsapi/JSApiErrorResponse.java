/*
 * Failure response: isSuccess is always false, and toJson writes the error code plus an
 * errorMessage field only when message is non-empty.
 */
package com.ss.android.lark.openapi.jsapi;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JSApiErrorResponse extends AbstractJSApiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Protected, so only subclasses or this package create instances; each starts with code 0.
     */
    protected JSApiErrorResponse() {
        super(0);
    }

    @Override
    public String toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14183);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer sb = new StringBuffer();
        // Example: code 0 with no message gives {"errorCode":0}; with message denied it gives
        // {"errorCode":0,"errorMessage":"denied"}.
        sb.append("{\"errorCode\":" + errorCode);
        if (!TextUtils.isEmpty(message)) {
            sb.append(",\"errorMessage\":\"" + message + "\"");
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public boolean isSuccess() {
        return false;
    }
}
