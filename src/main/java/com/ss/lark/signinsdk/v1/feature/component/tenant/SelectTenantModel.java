/*
 * Keeps the session, contact point and transfer data for tenant selection and runs the login for a
 * chosen user id. login wraps the caller's callback, registers it with the base model's callback
 * manager, and passes the registered users, session, user id, user environment and service-data
 * map to LoginAccountService. Missing transfer data ends in an error result instead of a request.
 */
package com.ss.lark.signinsdk.v1.feature.component.tenant;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BaseModel;
import com.ss.lark.signinsdk.v1.http.account.LoginAccountService;

public class SelectTenantModel extends BaseModel implements ISelectTenantContract.IModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mContactPoint;
    private String mSession;
    private SelectTenantTransferData mTransferData;

    /**
     * The arguments are stored as given; none is checked here.
     */
    public SelectTenantModel(String contactPoint, String session, SelectTenantTransferData selectTenantTransferData) {
        this.mContactPoint = contactPoint;
        this.mSession = session;
        this.mTransferData = selectTenantTransferData;
    }

    @Override
    public String getSession() {
        return this.mSession;
    }

    @Override
    public UserAccount getUserAccount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36829);
        // Each call builds a new UserAccount from the contact point and session.
        return proxy.isSupported ? (UserAccount) proxy.result : new UserAccount(this.mContactPoint, this.mSession);
    }

    @Override
    public void login(String userId, IGetDataCallback<UserAccount> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{userId, iGetDataCallback}, this, changeQuickRedirect, false, 36830).isSupported) {
            return;
        }
        // The caller's callback is wrapped once and that wrapper is used for both the early error
        // and the request.
        UIGetDataCallback uIGetDataCallback = new UIGetDataCallback<>(iGetDataCallback);
        SelectTenantTransferData selectTenantTransferData = this.mTransferData;
        if (selectTenantTransferData == null || selectTenantTransferData.mRegisterUsers == null) {
            // Error code -1 reports the missing data before any request; the wrapper is not added
            // to the callback manager in this case.
            uIGetDataCallback.onError(new ErrorResult(-1, "SelectTenantTransferData is null or RegisterUsers is null"));
            return;
        }
        // Registered with the base model before the request starts.
        getCallbackManager().add(uIGetDataCallback);
        LoginAccountService.getInstance().login(this.mTransferData.mRegisterUsers, this.mSession, userId, this.mTransferData.mCurrentUserEnv, this.mTransferData.mUnitServiceData, uIGetDataCallback);
    }
}
