/*
 * Wires the share-document screen together. It builds a ShareDocModel, binds it with the given
 * view through the base presenter, and gives the view a ShareDocViewDelegate. The delegate then
 * talks to that model and view directly. The presenter keeps no state of its own.
 */
package com.ss.android.vc.meeting.module.follow.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.mvp.BaseSimplePresenter;

public class ShareDocPresenter extends BaseSimplePresenter<IShareDocContract.IModel, IShareDocContract.IView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static String TAG = "FollowLog_" + ShareDocPresenter.class.getSimpleName();

    ShareDocPresenter(ShareDocView view) {
        // Must run before the delegate is created, because the delegate's constructor reads the
        // view and model back through the accessors below.
        setup(view, new ShareDocModel());
        view.setViewDelegate(new ShareDocViewDelegate(this));
    }

    /**
     * Package-private access to the base presenter's view, for the delegate.
     */
    IShareDocContract.IView getPresenterView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29228);
        return result.isSupported ? (IShareDocContract.IView) result.result : getView();
    }

    /**
     * Package-private access to the base presenter's model, for the delegate.
     */
    IShareDocContract.IModel getPresenterModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29229);
        return result.isSupported ? (IShareDocContract.IModel) result.result : getModel();
    }
}
