/*
 * Model base that creates an AsyncTaskManager in create() and cancels all its tasks in destroy();
 * subclasses overriding either must call super.
 */
package com.ss.lark.signinsdk.base.mvp;

import android.support.annotation.CallSuper;

import com.ss.lark.signinsdk.base.callback.AsyncTaskManager;

public class BaseModel implements IModel {
    private AsyncTaskManager mAsyncTaskManager;

    @CallSuper
    @Override
    public void create() {
        mAsyncTaskManager = new AsyncTaskManager();
    }

    @CallSuper
    @Override
    public void destroy() {
        // The manager is still null if create() never ran.
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.cancelAll();
        }
    }

    public AsyncTaskManager getCallbackManager() {
        return mAsyncTaskManager;
    }
}
