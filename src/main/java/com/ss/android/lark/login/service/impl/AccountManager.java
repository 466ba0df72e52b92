/*
 * Holds the current account's login info for the process, backed by the global preference store
 * under key_logininfo. Reads go through getLoginInfo, which serves a cached copy in the main
 * process and reloads from storage elsewhere. Loading parses the stored JSON; if that yields no
 * session, it rebuilds the info from older separate keys and saves it back. saveLoginInfo replaces
 * the cache and the stored copy together under the write lock. The getters return empty strings
 * when info is missing, and the tenant helpers fall back to fixed values for tenant ids "0" and
 * "1".
 */
package com.ss.android.lark.login.service.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.IAccountManager;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.lark.util.share_preference.UserSP;
import com.ss.android.lark.utils.FastJsonUtil;
import com.ss.android.util.ProcessUtil;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AccountManager implements IAccountManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be non-null while loaded is false, because a failed load leaves the previous value in
     * place.
     */
    private volatile LoginInfo loginInfo;
    /**
     * True only after a load ends with usable info; getCachedLoginInfo reloads while it is false.
     */
    private volatile AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Readers take the read lock, while loading and saving take the write lock. The two nest
     * because loadLoginInfo calls saveLoginInfo while holding the lock, which this reentrant lock
     * allows for the same thread.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static AccountManager INSTANCE = new AccountManager();

        private HOLDER() {
        }
    }

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13619);
        if (proxy.isSupported) {
            return (AccountManager) proxy.result;
        }
        return HOLDER.INSTANCE;
    }

    @Override
    public LoginInfo getLoginInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13620);
        if (proxy.isSupported) {
            return (LoginInfo) proxy.result;
        }
        // Only the main process uses the cache; any other process reloads from storage on every
        // call. The result can be null when nothing usable is stored.
        return getCachedLoginInfo(ProcessUtil.isMainProcess(LoginModule.getDependency().getApplication()));
    }

    // Returns the cached info when allowed and loaded, otherwise reloads it from storage first.
    private LoginInfo getCachedLoginInfo(boolean useCache) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(useCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 13621);
        if (proxy.isSupported) {
            return (LoginInfo) proxy.result;
        }
        try {
            this.lock.readLock().lock();
            if (useCache && this.loaded.get() && this.loginInfo != null) {
                return this.loginInfo;
            }
        } finally {
            this.lock.readLock().unlock();
        }
        // The read lock is released before loading because a read lock cannot be upgraded to the
        // write lock that loadLoginInfo takes; keeping it would block forever.
        loadLoginInfo();
        try {
            this.lock.readLock().lock();
            // Returns whatever the load left, which is null or session-less info when nothing
            // usable was stored.
            return this.loginInfo;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @Override
    public String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13622);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        LoginInfo info = getLoginInfo();
        if (info == null) {
            return "";
        }
        return info.getUserId();
    }

    @Override
    public String getSession() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13623);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        LoginInfo info = getLoginInfo();
        if (info == null) {
            return "";
        }
        return info.getSession();
    }

    @Override
    public String getTenantCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13625);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        LoginInfo info = getLoginInfo();
        String tenantCode = info == null ? "" : info.getTenantCode();
        if (!TextUtils.isEmpty(tenantCode)) {
            return tenantCode;
        }
        // Without a stored code, derive one from the tenant id.
        String tenantId = info == null ? "1" : info.getTenantId();
        // For example, with no stored code, tenant id "0" gives "www" and "1" gives "acme". With
        // no info at all the id is taken as "1", so the result is "acme". Any other id returns the
        // stored empty or null code unchanged.
        return "0".equals(tenantId) ? "www" : "1".equals(tenantId) ? "acme" : tenantCode;
    }

    @Override
    public String getTenantId() {
        LoginInfo info = getLoginInfo();
        // Covers both missing info and a null id.
        return info == null || info.getTenantId() == null ? "" : info.getTenantId();
    }

    @Override
    public String getTenantDomain() {
        // Same value as getTenantCode, including its fallbacks for tenant ids "0" and "1".
        return getTenantCode();
    }

    @Override
    public boolean hasLoginSession() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13626);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        LoginInfo info = getLoginInfo();
        if (info == null || TextUtils.isEmpty(info.getSession()) || TextUtils.isEmpty(info.getUserId())) {
            return false;
        }
        return true;
    }

    /**
     * Replaces the cache and the stored JSON in one write-locked step, so a concurrent read or
     * load in this process waits until both are updated. Passing null clears the cache.
     * getCachedLoginInfo also needs a non-null cached value, so the next read reloads from storage
     * even though loaded is not reset.
     */
    public synchronized void saveLoginInfo(LoginInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13628).isSupported) {
            try {
                this.lock.writeLock().lock();
                this.loginInfo = info;
                GlobalSP.getInstance().putString("key_logininfo", FastJsonUtil.toJSONString(info));
            } finally {
                this.lock.writeLock().unlock();
            }
            if (info == null) {
                Log.i("AccountManager", "clear LoginInfo");
            } else if (TextUtils.isEmpty(info.getContactPoint())) {
                Log.i("AccountManager", "saveLoginInfo : loginAccount is empty");
            } else {
                Log.i("AccountManager", "saveLoginInfo : loginAccount is not empty");
            }
            UserSP.refresh();
        }
    }

    /**
     * Also empties the session key that buildLoginInfoFromSp reads, so the next load cannot
     * rebuild the cleared account from the older keys.
     */
    public void clearLoginInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13630).isSupported) {
            saveLoginInfo(null);
            GlobalSP.getInstance().putString("KEY_APPTOKEN", "");
        }
    }

    @Override
    public boolean isDefaultTenant() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13632);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        LoginInfo info = getLoginInfo();
        // Missing info, an empty tenant id and id "1" all count as the default tenant; info
        // rebuilt by buildLoginInfoFromSp always has id "1".
        if (info == null || TextUtils.isEmpty(info.getTenantId()) || "1".equals(info.getTenantId())) {
            return true;
        }
        return false;
    }

    /**
     * Runs under both the object monitor and the write lock, so loads and saves in this process do
     * not overlap. A JSON parse error is only logged and leaves the previous cached value. The
     * older keys are used only when the result has no session.
     */
    private synchronized void loadLoginInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13633).isSupported) {
            try {
                this.lock.writeLock().lock();
                String loginInfoJson = GlobalSP.getInstance().getString("key_logininfo", null);
                Log.i("AccountManager", "loadLoginInfo getSpData: isEmpty = " + TextUtils.isEmpty(loginInfoJson));
                if (loginInfoJson != null) {
                    try {
                        this.loginInfo = JSON.parseObject(loginInfoJson, LoginInfo.class);
                    } catch (Throwable e) {
                        Log.e("AccountManager", "login info parse error" + e.getMessage(), e);
                    }
                }
                if (this.loginInfo == null || TextUtils.isEmpty(this.loginInfo.getSession())) {
                    LoginInfo buildLoginInfoFromSp = buildLoginInfoFromSp();
                    if (buildLoginInfoFromSp == null) {
                        // Nothing usable was found in either place, so loaded stays false and
                        // later reads try again; the finally block still releases the lock on this
                        // return.
                        this.loaded.set(false);
                        return;
                    }
                    this.loginInfo = buildLoginInfoFromSp;
                    Log.i("AccountManager", "loadLoginInfo userId=" + buildLoginInfoFromSp.getUserId());
                    // Writing the rebuilt info back under key_logininfo lets the next load parse
                    // it directly instead of rebuilding it.
                    saveLoginInfo(this.loginInfo);
                }
                this.loaded.set(true);
            } finally {
                this.lock.writeLock().unlock();
            }
        }
    }

    /**
     * Rebuilds login info from separately stored keys and returns null only when the session key
     * is empty. A missing user id or chatter entry is logged but still yields an info object.
     * Names are set to "" when no chatter is parsed, and the tenant id is fixed to "1".
     */
    private LoginInfo buildLoginInfoFromSp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13634);
        if (proxy.isSupported) {
            return (LoginInfo) proxy.result;
        }
        String session = GlobalSP.getInstance().getString("KEY_APPTOKEN", "");
        if (TextUtils.isEmpty(session)) {
            Log.i("AccountManager", "buildLoginInfo session isEmpty");
            return null;
        }
        String userId = GlobalSP.getInstance().get("userId");
        if (TextUtils.isEmpty(userId)) {
            Log.i("AccountManager->getLoginUserId from GlobalSP is empty and read copy loginUserId");
        }
        String chatterInfo = GlobalSP.getInstance().get("chatter_info");
        if (TextUtils.isEmpty(chatterInfo)) {
            Log.i("AccountManager->getLoginUserId from GlobalSP is empty and read copy loginUserId");
        }
        Chatter chatter = FastJsonUtil.parseObject(chatterInfo, Chatter.class);
        String contactPoint = GlobalSP.getInstance().get("lastTryLoginUserPhone");
        Log.i("getLastLoginAccount");
        LoginInfo info = new LoginInfo();
        info.setSession(session);
        info.setUserId(userId);
        info.setUserName(chatter == null ? "" : chatter.getName());
        info.setUserNameEn(chatter == null ? "" : chatter.getEnName());
        info.setTenantId("1");
        info.setContactPoint(contactPoint);
        return info;
    }
}
