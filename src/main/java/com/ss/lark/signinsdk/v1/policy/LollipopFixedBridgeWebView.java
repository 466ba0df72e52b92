/*
 * Bridge web view whose three constructors each pass the incoming context through getFixedContext
 * before BridgeWebView receives it. The version check therefore applies however the view is built,
 * whether in code or inflated from XML with attributes and a style.
 */
package com.ss.lark.signinsdk.v1.policy;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.jsbridge.BridgeWebView;

public class LollipopFixedBridgeWebView extends BridgeWebView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LollipopFixedBridgeWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedBridgeWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * The method is static so it can run inside the super(...) argument, before the instance
     * exists. Outside API 21 to 23 the caller's context is returned unchanged; inside that range a
     * new context from createConfigurationContext is returned instead.
     */
    public static Context getFixedContext(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 37415);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // On API 21-23 the web view gets a context with a default configuration
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
