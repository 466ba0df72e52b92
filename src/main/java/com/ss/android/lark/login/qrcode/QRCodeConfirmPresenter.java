/*
 * Drives a screen where the user confirms or cancels a QR-code login request. The constructor
 * builds a QRCodeConfirmModel from the launching Intent and a QRCodeConfirmView, then links them
 * through two delegates. View events (confirm, cancel, notify toggle) reach ViewDelegate, which
 * calls the model with async callbacks; those callbacks push results back to the view.
 * ModelDelegate relays a missing token to the view. handleIntent fills the screen from the Intent
 * extras after construction, and outcomes are reported through log builders obtained from the
 * model.
 */
package com.ss.android.lark.login.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.R;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.mvp.BasePresenter;
import com.ss.android.mvp.IView;

public class QRCodeConfirmPresenter extends BasePresenter {

    /**
     * Hot-patch hook for the Robust library: each guarded method first asks PatchProxy and returns
     * early when a registered replacement reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Model and view are registered with the base presenter before the delegates are attached, so
     * delegate code can reach them through getModel and getView. Each delegate passed here is a
     * newly allocated instance.
     */
    public QRCodeConfirmPresenter(FragmentActivity activity, QRCodeConfirmView.ViewDependency dependency, Intent data) {
        final QRCodeConfirmModel model = new QRCodeConfirmModel(data);
        final QRCodeConfirmView view = new QRCodeConfirmView(dependency, activity);

        setModel(model);
        setView(view);
        view.setDelegate(getViewDelegate());
        model.setDelegate(createModelDelegate());
    }

    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13551).isSupported) {
            return;
        }
        // When the Intent has no extras, an empty Bundle stands in, so getString yields null and
        // getBoolean yields false. Example: with no extras the hint is blanked, the notify row
        // stays invisible and nothing is fetched; with the flag true the row is shown and the
        // current setting is loaded. The show event is reported in both cases.
        final Bundle data = intent.getExtras() != null ? intent.getExtras() : new Bundle();

        showDisplayMessage(data.getString("login_pc_login_qrcode_display_message"));
        showNotifyOption(data.getBoolean("login_pc_login_qrcode_show_notification_option"));
        // The current setting is fetched only when the row is shown, so a hidden row causes no
        // request.
        if (data.getBoolean("login_pc_login_qrcode_show_notification_option")) {
            loadNotifyOption();
        }
        // 打点上报
        ((IQRConfirmContract.IModel) getModel()).createLogBuilder(LoginDomain.QR_CONFIRM_SHOW)
                .report();
    }

    @Override
    public IView.IViewDelegate createViewDelegate() {
        // Returns a new ViewDelegate on every call, distinct from the instance the constructor
        // gave the view; both forward to the same model and view.
        return getViewDelegate();
    }

    /**
     * 显示登录提示信息
     *
     * @param displayMessage 提示信息
     */
    private void showDisplayMessage(String displayMessage) {
        // The text goes to the view's showError, which replaces the login hint label; a null
        // message leaves that label empty.
        if (PatchProxy.proxy(new Object[]{displayMessage}, this, changeQuickRedirect, false, 13552).isSupported) {
            return;
        }
        ((IQRConfirmContract.IView) getView()).showError(displayMessage);
    }

    /**
     * 是否显示移动端推送开关
     *
     * @param notify 是否显示
     */
    private void showNotifyOption(boolean notify) {
        // The flag drives the visibility of the notify row through setConfirmEnabled; the login
        // button itself is not touched.
        if (PatchProxy.proxy(new Object[]{new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13553).isSupported) {
            return;
        }
        ((IQRConfirmContract.IView) getView()).setConfirmEnabled(notify);
    }

    private IQRConfirmContract.IModel.Delegate createModelDelegate() {
        // Called from the constructor; the patch hook can substitute a different delegate.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13554);
        if (proxyResult.isSupported) {
            return (IQRConfirmContract.IModel.Delegate) proxyResult.result;
        }
        return new ModelDelegate();
    }

    /**
     * Receives events from the model and reads the presenter's current view on each call.
     */
    public class ModelDelegate implements IQRConfirmContract.IModel.Delegate {
        public ChangeQuickRedirect changeQuickRedirect;

        private ModelDelegate() {
        }

        @Override
        public void onTokenMissing() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13580).isSupported) {
                return;
            }
            // Does nothing if no view is set. Otherwise it toasts the invalid-token string and
            // then calls showLoading, which in QRCodeConfirmView runs the dependency's onConfirm.
            if (getView() == null) {
                return;
            }
            ((IQRConfirmContract.IView) getView()).showMessage(UIHelper.getString(R.string.Lark_Legacy_TokenInvalid));
            ((IQRConfirmContract.IView) getView()).showLoading();
        }

    }

    public IQRConfirmContract.IView.Delegate getViewDelegate() {
        // Each unpatched call allocates a new ViewDelegate, so callers do not share one instance.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13555);
        if (proxyResult.isSupported) {
            return (IQRConfirmContract.IView.Delegate) proxyResult.result;
        }
        return new ViewDelegate();
    }

    /**
     * Turns user actions from the view into model requests. Each request is async, and its
     * anonymous callback updates the view when the model answers.
     */
    public class ViewDelegate implements IQRConfirmContract.IView.Delegate {
        public ChangeQuickRedirect changeQuickRedirect;

        private ViewDelegate() {
        }

        @Override
        public void onConfirmClicked() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13581).isSupported) {
                return;
            }
            // The callback is built before the null-model check below and is simply discarded if
            // there is no model.
            final IGetDataCallback<IQRLoginService.ValidateQRTokenResponse> callback = new IGetDataCallback<IQRLoginService.ValidateQRTokenResponse>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(IQRLoginService.ValidateQRTokenResponse response) {
                    handleConfirmResult(response);
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13585).isSupported) {
                        return;
                    }
                    // Handles a transport or service error. It logs it, reports QR_CONFIRM_FAIL
                    // with the error code and debug text, then calls hideLoading. In
                    // QRCodeConfirmView that reveals the failure hint and disables the login
                    // button, so further confirm taps are not delivered.
                    Log.e(errorResult.toString());
                    //打点上报
                    ((IQRConfirmContract.IModel) getModel()).createLogBuilder(LoginDomain.QR_CONFIRM_FAIL).setErrorCode(errorResult.getErrorCode()).setErrorMessage(errorResult.getDebugMsg()).report();
                    ((IQRConfirmContract.IView) getView()).hideLoading();
                }

                private void handleConfirmResult(IQRLoginService.ValidateQRTokenResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13584).isSupported) {
                        return;
                    }
                    // A reply with isSuccess reports QR_CONFIRM_SUCCESS, toasts the success string
                    // and calls showLoading (the dependency's onConfirm in QRCodeConfirmView). Any
                    // other reply reports QR_CONFIRM_FAIL with the reply's code and message, and
                    // keeps the screen open with a toast.
                    if (response.isSuccess()) {
                        //打点上报
                        ((IQRConfirmContract.IModel) getModel()).createLogBuilder(LoginDomain.QR_CONFIRM_SUCCESS).report();
                        ((IQRConfirmContract.IView) getView()).showMessage(UIHelper.mustacheFormat(R.string.Lark_Legacy_Loginsuccess));
                        ((IQRConfirmContract.IView) getView()).showLoading();
                    } else {
                        ((IQRConfirmContract.IModel) getModel()).createLogBuilder(LoginDomain.QR_CONFIRM_FAIL).setErrorCode(response.getCode()).setErrorMessage(response.getMessage()).report();
                        Log.e("二维码 retCode" + response.getCode());
                        String msg = response.getMessage();
                        // Falls back to the generic failure string when the reply's message is
                        // null or empty. For example, a reply carrying a code but an empty message
                        // shows the Lark_Legacy_failed text.
                        if (TextUtils.isEmpty(msg)) {
                            msg = UIHelper.getString(R.string.Lark_Legacy_failed);
                        }
                        ((IQRConfirmContract.IView) getView()).showMessage(msg);
                    }
                }
            };
            if (getModel() == null) {
                return;
            }
            ((IQRConfirmContract.IModel) getModel()).confirmLogin(callback);
        }

        @Override
        public void onCancelClicked() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13582).isSupported) {
                return;
            }
            // Unlike confirm, the model is checked before the callback is built.
            if (getModel() == null) {
                return;
            }
            // Every outcome of this callback ends in showLoading: a successful reply, a failed
            // reply and an error alike. So the dependency's onConfirm runs in each case, and
            // failures are only logged.
            final IGetDataCallback<IQRLoginService.ValidateQRTokenResponse> callback = new IGetDataCallback<IQRLoginService.ValidateQRTokenResponse>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(IQRLoginService.ValidateQRTokenResponse response) {
                    handleCancelResult(response);
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13587).isSupported) {
                        return;
                    }
                    Log.e(errorResult.toString());
                    ((IQRConfirmContract.IView) getView()).showLoading();
                }

                private void handleCancelResult(IQRLoginService.ValidateQRTokenResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13586).isSupported) {
                        return;
                    }
                    if (response.isSuccess()) {
                        ((IQRConfirmContract.IView) getView()).showLoading();
                    } else {
                        Log.e("二维码 retCode" + response.getCode());
                        ((IQRConfirmContract.IView) getView()).showLoading();
                    }
                }
            };
            ((IQRConfirmContract.IModel) getModel()).cancelLogin(callback);
        }

        @Override
        public void onNotifyChanged(boolean notify) {
            if (PatchProxy.proxy(new Object[]{new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13583).isSupported) {
                return;
            }
            // Without a model the toggle is not sent anywhere and the checkbox keeps its new
            // state.
            if (getModel() == null) {
                return;
            }
            IGetDataCallback<Boolean> callback = new IGetDataCallback<Boolean>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Boolean value) {
                    handleNotifyChange(value);
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13588).isSupported) {
                        return;
                    }
                    // On error it logs with the exception, toasts the display message only when it
                    // is non-empty, and sets the checkbox back to !notify, the state before the
                    // tap. Because setChecked with a changed state fires the checkbox listener,
                    // this reset itself sends another updateMobileNotify carrying the restored
                    // value.
                    Log.e(errorResult.toString(), errorResult.getException());
                    if (!TextUtils.isEmpty(errorResult.getDisplayMsg())) {
                        ((IQRConfirmContract.IView) getView()).showMessage(errorResult.getDisplayMsg());
                    }
                    ((IQRConfirmContract.IView) getView()).setNotifyOptionVisible(!notify);
                }
            };
            ((IQRConfirmContract.IModel) getModel()).updateMobileNotify(notify, callback);
        }

        private void handleNotifyChange(Boolean value) {
        }

    }

    /**
     * 获取通知设置
     */
    private void loadNotifyOption() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13556).isSupported) {
            return;
        }
        // With no model the checkbox keeps whatever state the layout gave it.
        if (getModel() == null) {
            return;
        }
        ((IQRConfirmContract.IModel) getModel()).fetchNotifySettings(new IGetDataCallback<Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Boolean value) {
                // The fetched Boolean becomes the checkbox's checked state through
                // setNotifyOptionVisible. If that changes the state, the view's listener fires and
                // onNotifyChanged sends the fetched value back to the model.
                handleNotifySettings(value);
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {

            }

            private void handleNotifySettings(Boolean value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13579).isSupported) {
                    return;
                }
                ((IQRConfirmContract.IView) getView()).setNotifyOptionVisible(value);
            }
        });
    }

}
