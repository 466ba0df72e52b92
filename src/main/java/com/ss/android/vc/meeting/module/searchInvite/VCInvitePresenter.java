/*
 * Connects an invite dialog's view and model. The constructor builds a VCInviteModel from the
 * dialog bean with this presenter as its delegate, then gives the view a VCInviteViewDelegate
 * bound to this presenter. Before doing its own work, each method asks PatchProxy whether a patch
 * handles the call, and if so it returns that result instead.
 */
package com.ss.android.vc.meeting.module.searchInvite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.mvp.BaseSimplePresenter;
import com.ss.android.vc.entity.InviteDialogBean;

public class VCInvitePresenter extends BaseSimplePresenter<IVcInviteContract.IModel, IVcInviteContract.IView> implements VCInviteModel.ModelDelegate {

    private static final String TAG = "VCInvitePresenter";
    public static ChangeQuickRedirect changeQuickRedirect;

    public VCInvitePresenter(InviteDialogBean inviteDialogBean, VCInviteView view) {
        this.setup(view, new VCInviteModel(inviteDialogBean, this));
        view.setViewDelegate(new VCInviteViewDelegate(this));
    }

    public IVcInviteContract.IView getPresenterView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30748);
        if (result.isSupported) {
            return (IVcInviteContract.IView) result.result;
        }
        return this.getView();
    }

    public IVcInviteContract.IModel getPresenterModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30749);
        if (result.isSupported) {
            return (IVcInviteContract.IModel) result.result;
        }
        return this.getModel();
    }

    @Override
    public void onUpdateDataReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30750).isSupported) {
            return;
        }
        // The model's callback carries no data, so the presenter reads the current selection map
        // from the model itself and pushes it to the view.
        this.getView().updateContentViews(this.getModel().getSelectedMembers());
    }
}
