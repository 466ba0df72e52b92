/*
 * Handles the server's answer to the password-set request sent by SetPasswordPresenter.nextStep.
 * Non-null data goes to Router.start. Its callback either runs the model's after-login flow, which
 * is followed by SetPasswordPresenter$1$1, or it hides the loading view itself. Empty data and
 * errors hide the loading view at once. The loading view that nextStep showed is hidden here, or
 * by SetPasswordPresenter$1$1 once after-login reports a result.
 */
package com.ss.lark.signinsdk.v2.featurec.reset.mvp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.login.ISetPasswordContract;
import com.ss.lark.signinsdk.v2.featurec.network.responese.SetPwdData;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;
import com.ss.lark.signinsdk.v2.router.Router;

public class SetPasswordPresenter$1 implements IGetDataCallback<SetPwdData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter that created this callback; it supplies mContext, and its static access
     * methods give the model and view.
     */
    final SetPasswordPresenter presenter;

    SetPasswordPresenter$1(SetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SetPwdData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 38280).isSupported) {
            return;
        }
        if (data != null) {
            LogUpload.i("v2_LoginPresenter", "set pwd success" + data.nextStep, null);
            // The router chooses the next screen from data and reports back a code, plus an
            // account object that is cast to UserAccount only on the enter-app path.
            Router.start(presenter.mContext, data, (code, account) -> {
                if (PatchProxy.proxy(new Object[]{new Integer(code), account}, this, changeQuickRedirect, false, 38282).isSupported) {
                    return;
                }
                // -106: the router asks to enter the app
                if (code == -106) {
                    LogUpload.i("v2_LoginPresenter", "set pwd enter app", null);
                    ((ISetPasswordContract.IModel) SetPasswordPresenter.access$400(presenter))
                            .afterLogin(presenter.mContext, (UserAccount) account, new SetPasswordPresenter$1$1(this));
                } else {
                    ((ISetPasswordContract.IView) SetPasswordPresenter.access$500(presenter)).hideLoadingView();
                    // For any other code no after-login step follows, so the loading view is
                    // hidden here.
                    LogUpload.i("v2_LoginPresenter", "goCreateAccountC code: " + code, null);
                }
            });
        } else {
            ((ISetPasswordContract.IView) SetPasswordPresenter.access$100(presenter)).hideLoadingView();
            // Null data means there is nothing to route, so the spinner is hidden and only a log
            // line is written.
            LogUpload.i("v2_LoginPresenter", "createAccountC data is empty", null);
        }
    }

    @Override
    public void onError(ErrorResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38281).isSupported) {
            return;
        }
        ((ISetPasswordContract.IView) SetPasswordPresenter.access$200(presenter)).hideLoadingView();
        // A null result only hides the loading view; non-null results go to the shared
        // unknown-code handler.
        if (result != null) {
            UnknownCodeHandler.INSTANCE.handleError(result);
        }
    }
}
