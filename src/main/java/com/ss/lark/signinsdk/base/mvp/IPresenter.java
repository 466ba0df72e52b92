/*
 * Marker for presenters typed by model and view, adding only lifecycle.
 */
package com.ss.lark.signinsdk.base.mvp;

public interface IPresenter<M extends IModel, V extends IView> extends ILifecycle {
}
