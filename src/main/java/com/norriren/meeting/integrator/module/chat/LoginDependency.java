/*
 * Answers login queries from the account manager that the login module supplies when this object
 * is built.
 */
package com.norriren.meeting.integrator.module.chat;

import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.login.service.IAccountManager;

public class LoginDependency implements ILoginDependency {
    public static ChangeQuickRedirect changeQuickRedirect;
    IAccountManager accountManager;

    /**
     * Package-private, so instances come from VcChatModule; the account manager is captured once
     * here and reused by both methods.
     */
    LoginDependency() {
        accountManager = LoginModuleProvider.getLoginModule().getAccountManager();
    }

    @Override
    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9393);
        if (result.isSupported) {
            return (String) result.result;
        }
        String id = accountManager.getUserId();
        // A null id from the account manager becomes an empty string, so this branch never returns
        // null.
        return id == null ? "" : id;
    }

    @Override
    public boolean isLoggedIn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9399);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return accountManager.hasLoginSession();
    }
}
