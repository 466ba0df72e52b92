package com.ss.android.lark.login.service.impl;

import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.http.IHttpExecutor;
import com.ss.lark.signinsdk.base.http.IRequest;
import com.ss.lark.signinsdk.base.log.ILog;
import com.ss.lark.signinsdk.v1.http.OkHttpExecutor;

/**
 * The sign-in SDK's HTTP executor of debug builds: each request is logged, then sent through the
 * SDK's OkHttp executor.
 */
public class SdkHttpExecutor implements IHttpExecutor {
    private static final String TAG = "SdkHttpExecutor";
    private final ILog log;
    private final IHttpExecutor delegate = new OkHttpExecutor();

    public SdkHttpExecutor(ILog log) {
        this.log = log;
    }

    @Override
    public <D, T extends IRequest<D>> void request(T request, IGetDataCallback<D> callback) {
        log.i(TAG, "request " + request.getUrl());
        delegate.request(request, callback);
    }
}
