/*
 * Reads one named query parameter from a parsed URI and passes its value to a subclass. Subclasses
 * supply the parameter name and the action to run, and handle calls onHandle only when both the
 * name and the value are non-empty.
 */
package com.ss.lark.signinsdk.v1.web.url_handler;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.util.log.LogUpload;

public abstract class BaseUrlParamHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final String sTag = getClass().getSimpleName();

    public abstract String paramName();

    public abstract void onHandle(String value);

    /**
     * 处理无结果 callback handle
     */
    public void handle(Uri uri) {
        // When the patch proxy reports the call as supported, the call was served by it and the
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 37543).isSupported) {
            return;
        }
        if (uri == null) {
            return;
        }

        // An empty name cannot match any query parameter, so it is logged as an error instead of
        // being looked up.
        if (TextUtils.isEmpty(paramName())) {
            LogUpload.e(sTag, "paramName is empty", null);
            return;
        }
        String value = uri.getQueryParameter(paramName());
        // An absent parameter gives null, and "a=" gives an empty string; neither reaches
        // onHandle.
        if (!TextUtils.isEmpty(value)) {
            onHandle(value);
        }
    }

}
