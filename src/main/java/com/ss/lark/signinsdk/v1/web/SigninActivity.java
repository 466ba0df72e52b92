/*
 * Hosts a sign-in web page in one SigninWebFragment built from the intent extras; the fragment
 * asks this activity, as IAdditionalJsHandlers, for the JS handlers it registers.
 */
package com.ss.lark.signinsdk.v1.web;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.v1.web.jsbridge.BaseBridgeHandler;
import com.ss.lark.signinsdk.v1.web.jsbridge.CopyTextHandler;
import com.ss.lark.signinsdk.v1.web.jsbridge.IAdditionalJsHandlers;
import com.ss.lark.signinsdk.v1.web.jsbridge.LogJsHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in web page (UrlOpenHelper.openUrl): one SigninWebFragment showing the "url" extra, with the
 * JS handlers every sign-in page has (log, copy text); subclasses add their own to the list.
 */
public class SigninActivity extends BaseActivity implements IAdditionalJsHandlers {
    protected SigninWebFragment mFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_sdk_activity_web);
        // Reusing a fragment the manager restored after recreation avoids stacking a second page;
        // commitNow attaches mFragment before onCreate returns.
        mFragment = (SigninWebFragment) getSupportFragmentManager().findFragmentById(R.id.web_container);
        if (mFragment == null) {
            mFragment = SigninWebFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.web_container, mFragment).commitNow();
        }
    }

    @Override
    public List<BaseBridgeHandler> getJsApiHandles() {
        // A fresh list per call, so an override can call super and append; the fragment reads it
        // each time it builds its view.
        List<BaseBridgeHandler> handlers = new ArrayList<>();
        handlers.add(new LogJsHandler());
        handlers.add(new CopyTextHandler(this));
        return handlers;
    }
}
