/*
 * Base presenter for login screens that keeps an optional ITeaPage beside the model and view;
 * setTeaPage can replace or clear it after construction.
 */
package com.ss.lark.signinsdk.v1.feature.component;

import com.ss.lark.signinsdk.base.component.ITeaPage;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.base.mvp.IModel;
import com.ss.lark.signinsdk.base.mvp.IView;

public abstract class BaseLoginPresenter<M extends IModel, V extends IView<VD>, VD extends IView.IViewDelegate> extends BasePresenter<M, V, VD> {
    private ITeaPage mTeaPage;

    public BaseLoginPresenter(M m, V v, ITeaPage teaPage) {
        super(m, v);
        mTeaPage = teaPage;
    }

    /**
     * Returns null, not an exception, when no tea page was given or set.
     */
    public String getTeaPageKey() {
        return mTeaPage != null ? mTeaPage.getTeaPageKey() : null;
    }

    public void setTeaPage(ITeaPage teaPage) {
        mTeaPage = teaPage;
    }
}
