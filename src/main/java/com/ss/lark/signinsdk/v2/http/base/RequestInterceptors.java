/*
 * Runs a chain of interceptors one after another, asynchronously: intercept takes the next
 * interceptor from a shared iterator and gives it a callback that stores its data and calls
 * intercept again. When the iterator runs out, the last stored data goes to the caller's callback.
 * An error from any interceptor goes straight to the caller and ends the chain. The iterator is
 * used up, so a later call on the same instance goes directly to success.
 */
package com.ss.lark.signinsdk.v2.http.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;

import java.util.Arrays;
import java.util.Iterator;

public class RequestInterceptors implements IRequestInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Iterator<IRequestInterceptor> mInterceptorIter;
    private Object mData;

    public RequestInterceptors(IRequestInterceptor... interceptors) {
        // A null varargs array leaves the iterator null, which intercept treats like an empty
        // chain.
        mInterceptorIter = interceptors == null ? null : Arrays.asList(interceptors).iterator();
    }

    @Override
    public void intercept(final BaseLoginHttpRequest request, final IGetDataCallback callback) {
        if (PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 38642).isSupported) {
            return;
        }
        // With no interceptors, the caller gets success with a null mData.
        if (mInterceptorIter == null || !mInterceptorIter.hasNext()) {
            callback.onSuccess(mData);
            return;
        }
        IRequestInterceptor interceptor = mInterceptorIter.next();
        interceptor.intercept(request, new IGetDataCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 38643).isSupported) {
                    return;
                }
                // Each interceptor's data replaces the previous one, so only the last result
                // reaches the caller.
                mData = data;
                intercept(request, callback);
            }

            @Override
            public void onError(ErrorResult error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 38644).isSupported) {
                    return;
                }
                callback.onError(error);
            }
        });
    }
}
