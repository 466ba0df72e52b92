/*
 * Base model that owns one CallbackManager, reached through getCallbackManager; destroy cancels
 * everything on it, so overrides must call super.
 */
package com.ss.android.mvp;

import android.support.annotation.CallSuper;

import com.ss.android.callback.CallbackManager;

public class BaseModel implements IModel {

    private CallbackManager mCallbackManager = new CallbackManager();

    @CallSuper

    @Override
    public void create() {

    }

    @CallSuper

    @Override
    public void destroy() {
        mCallbackManager.cancelAll();
    }

    public CallbackManager getCallbackManager() {
        return mCallbackManager;
    }

}
