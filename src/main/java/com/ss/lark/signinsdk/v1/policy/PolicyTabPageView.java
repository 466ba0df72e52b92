/*
 * Builds one pager page: a frame inflated around a single web view that loads either the
 * terms-of-service URL or the privacy URL taken from HttpConfig. PolicyTabPageAdapter constructs
 * the page, which inflates the layout through init, then calls initStyle with the page's type to
 * start the load.
 */
package com.ss.lark.signinsdk.v1.policy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.v1.http.HttpConfig;

public class PolicyTabPageView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by init during construction; initStyle depends on the inflated layout containing
     * policy_web_view so this is non-null.
     */
    private WebView mWebView;

    public PolicyTabPageView(@NonNull Context context) {
        this(context, null);
    }

    public PolicyTabPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolicyTabPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37428).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.neo_policy_page_view, this, true);
        mWebView = findViewById(R.id.policy_web_view);
    }

    public void initStyle(PolicyOpenHelper.PolicyOpenType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 37429).isSupported) {
            return;
        }
        // Each call starts a new load in the same web view; a null type loads nothing.
        if (type == PolicyOpenHelper.PolicyOpenType.SERVICE) {
            mWebView.loadUrl(HttpConfig.getServiceTermUrl());
        } else if (type == PolicyOpenHelper.PolicyOpenType.PRIVACY) {
            mWebView.loadUrl(HttpConfig.getPrivacyUrl());
        }
    }
}
