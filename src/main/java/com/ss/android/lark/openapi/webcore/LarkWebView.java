package com.ss.android.lark.openapi.webcore;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.lark.jsbridge.BridgeWebView;

/**
 * The app's H5 web view: a bridge web view whose page events go through LarkWebViewClient and
 * LarkWebChromeClient.
 */
public class LarkWebView extends BridgeWebView {
    public LarkWebView(Context context) {
        this(context, null);
    }

    public LarkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new LarkWebViewClient(this));
        setWebChromeClient(new LarkWebChromeClient(this));
    }
}
