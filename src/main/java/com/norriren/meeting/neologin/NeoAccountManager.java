/*
 * Singleton facade over two account sources: the AccountManager session and the GuestManager guest
 * login. The AccountManager session takes precedence, so isGuestLogin is true only when there is
 * no such session and GuestManager reports a login. getAccountId picks the AccountManager user ID,
 * else the guest ID, else an empty string. Guest clearing and guest login pass straight through to
 * GuestManager, and each method lets the patch proxy supply its result first.
 */
package com.norriren.meeting.neologin;

import com.norriren.meeting.neologin.guest.GuestManager;
import com.norriren.meeting.neologin.guest.IGuestLoginListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.login.service.impl.AccountManager;

public class NeoAccountManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * INSTANCE is created when HOLDER is first initialized, and JVM class initialization runs that
     * creation only once.
     */
    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static NeoAccountManager INSTANCE = new NeoAccountManager();
        private HOLDER() {
        }
    }

    public static NeoAccountManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 10002);
        return result.isSupported ? (NeoAccountManager)result.result : HOLDER.INSTANCE;
    }

    public String getAccountId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10003);
        if (result.isSupported) {
            return (String)result.result;
        } else if (this.isLarkLogin()) {
            return AccountManager.getInstance().getUserId();
        } else {
            return this.isGuestLogin() ? GuestManager.getInstance().getUserId() : "";
        }
    }

    public boolean isLoggedIn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10009);
        // True when either source holds a login, with each source checked afresh on every call.
        return result.isSupported ? (Boolean)result.result : this.isLarkLogin() || this.isGuestLogin();
    }

    public boolean isLarkLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10010);
        return result.isSupported ? (Boolean)result.result : AccountManager.getInstance().hasLoginSession();
    }

    public boolean isGuestLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10011);
        // The isLarkLogin check makes this false whenever an AccountManager session exists, even
        // if GuestManager still holds guest data.
        return result.isSupported ? (Boolean)result.result : !this.isLarkLogin() && GuestManager.getInstance().isLoggedIn();
    }

    public void clearGuestLogin() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10013).isSupported) {
            // Only GuestManager's stored guest login is cleared; the AccountManager session is not
            // touched.
            GuestManager.getInstance().clearLoginInfo();
        }
    }

    public GuestManager getGuestManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10015);
        return result.isSupported ? (GuestManager)result.result : GuestManager.getInstance();
    }

    public void loginGuest(IGuestLoginListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10016).isSupported) {
            // The listener is handed to GuestManager.guestLogin unchanged and receives its success
            // or error callback.
            GuestManager.getInstance().guestLogin(listener);
        }
    }
}
