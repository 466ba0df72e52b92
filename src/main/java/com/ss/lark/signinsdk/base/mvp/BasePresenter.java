/*
 * Presenter base holding one model and one view, with the view wired at construction to a delegate
 * the subclass builds. create() starts the view before the model; destroy() stops the model on the
 * calling thread and hands view teardown to the UI thread.
 */
package com.ss.lark.signinsdk.base.mvp;

import android.support.annotation.CallSuper;

import com.ss.lark.signinsdk.util.ThreadUtils;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;

/**
 * 继承BasePresenter的子类需要满足：
 * 1. 订阅传入的{@link BaseModel} 相关事件，并完成各种数据请求处理逻辑
 * 2. 响应{@link BaseView} 相关事件，并更新界面UI显示相关数据
 *
 * @param <M>    继承{@link BaseModel} 的子类
 * @param <V>    继承{@link BaseView} 的子类
 * @param <VD>   继承{@link IView.IViewDelegate} 接口的子类
 */
public abstract class BasePresenter<M extends IModel, V extends IView<VD>, VD extends IView.IViewDelegate> implements IPresenter<M, V> {
    protected static final String TAG = "BasePresenter";

    public BasePresenter() {
    }

    private V view;
    private M model;

    /**
     * The view must be non-null here, because its delegate is installed at once; with the no-arg
     * constructor, setView and setModel must run before create().
     */
    public BasePresenter(M model, V view) {
        this.view = view;
        this.model = model;
        view.setViewDelegate(createViewDelegate());
    }

    public abstract VD createViewDelegate();

    @CallSuper
    @Override
    public void create() {
        view.create();
        model.create();
    }

    /**
     * Runs the same model.destroy() as destroy() but leaves the view alive.
     */
    public void cancelAll() {
        model.destroy();
    }

    @CallSuper
    @Override
    public void destroy() {
        model.destroy();
        ThreadUtils.runOnUIThread(new Runnable() {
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

    /**
     * 取消最后一次Callable回调
     */
    public void cancelLastCallable(){
        // Only BaseModel2 models track a last request; other models are ignored.
        if (model != null && model instanceof BaseModel2) {
            ((BaseModel2) model).cancelLastRequest();
        }
    }
}
