/*
 * Base presenter that binds a model and a view and gives them a view delegate, which by default is
 * an empty anonymous IViewDelegate that overrides nothing.
 */
package com.norriren.meeting.utils.mvp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.mvp.BasePresenter;
import com.ss.android.mvp.IModel;
import com.ss.android.mvp.IView;

/**
 * MVP Presenter 的统一基类。
 */
public abstract class NBasePresenter<M extends IModel, V extends IView<IView.IViewDelegate>>
        extends BasePresenter<M, V, IView.IViewDelegate> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NBasePresenter(M model, V view) {
        super(model, view);
    }

    @Override
    public IView.IViewDelegate createViewDelegate() {
        // When an installed patch handles this call, its result is returned instead. Otherwise a
        // fresh empty delegate is built on every call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, NBasePresenter.changeQuickRedirect, false, 10428);
        return proxy.isSupported ? (IView.IViewDelegate) proxy.result : new IView.IViewDelegate() {
        };
    }
}
