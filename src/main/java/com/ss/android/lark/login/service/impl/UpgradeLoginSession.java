/*
 * Keeps one shared UpgradeLoginSession, built lazily through the HOLDER class, whose init adds its
 * tag to the log upload whitelist and then checks the stored login sessions. When AccountManager
 * reports a login session but the login info holds no session map entries, it hands the current
 * session id to fetchSessions with no callback. Every method first offers its call to PatchProxy
 * and runs its own body only when that result is not supported.
 */
package com.ss.android.lark.login.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.util.CollectionUtils;
import com.ss.lark.signinsdk.account.model.SessionInfo;
import com.ss.lark.signinsdk.util.log.LogUpload;

import java.util.Map;

public class UpgradeLoginSession {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the PatchProxy result when the call is supported, else the holder's single instance.
     */
    public static UpgradeLoginSession getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13821);
        if (result.isSupported) {
            return (UpgradeLoginSession) result.result;
        }
        return HOLDER.INSTANCE;
    }

    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when HOLDER is first loaded, so the JVM creates it once, on the first getInstance
         * call that reaches it.
         */
        private static final UpgradeLoginSession INSTANCE = new UpgradeLoginSession();

        private HOLDER() {
        }
    }

    private UpgradeLoginSession() {
    }

    public void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13822).isSupported) {
            LogUpload.addWhiteList("UpgradeLoginSession");
            checkSessions();
        }
    }

    private void checkSessions() {
        // Without a login session nothing happens, and a non-empty session map is also left as it
        // is.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13823).isSupported && AccountManager.getInstance().hasLoginSession()) {
            Map<String, SessionInfo> sessionInfoMap = AccountManager.getInstance().getLoginInfo().getSessionInfoMap();
            String session = AccountManager.getInstance().getSession();
            if (CollectionUtils.isEmpty(sessionInfoMap)) {
                fetchSessions(session, null);
            }
        }
    }

    private void fetchSessions(String sessionId, IGetDataCallback<Map<String, SessionInfo>> iGetDataCallback) {
    }
}
