/*
 * Success response: isSuccess is always true and toJson writes only the code, never a message.
 */
package com.ss.android.lark.openapi.jsapi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JSApiSuccessResponse extends AbstractJSApiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JSApiSuccessResponse() {
        super(0);
    }

    @Override
    public String toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14184);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer sb = new StringBuffer();
        // The key here is code, not errorCode as in JSApiErrorResponse; with the constructor's 0
        // the output is {"code":0}.
        sb.append("{\"code\":" + errorCode);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
