/*
 * View contract: lifecycle methods plus receiving a presenter-made delegate.
 */
package com.ss.android.mvp;

public interface IView<VD extends IView.IViewDelegate> extends ILifecycle {
    void setViewDelegate(VD viewDelegate);

    /**
     * View委托
     */
    public interface IViewDelegate {

    }
}
