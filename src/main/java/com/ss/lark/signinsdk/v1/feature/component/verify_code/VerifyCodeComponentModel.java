/*
 * Implements the verify-code model by calling the network services with the session given at
 * construction. The flow Type, also fixed at construction, decides which service call
 * getVerifyCode and checkVerifyCode make, and login signs in with the same session. Each caller
 * callback is wrapped in a UIGetDataCallback and added to the callback manager inherited from
 * BaseModel before the request starts. Tenant selection and all-users-frozen outcomes skip those
 * callbacks and go to the Delegate on the main thread, but only when a Delegate has been set.
 */
package com.ss.lark.signinsdk.v1.feature.component.verify_code;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BaseModel;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.account.LoginAccountService;
import com.ss.lark.signinsdk.v1.http.account.UserModel;
import com.ss.lark.signinsdk.v1.http.verify.code.VerifyCodeService;
import com.ss.lark.signinsdk.v1.http.verify.code.forget.ForgetPasswordResponse;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.CheckVerifyCodeResult;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.GetVerifyCodeResult;

public class VerifyCodeComponentModel extends BaseModel implements IVerifyCodeContract.IModel {

    public static final String TAG="VerifyCodeComponentModel";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mContactPoint;
    private boolean mIsPhoneNumber;
    private String mSession;
    private String mRegionCode;
    private IVerifyCodeContract.IModel.Delegate mDelegate;

    /**
     * Fixed for the model's lifetime; only NORMAL and RESET_PASSWORD lead to a request.
     */
    private IVerifyCodeContract.Type mType;

    public VerifyCodeComponentModel(String contactPoint, boolean isPhoneNumber, String session, String regionCode, IVerifyCodeContract.Type type) {
        mContactPoint = contactPoint;
        mIsPhoneNumber = isPhoneNumber;
        mSession = session;
        mRegionCode=regionCode;
        mType = type;
    }

    @Override
    public void setDelegate(IVerifyCodeContract.IModel.Delegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public String getSession() {
        return mSession;
    }

    @Override
    public String getContactPoint() {
        return mContactPoint;
    }

    @Override
    public void getVerifyCode(Context context, IGetDataCallback<GetVerifyCodeResult> callBack) {
        Object[] objects = new Object[]{context, callBack};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36883);
        if (proxyResult.isSupported) {
            return;
        }
        // With no callback there is nothing to report to, so no request is sent.
        if (callBack==null){
            return;
        }
        // The services are given this wrapper, not the caller's callback, and the wrapper is also
        // added to the callback manager.
        UIGetDataCallback<GetVerifyCodeResult> uiGetDataCallback = new UIGetDataCallback<>(callBack);
        getCallbackManager().add(uiGetDataCallback);
        // NORMAL requests a code for the session. For UNKNOWN neither branch runs, so nothing is
        // sent and the callback is never called.
        if(mType== IVerifyCodeContract.Type.NORMAL){
            VerifyCodeService.getInstance().getVerifyCode(context, mSession, uiGetDataCallback);
        }else if(mType== IVerifyCodeContract.Type.RESET_PASSWORD){
            // The reset-password request also sends the account name from AccountDataHelper, and
            // its ForgetPasswordResponse is adapted to the GetVerifyCodeResult type the caller
            // expects.
            VerifyCodeService.getInstance().getVerifyCodeForForgetPwd(context, AccountDataHelper.getAccountName(), mSession, new IGetDataCallback<ForgetPasswordResponse>() {
                @Override
                public void onSuccess(ForgetPasswordResponse forgetPasswordResponse) {
                    Object[] objects = new Object[]{forgetPasswordResponse};
                    PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36892);
                    if (proxyResult.isSupported) {
                        return;
                    }
                    // The response content is not passed on: the caller gets a newly built
                    // GetVerifyCodeResult, so only the fact of success comes through.
                    uiGetDataCallback.onSuccess(new GetVerifyCodeResult());
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    Object[] objects = new Object[]{errorResult};
                    PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36893);
                    if (proxyResult.isSupported) {
                        return;
                    }
                    // Logs the error, then forwards it unchanged.
                    LogUpload.e(TAG,"Reset password but get Verify Code error: "+errorResult.toString(),null);
                    uiGetDataCallback.onError(errorResult);
                }
            });
        }
    }

    @Override
    public void checkVerifyCode(Context context, String verifyCode, IGetDataCallback<CheckVerifyCodeResult> callBack) {
        Object[] objects = new Object[]{context, verifyCode, callBack};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36884);
        if (proxyResult.isSupported) {
            return;
        }
        if (callBack==null){
            return;
        }
        UIGetDataCallback<CheckVerifyCodeResult> uiGetDataCallback = new UIGetDataCallback<>(callBack);
        getCallbackManager().add(uiGetDataCallback);
        // Same Type dispatch as getVerifyCode, but here both branches hand the wrapped callback
        // straight to the service, with the entered code and the session.
        if(mType== IVerifyCodeContract.Type.NORMAL){
            VerifyCodeService.getInstance().checkVerifyCode(context, verifyCode, mSession, uiGetDataCallback);
        }else if(mType== IVerifyCodeContract.Type.RESET_PASSWORD){
            VerifyCodeService.getInstance().checkVerifyCodeForForgetPwd(context, verifyCode, mSession, uiGetDataCallback);
        }
    }

    @Override
    public void login(IGetDataCallback<UserAccount> userNotActiveCall, IGetDataCallback<UserModel> loginFailedCallBack) {
        Object[] objects = new Object[]{userNotActiveCall, loginFailedCallBack};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36882);
        if (proxyResult.isSupported) {
            return;
        }
        // userNotActiveCall receives the UserAccount from onSuccess and also every error.
        // loginFailedCallBack receives only the UserModel from onActiveUser.
        UIGetDataCallback<UserAccount> uiGetDataCallback = new UIGetDataCallback<>(userNotActiveCall);
        getCallbackManager().add(uiGetDataCallback);
        UIGetDataCallback<UserModel> uiActiveUserCallback = new UIGetDataCallback<>(loginFailedCallBack);
        getCallbackManager().add(uiActiveUserCallback);

        LoginAccountService.getInstance().signin(mSession, new LoginAccountService.ILoginAccountCallback() {
            @Override
            public void onSuccess(UserAccount userAccount) {
                Object[] objects = new Object[]{userAccount};
                PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36885);
                if (proxyResult.isSupported) {
                    return;
                }
                uiGetDataCallback.onSuccess(userAccount);
            }

            @Override
            public void onActiveUser(UserModel activeUser) {
                Object[] objects = new Object[]{activeUser};
                PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36886);
                if (proxyResult.isSupported) {
                    return;
                }
                uiActiveUserCallback.onSuccess(activeUser);
            }

            @Override
            public void onSelectUser(SelectTenantTransferData transferData) {
                Object[] objects = new Object[]{transferData};
                PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36888);
                if (proxyResult.isSupported) {
                    return;
                }
                // With no Delegate set, the selection outcome is dropped and neither caller
                // callback fires.
                if (mDelegate != null) {
                    // Posts the delegate call to the main thread instead of calling it from the
                    // service callback.
                    RxScheduledExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Object[] objects = new Object[]{};
                            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36891);
                            if (proxyResult.isSupported) {
                                return;
                            }
                            mDelegate.onSelectTenant(transferData);
                        }
                    });
                }
            }

            @Override
            public void onAllUserFrozen(RegisterUsers registerUsers) {
                Object[] objects = new Object[]{registerUsers};
                PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36887);
                if (proxyResult.isSupported) {
                    return;
                }
                // Dropped when no Delegate is set, the same as in onSelectUser.
                if (mDelegate != null) {
                    RxScheduledExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Object[] objects = new Object[]{};
                            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36890);
                            if (proxyResult.isSupported) {
                                return;
                            }
                            mDelegate.onAllUserFrozen(registerUsers);
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                Object[] objects = new Object[]{errorResult};
                PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36889);
                if (proxyResult.isSupported) {
                    return;
                }
                // The error goes to the userNotActiveCall wrapper, not to loginFailedCallBack, and
                // is logged after it has been forwarded.
                uiGetDataCallback.onError(errorResult);
                LogUpload.e(TAG,"Signin Failed: " + errorResult.toString(),null);
            }
        });
    }
}
