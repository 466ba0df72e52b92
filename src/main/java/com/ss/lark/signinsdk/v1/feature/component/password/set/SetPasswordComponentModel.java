/*
 * Sends a new password with the stored session and token, then signs in with the same session and
 * passes the sign-in outcome to the caller's callbacks. The constructor fixes the session, token
 * and contact point for the life of the model. setPassword wraps each of the four caller callbacks
 * in a UIGetDataCallback registered with the base model's callback manager, and all later results
 * go through those wrappers. Sign-in starts only when the set-password response's next step is
 * verify_success.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.set;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BaseModel;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.account.LoginAccountService;
import com.ss.lark.signinsdk.v1.http.account.UserModel;
import com.ss.lark.signinsdk.v1.http.password.PasswordService;
import com.ss.lark.signinsdk.v1.http.password.modify.SetPasswordResult;

public class SetPasswordComponentModel extends BaseModel implements ISetPasswordContract.IModel {
    private static final String TAG = "SetPasswordComponentModel";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both for the password request and for the follow-up sign-in; getSession exposes it.
     */
    private String mSession;
    /**
     * Sent only with the set-password request, never with the sign-in.
     */
    private String mToken;
    private String mContactPoint;
    /**
     * Passed to PasswordService.Status.forString to choose the status sent with the request.
     */
    private static final String STATUS = "before_login";

    public SetPasswordComponentModel(String session, String token, String contactPoint) {
        this.mSession = session;
        this.mToken = token;
        this.mContactPoint = contactPoint;
    }

    @Override
    public String getSession() {
        return mSession;
    }


    @Override
    public void setPassword(String pwd, IGetDataCallback<UserAccount> pwdCallback,
                            IGetDataCallback<UserModel> activeUserCallback,
                            IGetDataCallback<RegisterUsers> frozenUsersCallback,
                            IGetDataCallback<SelectTenantTransferData> selectTenantCallback) {
        if (PatchProxy.proxy(new Object[]{pwd, pwdCallback, activeUserCallback, frozenUsersCallback, selectTenantCallback}, this, changeQuickRedirect, false, 36709).isSupported) {
            return;
        }
        // The nested listeners below call these wrappers, not the raw callbacks, and each wrapper
        // is registered with the callback manager before the request starts.
        final UIGetDataCallback<UserAccount> uiSignInGetDataCallback = new UIGetDataCallback<>(pwdCallback);
        final UIGetDataCallback<UserModel> uiActiveUserGetDataCallback = new UIGetDataCallback<>(activeUserCallback);
        final UIGetDataCallback<RegisterUsers> uiFrozenUserGetDataCallback = new UIGetDataCallback<>(frozenUsersCallback);
        final UIGetDataCallback<SelectTenantTransferData> uiSelectTenantCallback = new UIGetDataCallback<>(selectTenantCallback);
        getCallbackManager().add(uiSignInGetDataCallback);
        getCallbackManager().add(uiActiveUserGetDataCallback);
        getCallbackManager().add(uiFrozenUserGetDataCallback);
        getCallbackManager().add(uiSelectTenantCallback);
        // Errors from this request and from the sign-in both reach the sign-in callback's onError,
        // so that one callback covers every failure.
        PasswordService.getInstance().setPassword(pwd, mSession, mToken, PasswordService.Status.forString(STATUS),
                new IGetDataCallback<SetPasswordResult>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(SetPasswordResult result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 36710).isSupported) {
                            return;
                        }
                        // isEmpty guards the equals call: a null or empty nextStep, like any value
                        // other than verify_success, falls to the else branch.
                        if (!TextUtils.isEmpty(result.nextStep) &&
                                result.nextStep.equals("verify_success")) {
                            // Only the session is sent here; each listener method forwards its
                            // result to the matching wrapped callback.
                            LoginAccountService.getInstance().signin(mSession, new LoginAccountService.ILoginAccountCallback() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSuccess(final UserAccount account) {
                                    if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 36712).isSupported) {
                                        return;
                                    }
                                    // A signed-in account is the normal success result and goes to
                                    // the sign-in callback.
                                    uiSignInGetDataCallback.onSuccess(account);
                                }

                                @Override
                                public void onActiveUser(UserModel userModel) {
                                    if (PatchProxy.proxy(new Object[]{userModel}, this, changeQuickRedirect, false, 36713).isSupported) {
                                        return;
                                    }
                                    uiActiveUserGetDataCallback.onSuccess(userModel);
                                }

                                @Override
                                public void onAllUserFrozen(RegisterUsers userModels) {
                                    if (PatchProxy.proxy(new Object[]{userModels}, this, changeQuickRedirect, false, 36714).isSupported) {
                                        return;
                                    }
                                    // Frozen users are delivered as a success on their own
                                    // callback, then logged.
                                    uiFrozenUserGetDataCallback.onSuccess(userModels);
                                    LogUpload.i(TAG, "All User Frozen", null);
                                }

                                @Override
                                public void onSelectUser(SelectTenantTransferData transferData) {
                                    if (PatchProxy.proxy(new Object[]{transferData}, this, changeQuickRedirect, false, 36715).isSupported) {
                                        return;
                                    }
                                    // A response that requires a tenant choice delivers the
                                    // transfer data to the select-tenant callback.
                                    uiSelectTenantCallback.onSuccess(transferData);
                                }

                                @Override
                                public void onError(ErrorResult info) {
                                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 36716).isSupported) {
                                        return;
                                    }
                                    uiSignInGetDataCallback.onError(info);
                                    LogUpload.e(TAG, "signin failed:" + info.toString(), null);
                                }
                            });
                        } else {
                            // This branch only logs; none of the four callbacks is invoked, so the
                            // caller gets no result for this request.
                            LogUpload.e(TAG, "unknown next step :" + result.nextStep, null);
                        }
                    }

                    @Override
                    public void onError(ErrorResult info) {
                        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 36711).isSupported) {
                            return;
                        }
                        // The error is passed on first and then logged with its text.
                        uiSignInGetDataCallback.onError(info);
                        LogUpload.e(TAG, "set password failed:" + info.toString(), null);
                    }
                });
    }

}
