/*
 * Remembers the most recent non-null cancelable passed to addCancelable, while still handing every
 * one to the callback manager, so cancelLastRequest can stop just that request.
 */
package com.ss.lark.signinsdk.v2.mvp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.base.callback.ICancelable;
import com.ss.lark.signinsdk.base.mvp.BaseModel;

/**
 * 解决在开始请求后 点击返回 接口并没有被取消
 */
public class BaseModel2 extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ICancelable lastCallable;

    public void addCancelable(ICancelable callable) {
        if (PatchProxy.proxy(new Object[]{callable}, this, changeQuickRedirect, false, 38662).isSupported) {
            return;
        }
        // A null callable keeps the previous one as the last request but is still passed to the
        // callback manager.
        if (callable != null) {
            lastCallable = callable;
        }
        getCallbackManager().add(callable);
    }

    public void cancelLastRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38663).isSupported) {
            return;
        }
        // A request that is already cancelled is not cancelled again.
        if (lastCallable != null && !lastCallable.isCanceled()) {
            lastCallable.cancel();
        }
    }
}
