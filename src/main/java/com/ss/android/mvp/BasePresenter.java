/*
 * Generic presenter that ties one model to one view. The two-argument constructor gives the view a
 * delegate, create starts the view and then the model, and destroy tears the model down at once
 * and the view later through UICallbackExecutor.
 */
package com.ss.android.mvp;

import android.support.annotation.CallSuper;

import com.ss.android.callback.UICallbackExecutor;

public abstract class BasePresenter<M extends IModel, V extends IView<VD>, VD extends IView.IViewDelegate> implements IPresenter<M, V> {

    private V view;
    private M model;

    public BasePresenter() {
    }

    public BasePresenter(M model, V view) {
        this.view = view;
        this.model = model;
        // Runs inside the constructor, so createViewDelegate executes before subclass field
        // initializers and must not rely on them; the no-argument constructor sets no delegate at
        // all.
        view.setViewDelegate(createViewDelegate());
    }

    /**
     * 创建View委托
     */
    public abstract VD createViewDelegate();

    @CallSuper
    @Override
    public void create() {
        view.create();
        model.create();
    }

    @CallSuper
    @Override
    public void destroy() {
        model.destroy();
        //view的销毁在主线程执行
        UICallbackExecutor.postAsync(new Runnable() {
            @Override
            public void run() {
                view.destroy();
            }
        });
    }

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public M getModel() {
        return model;
    }

    public void setModel(M model) {
        this.model = model;
    }
}
