/*
 * Holds the contact point, region code, phone flag and session for one password-entry step and
 * turns them into network requests. login sends the password to PasswordService and branches on
 * the next step the server returns. "verify_success" goes on to LoginAccountService.signin, whose
 * outcomes go to the account callback, the active-user callback or the delegate. "verify_code"
 * builds a Bundle for a second check, and any other step, including an empty one, is reported as
 * an error. getVerifyCodeForForgetPwd asks for a code for the full contact point and, on success,
 * returns a Bundle for the verify-code step. Each wrapped callback is added to the callback
 * manager before its request is sent.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.input;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BaseModel;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.account.LoginAccountService;
import com.ss.lark.signinsdk.v1.http.account.UserModel;
import com.ss.lark.signinsdk.v1.http.password.PasswordService;
import com.ss.lark.signinsdk.v1.http.password.check.CheckPasswordResult;
import com.ss.lark.signinsdk.v1.http.verify.code.VerifyCodeService;
import com.ss.lark.signinsdk.v1.http.verify.code.forget.ForgetPasswordResponse;

/**
 * 数据层处理
 */

public class InputPasswordComponentModel extends BaseModel implements IInputPasswordContract.IModel {
    private static final String TAG = "InputPasswordComponent";
    /**
     * Receives the tenant-selection and all-frozen outcomes of signin. If it is not set, those
     * outcomes are not delivered, and the frozen case is only logged.
     */
    private Delegate mDelegate;
    private String mContactPoint;
    /**
     * Sent with the password check, with signin and with the forgot-password code request, and
     * copied into every Bundle this model builds.
     */
    private String mSession;
    private boolean mIsPhoneNumber;
    private String mRegionCode;

    public InputPasswordComponentModel(String contactPoint, String regionCode, boolean isPhoneNumber, String session) {
        mContactPoint = contactPoint;
        mIsPhoneNumber = isPhoneNumber;
        mRegionCode = regionCode;
        mSession = session;
    }

    @Override
    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 获取contact point
     *
     * @return Contact point
     */
    @Override
    public String getContactPoint() {
        return mContactPoint;
    }

    /**
     * 输入的是否为电话号码
     *
     * @return true/false
     */
    @Override
    public boolean isPhoneNumber() {
        return mIsPhoneNumber;
    }

    @Override
    public String getRegionCode() {
        return mRegionCode;
    }

    /**
     * 获取 session string
     *
     * @return session string
     */
    @Override
    public String getSession() {
        return mSession;
    }

    /**
     * 登录
     *
     * @param context
     * @param inputPassword
     * @param userAccountCallback
     */
    @Override
    public void login(final Context context, String inputPassword, IGetDataCallback<UserAccount> userAccountCallback, IGetDataCallback<Bundle> secondCheckCallback, IGetDataCallback<UserModel> activeUserCheckCallback) {
        // Without the account callback there is no way to report success or failure, so no request
        // is made. The other two callbacks are wrapped without a null check.
        if (userAccountCallback == null) {
            return;
        }

        final UIGetDataCallback<UserAccount> uiGetDataCallback = new UIGetDataCallback<>(userAccountCallback);
        final UIGetDataCallback<Bundle> uiSecondCheckCallback = new UIGetDataCallback<>(secondCheckCallback);
        final UIGetDataCallback<UserModel> uiActiveUserCheckCallback = new UIGetDataCallback<>(activeUserCheckCallback);

        // No request is sent unless the callback manager exists to hold the wrappers.
        if (getCallbackManager() == null) {
            return;
        }
        // All three wrappers are registered before the request, so each one is already with the
        // manager when a reply arrives.
        getCallbackManager().add(uiGetDataCallback);
        getCallbackManager().add(uiSecondCheckCallback);
        getCallbackManager().add(uiActiveUserCheckCallback);

        PasswordService.getInstance().checkPassword(context, mSession, inputPassword, new IGetDataCallback<CheckPasswordResult>() {
            @Override
            public void onSuccess(final CheckPasswordResult checkPasswordResult) {

                // An empty or null next step gets the same error code -1 and generic message as an
                // unknown step. The log line tells the two cases apart.
                if (TextUtils.isEmpty(checkPasswordResult.nextStep)) {
                    uiGetDataCallback.onError(new ErrorResult(-1, UIUtils.getString(context, R.string.Lark_Login_ErrorMessageOfOtherStatus)));
                    LogUpload.e(TAG, "next step is empty", null);
                    return;
                }

                switch (checkPasswordResult.nextStep) {
                    case "verify_success":
                        // The password was accepted; signin with the same session decides which
                        // callback or delegate method gets the final result.
                        LoginAccountService.getInstance().signin(mSession, new LoginAccountService.ILoginAccountCallback() {
                            @Override
                            public void onSuccess(final UserAccount userAccount) {
                                uiGetDataCallback.onSuccess(userAccount);
                            }

                            @Override
                            public void onActiveUser(UserModel userModel) {
                                uiActiveUserCheckCallback.onSuccess(userModel);
                            }

                            @Override
                            public void onAllUserFrozen(final RegisterUsers registerUsers) {
                                // Posted to the main thread through the delegate. The warning is
                                // logged even when no delegate is set.
                                if (mDelegate != null) {
                                    RxScheduledExecutor.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDelegate.onAllUserFrozen(registerUsers);
                                        }
                                    });
                                }

                                LogUpload.w(TAG, "All User Frozen", null);
                            }

                            @Override
                            public void onSelectUser(final SelectTenantTransferData transferData) {
                                // When there are several tenants, the choice goes to the delegate
                                // on the main thread and not to uiGetDataCallback, so login's
                                // callbacks get nothing in this case.
                                if (mDelegate != null) {
                                    RxScheduledExecutor.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDelegate.onSelectTenants(transferData);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(ErrorResult errorResult) {
                                uiGetDataCallback.onError(errorResult);
                                // The log names the next step and not the error, so the cause
                                // travels only in errorResult.
                                LogUpload.e(TAG, "signin failed: " + checkPasswordResult.nextStep, null);
                            }
                        });
                        break;
                    case "verify_code":
                        // A second check is required. The Bundle carries the four EXTER_ keys plus
                        // "type" 1, which sets it apart from the forgot-password Bundle that uses
                        // "type" 2.
                        Bundle bundle = new Bundle();
                        bundle.putString(InputPasswordComponent.EXTER_CONTACT_POINT, mContactPoint);
                        bundle.putString(InputPasswordComponent.EXTER_SESSION, mSession);
                        bundle.putString(InputPasswordComponent.EXTER_REGION_CODE, mRegionCode);
                        bundle.putBoolean(InputPasswordComponent.EXTER_IS_PHONE_NUMBER, mIsPhoneNumber);
                        bundle.putInt("type", 1);
                        uiSecondCheckCallback.onSuccess(bundle);
                        break;
                    default:
                        // Any step other than the two handled above is reported as error -1 with
                        // the generic message, and the unexpected value is logged.
                        uiGetDataCallback.onError(new ErrorResult(-1, UIUtils.getString(context, R.string.Lark_Login_ErrorMessageOfOtherStatus)));
                        LogUpload.e(TAG, "next step is unknown: " + checkPasswordResult.nextStep, null);
                        break;
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                // A failed password check is passed on unchanged, and its error text is logged.
                uiGetDataCallback.onError(errorResult);
                LogUpload.e(TAG, "check password failed : " + errorResult.toString(), null);
            }
        });
    }

    /**
     * 请求验证码
     *
     * @param context
     * @param callback
     */
    @Override
    public void getVerifyCodeForForgetPwd(Context context, final IGetDataCallback<Bundle> callback) {
        // Builds the verify-code Bundle only on success. Errors are passed through as they are,
        // and a null callback just skips delivery.
        UIGetDataCallback<ForgetPasswordResponse> uiVerifyCodeCallback = new UIGetDataCallback<>(new IGetDataCallback<ForgetPasswordResponse>() {
            @Override
            public void onSuccess(ForgetPasswordResponse data) {
                if (callback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(InputPasswordComponent.EXTER_CONTACT_POINT, mContactPoint);
                    bundle.putString(InputPasswordComponent.EXTER_SESSION, mSession);
                    bundle.putString(InputPasswordComponent.EXTER_REGION_CODE, mRegionCode);
                    bundle.putBoolean(InputPasswordComponent.EXTER_IS_PHONE_NUMBER, mIsPhoneNumber);
                    bundle.putInt("type", 2);
                    callback.onSuccess(bundle);
                }
            }

            @Override
            public void onError(ErrorResult error) {
                if (callback != null) {
                    callback.onError(error);
                }
                // Logged whether or not a callback was given.
                LogUpload.e(TAG, "get verify code for forget password failed" + error.getErrorMessage(), null);
            }
        });

        getCallbackManager().add(uiVerifyCodeCallback);

        // For a phone number the region code gets a "+" in front: region "1" with contact point
        // "5550100" gives "+15550100". Otherwise the prefix is empty and the contact point is sent
        // as it is.
        String areaInfo = mIsPhoneNumber ? "+" + mRegionCode : "";

        String fullContactPoint = areaInfo + mContactPoint;
        VerifyCodeService.getInstance().getVerifyCodeForForgetPwd(context, fullContactPoint, mSession, uiVerifyCodeCallback);
    }
}
