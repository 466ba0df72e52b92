/*
 * Sends a logout for a session: it logs the call with the current user id, builds a LogoutRequest,
 * and lets the sign-in config swap in its own request.
 */
package com.ss.lark.signinsdk.v1.http.logout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.ILogoutRequest;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;

/**
 * 登出service
 */
public class LogoutService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 退出登录
     *
     * @param session  session
     * @param callback 回调
     */
    public void signOut(final String session, final BaseRequestCallback<LogoutResponse> callback) {
        if (PatchProxy.proxy(new Object[]{session, callback}, this, changeQuickRedirect, false, 37346).isSupported) {
            return;
        }
        LogUpload.i("SigninSDK", "SigninService signOut", AccountDataHelper.getUserId());
        ILogoutRequest<LogoutResponse> request = new LogoutRequest(session);
        // The config may return a different request to send. A null result means the default
        // LogoutRequest is sent, and the callback goes to whichever request runs.
        ILogoutRequest<LogoutResponse> newRequest = SigninManager.getInstance().getSignInConfig().getLogoutRequest(request);
        (newRequest == null ? request : newRequest).request(callback);
    }
}
