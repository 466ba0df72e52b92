/*
 * Base view that stores the delegate handed over by a presenter and drops it on destroy; create
 * does nothing.
 */
package com.ss.android.mvp;

import android.support.annotation.CallSuper;

public class BaseView<VD extends IView.IViewDelegate> implements IView<VD> {

    private VD viewDelegate;

    @Override
    @CallSuper
    public void destroy() {
        viewDelegate = null;
    }

    @Override
    public void create() {

    }

    @Override
    public void setViewDelegate(VD viewDelegate) {
        this.viewDelegate = viewDelegate;
    }
}
