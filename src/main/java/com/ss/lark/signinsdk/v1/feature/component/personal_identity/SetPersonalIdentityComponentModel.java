/*
 * Holds the session, user id and contact point given at construction and talks to the account
 * services with them. setName sends the user id, name and session in an ActiveUserRequest and
 * reports true or a converted error. signIn calls the sign-in service with the session alone and
 * maps its five outcomes onto two callbacks. loginForSelectTenant logs in with the session and
 * user id. In signIn and loginForSelectTenant the caller's callbacks are wrapped in
 * UIGetDataCallback and registered with the callback manager before the request, while setName
 * calls its callback directly.
 */
package com.ss.lark.signinsdk.v1.feature.component.personal_identity;

import android.content.Context;

import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BaseModel;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.account.LoginAccountService;
import com.ss.lark.signinsdk.v1.http.account.UserModel;
import com.ss.lark.signinsdk.v1.http.active_user.ActiveUserRequest;
import com.ss.lark.signinsdk.v1.http.active_user.ActiveUserResponse;

public class SetPersonalIdentityComponentModel extends BaseModel implements ISetPersonalIdentityContract.IModel {

    private static final String TAG = "SetPersonalIdentityComponentModel";
    /**
     * Set once in the constructor and never reassigned here; any of them may be null if the caller
     * passed null.
     */
    private String mSession;
    private String mUserId;
    private String mContactPoint;

    public SetPersonalIdentityComponentModel(String session, String contactPoint, String userId) {
        mSession = session;
        mUserId = userId;
        mContactPoint = contactPoint;
    }

    @Override
    public void setName(String userName, final IGetDataCallback<Boolean> callback) {
        // Kept final so the error handler can pass the request to ErrorUtil.parse for the log
        // line.
        final ActiveUserRequest request = new ActiveUserRequest(mUserId, userName, mSession);
        request.request(new BaseRequestCallback<ActiveUserResponse>() {
            @Override
            public void onError(ErrorResult errorResult) {
                LogUpload.e(TAG, "Set Name Failed: " + ErrorUtil.parse(errorResult, request), null);
                // The HTTP error is converted to the callback's own error type before it is passed
                // on.
                callback.onError(ErrorUtil.convert(errorResult));
            }

            @Override
            public void onSuccess(ActiveUserResponse userResponse) {
                // The response body is not read; every success reports true.
                callback.onSuccess(true);
            }
        });
    }

    @Override
    public void signIn(final Context context, final IGetDataCallback<UserAccount> userAccountCallback,
                       final IGetDataCallback<SelectTenantTransferData> selectTenantCallback) {
        // Both wrappers are created and registered before the request, though a single outcome
        // uses only one of them.
        final UIGetDataCallback<UserAccount> uiGetDataCallback = new UIGetDataCallback<>(userAccountCallback);
        getCallbackManager().add(uiGetDataCallback);

        // Raw type, so onSuccess below takes the transfer data without a generic check.
        final UIGetDataCallback uiSelectTenantCallback = new UIGetDataCallback<>(selectTenantCallback);
        getCallbackManager().add(uiSelectTenantCallback);

        LoginAccountService.getInstance().signin(mSession, new LoginAccountService.ILoginAccountCallback() {
            @Override
            public void onSuccess(UserAccount userAccount) {
                uiGetDataCallback.onSuccess(userAccount);
            }

            @Override
            public void onActiveUser(UserModel user) {
                // An inactive user and an all-frozen account both end as the same error, code -3
                // with the active-failed message; the user id goes only to the log.
                LogUpload.e(TAG, "ActiveUser Failed", user.getUserId());
                uiGetDataCallback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-3,
                        UIUtils.getString(context, R.string.Lark_Login_ActiveFailedMessage)));
            }

            @Override
            public void onAllUserFrozen(RegisterUsers registerUsersResponse) {
                LogUpload.e(TAG, "all user is frozen", null);
                uiGetDataCallback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-3,
                        UIUtils.getString(context, R.string.Lark_Login_ActiveFailedMessage)));
            }

            @Override
            public void onSelectUser(SelectTenantTransferData transferData) {
                // Tenant selection is reported only through the second callback; the account
                // callback is not called in this case.
                uiSelectTenantCallback.onSuccess(transferData);
            }

            @Override
            public void onError(com.ss.lark.signinsdk.base.callback.ErrorResult errorResult) {
                // The error goes to the caller before it is logged.
                uiGetDataCallback.onError(errorResult);
                LogUpload.e(TAG, "Signin Failed: " + errorResult.toString(), null);
            }
        });
    }

    @Override
    public void loginForSelectTenant(IGetDataCallback<UserAccount> callback) {
        UIGetDataCallback<UserAccount> uiCallback = new UIGetDataCallback<>(callback);
        getCallbackManager().add(uiCallback);

        // The wrapper is handed straight to the service as the login callback, so its results go
        // directly to the caller.
        LoginAccountService.getInstance().login(mSession, mUserId, uiCallback);
    }

    @Override
    public String getContactPoint() {
        return mContactPoint;
    }

    @Override
    public String getSession() {
        return mSession;
    }
}
