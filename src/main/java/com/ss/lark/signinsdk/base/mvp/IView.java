/*
 * Views accept a delegate, whose type is an empty marker.
 */
package com.ss.lark.signinsdk.base.mvp;

public interface IView<VD extends IView.IViewDelegate> extends ILifecycle {
    void setViewDelegate(VD viewDelegate);


    interface IViewDelegate {

    }
}
