/*
 * Abstract IGetDataCallback base that leaves onSuccess and onError to subclasses.
 */
package com.ss.android.callback;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class GetSuccessDataCallback<T> implements IGetDataCallback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
