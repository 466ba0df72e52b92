/*
 * Presenter that pairs the identity model and view through BasePresenter and supplies no view
 * delegate.
 */
package com.ss.lark.signinsdk.v1.feature.identity;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;

public class SetPersonalIdentityPresenter extends BasePresenter<ISetPersonalIdentityContract.IModel, ISetPersonalIdentityContract.IView, ISetPersonalIdentityContract.IView.Delegate> {
    /**
     * PatchProxy checks in this package read a static hook like this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SetPersonalIdentityPresenter(ISetPersonalIdentityContract.IModel iModel, ISetPersonalIdentityContract.IView iView) {
        super(iModel, iView);
    }

    @Override
    public ISetPersonalIdentityContract.IView.Delegate createViewDelegate() {
        // No delegate object is built for this screen.
        return null;
    }
}
