/*
 * Holds the name of one JSAPI whose availability the JS bridge is asked to check, with a getter, a
 * setter and a toString that prints it.
 */
package com.ss.android.lark.openapi.jsapi.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * JSBridge 检测某个 JSAPI 是否可用，方法接口数据类型定义
 */

public class CheckJSApiEntity implements BaseJSModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    //需要检测是否可用的方法名
    private String jsApi;

    public String getJsApi() {
        return jsApi;
    }

    public void setJsApi(String jsApi) {
        this.jsApi = jsApi;
    }

    @Override
    public String toString() {
        // When changeQuickRedirect supplies a replacement for this call, its string is returned
        // and the text built below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14196);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "CheckJSApiEntity{" +
                "jsApi='" + jsApi + '\'' +
                '}';
    }
}
