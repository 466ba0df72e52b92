/*
 * Fixes a request callback's error type to ErrorResult. The Object overload casts and delegates,
 * so an argument that is not an ErrorResult throws ClassCastException.
 */
package com.ss.android.lark.http.model.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.http.model.ErrorResult;

public abstract class BaseRequestCallback<S> implements IRequestCallback<S, ErrorResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onError(ErrorResult errorResult);

    public void onError(Object obj) {
        onError((ErrorResult) obj);
    }
}
