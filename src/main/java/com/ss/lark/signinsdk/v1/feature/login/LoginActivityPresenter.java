/*
 * Drives the login screen. On creation it asks the model to run an authorization login. If that
 * fails, it uploads an error log and asks the view to validate. Back-press, pause and resume calls
 * are forwarded to the view, and each forward checks first that a view is still attached.
 */
package com.ss.lark.signinsdk.v1.feature.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.util.log.LogUpload;

public class LoginActivityPresenter extends BasePresenter<ILoginContract.IModel, ILoginContract.IView, ILoginContract.IView.Delegate> {

    private static final String TAG = "LoginActivityPresenter";

    public LoginActivityPresenter(ILoginContract.IModel model, ILoginContract.IView view) {
        super(model, view);
    }

    @Override
    public ILoginContract.IView.Delegate createViewDelegate() {
        return null;
    }

    @Override
    public void create() {
        super.create();
        // Runs only after the base presenter's create has finished.
        checkOauthLogin();
    }

    private void checkOauthLogin() {
        // The model may be absent, and in that case no login is attempted and the view gets no
        // callback.
        ILoginContract.IModel model = getModel();
        if (model != null) {
            model.authLogin(new IGetDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {

                }

                @Override
                public void onError(ErrorResult result) {
                    // The result is turned into a string without a null check, so the model must
                    // always report a non-null error.
                    LogUpload.e(TAG, "oAuthLogin fail!" + result.toString(), null);
                    ILoginContract.IView view = getView();
                    if (view != null) {
                        // Calling validate is the only reaction to a failed login, and it is
                        // skipped if the view has already gone away.
                        view.validate();
                    }
                }
            });
        }
    }

    public boolean pressBack() {
        ILoginContract.IView view = getView();
        if (view != null) {
            // The view decides whether it consumed the back press.
            return view.pressBack();
        }
        // With no view attached, the back press is reported as not handled.
        return false;
    }

    public void onPause(){
        ILoginContract.IView view = getView();
        if(view!=null){
            view.onPause();
        }
    }

    public void onResume(){
        ILoginContract.IView view = getView();
        if(view!=null){
            view.onResume();
        }
    }
}
