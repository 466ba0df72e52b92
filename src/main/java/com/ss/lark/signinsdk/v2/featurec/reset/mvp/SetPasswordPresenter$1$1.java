/*
 * Receives progress and the final result of the after-login work that starts once a newly set
 * password lets the user enter the app. It logs each reported step and the outcome, and when the
 * result arrives it hides the loading view of the presenter it reaches through the enclosing
 * set-password callback.
 */
package com.ss.lark.signinsdk.v2.featurec.reset.mvp;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.login.ISetPasswordContract;

public class SetPasswordPresenter$1$1 implements IAfterLoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The enclosing callback; its presenter field is how onResult reaches the view.
     */
    final SetPasswordPresenter$1 callback;

    SetPasswordPresenter$1$1(SetPasswordPresenter$1 outer) {
        callback = outer;
    }

    @Override
    public void onStep(String step) {
        if (PatchProxy.proxy(new Object[]{step}, this, changeQuickRedirect, false, 38283).isSupported) {
            return;
        }
        LogUpload.i("v2_LoginPresenter", "onStep, " + step, null);
    }

    @Override
    public void onResult(boolean success, int errorCode, @Nullable String point) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(errorCode), point}, this, changeQuickRedirect, false, 38284).isSupported) {
            return;
        }
        // The loading view is hidden whether success is true or false; failure gets no other
        // handling here.
        LogUpload.i("v2_LoginPresenter", "onResult, success: " + success + "; msg: " + point + "; code: " + errorCode, null);
        ((ISetPasswordContract.IView) SetPasswordPresenter.access$300(callback.presenter)).hideLoadingView();
    }
}
