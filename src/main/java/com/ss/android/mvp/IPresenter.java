/*
 * Presenter tied to a model M and view V; create and destroy.
 */
package com.ss.android.mvp;

public interface IPresenter<M extends IModel, V extends IView> extends ILifecycle {
}
