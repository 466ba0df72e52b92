package com.ss.lark.signinsdk.v2.http.base;

import com.ss.lark.signinsdk.base.callback.IGetDataCallback;

/**
 * 请求拦截接口
 */

public interface IRequestInterceptor<T> {
    /**
     * 请求拦截
     *
     * @param request      请求
     * @param getDataCallback 回调
     */
    void intercept(BaseLoginHttpRequest request, IGetDataCallback<T> getDataCallback);
}
