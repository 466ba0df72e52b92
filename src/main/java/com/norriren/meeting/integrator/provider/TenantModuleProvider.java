/*
 * Provides one shared TenantModule and the IDependency it runs on. Account questions are answered
 * from the login module: getUserId, getTenantId and getCurrentTenantDomain delegate to its account
 * manager. getCurrentAccount copies LoginInfo into a UserAccount and User. loadTenantInfo converts
 * the tenant DTO, fetches a session and reports the session token back. interceptSwitchAccount
 * runs the login module's account interception and signals the caller when it ends. The module is
 * built lazily with double-checked locking, and the dependency is built once through a holder
 * class.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.api.IChatterParser;
import com.ss.android.lark.login.dto.IAccountInterceptor;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.dto.SessionResult;
import com.ss.android.lark.tenant.IDependency;
import com.ss.android.lark.tenant.TenantModule;
import com.ss.android.lark.tenant.dto.TenantInfo;
import com.ss.android.lark.tenant.interfaces.IEnableGlobalAccountChangeListener;
import com.ss.android.lark.tenant.interfaces.IPushMineChatterListener;
import com.ss.android.lark.tenant.interfaces.OnSwitchInterceptEndCallback;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;

public class TenantModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that a thread seeing a non-null value also sees the fully constructed
     * TenantModule under double-checked locking.
     */
    private static volatile TenantModule tenantModule;

    /**
     * The first check avoids locking once the module exists. The second check, inside the class
     * lock, stops two threads that both saw null from each building a module.
     */
    public static TenantModule getTenantModule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9714);
        if (result.isSupported) {
            return (TenantModule) result.result;
        }
        if (tenantModule == null) {
            synchronized (TenantModuleProvider.class) {
                if (tenantModule == null) {
                    tenantModule = new TenantModule(DependencySingletonHolder.dependency);
                }
            }
        }
        return tenantModule;
    }

    /**
     * Loaded on first access to its field, so createTenantDependency runs once, when
     * getTenantModule first builds the module.
     */
    public static class DependencySingletonHolder {
        public static final IDependency dependency = createTenantDependency();
    }

    private static IDependency createTenantDependency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9715);
        if (result.isSupported) {
            return (IDependency) result.result;
        }
        // Methods without a PatchProxy guard here return fixed values or do nothing.
        return new IDependency() {
            @Override
            public void addPushMineChatterListener(IPushMineChatterListener listener) {

            }

            @Override
            public void loadTenantInfo(TenantInfo info, final String uid, final IGetDataCallback<String> callback) {
                if (PatchProxy.proxy(new Object[]{info, uid, callback}, this, changeQuickRedirect, false, 9721).isSupported) {
                    return;
                }
                LoginModuleProvider.getLoginModule().getLoginService()
                        .fetchSession(toLoginTenantInfo(info), LoginModuleProvider.getLoginModule().getAccountManager().getTenantDomain(),
                                new IGetDataCallback<SessionResult>() {

                                    @Override
                                    public void onSuccess(SessionResult data) {
                                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9726).isSupported) {
                                            return;
                                        }
                                        // A null callback is allowed: the result is then dropped,
                                        // and the error branch below does the same.
                                        if (callback != null) {
                                            callback.onSuccess(data.getToken());
                                        }
                                    }

                                    @Override
                                    public void onError(ErrorResult errorResult) {
                                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9727).isSupported) {
                                            return;
                                        }
                                        if (callback != null) {
                                            callback.onError(errorResult);
                                        }
                                    }
                                });
            }

            @Override
            public IChatterParser getChatterParser() {
                return null;
            }

            // A new object is built on each call; it reports global account as disabled and
            // ignores added listeners.
            @Override
            public IAppGlobalConfigDependency getAppGlobalConfigDependency() {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9717);
                if (result1.isSupported) {
                    return (IAppGlobalConfigDependency) result1.result;
                }
                return new IAppGlobalConfigDependency() {
                    @Override
                    public boolean isGlobalAccountEnabled() {
                        return false;
                    }

                    @Override
                    public void addGlobalAccountChangeListener(IEnableGlobalAccountChangeListener listener) {

                    }
                };
            }

            @Override
            public String getUserId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9718);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Reads the account manager at call time, so the value follows whichever account
                // is currently logged in. The tenant id and tenant domain getters below do the
                // same.
                return LoginModuleProvider.getLoginModule().getAccountManager().getUserId();
            }

            @Override
            public String getTenantId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9720);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return LoginModuleProvider.getLoginModule().getAccountManager().getTenantId();
            }

            @Override
            public void interceptSwitchAccount(Context context, final OnSwitchInterceptEndCallback callback) {
                if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 9722).isSupported) {
                    return;
                }
                // The caller's callback runs only when the login module signals the end of
                // interception, and only if it is non-null.
                LoginModuleProvider.getLoginModule().getAccountInterceptProcessor().startAccountIntercept(context, new IAccountInterceptor.OnAccountInterceptEndCallback() {
                    @Override
                    public void onInterceptEnd() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9728).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onInterceptEnd();
                        }
                    }
                });
            }

            @Override
            public String getCurrentTenantDomain() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9723);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return LoginModuleProvider.getLoginModule().getAccountManager().getTenantDomain();
            }

            // Builds a new UserAccount on every call. The contact point and session go on the
            // account itself; ids, names and avatar go on a nested User.
            @Override
            public UserAccount getCurrentAccount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9724);
                if (result.isSupported) {
                    return (UserAccount) result.result;
                }
                // The LoginInfo is dereferenced without a null check, so this requires the account
                // manager to return one.
                LoginInfo info = LoginModuleProvider.getLoginModule().getAccountManager().getLoginInfo();

                UserAccount account = new UserAccount();
                account.setContactPoint(info.getContactPoint());
                account.setSession(info.getSession());

                User user = new User();
                user.setUserId(info.getUserId());
                user.setTenantId(info.getTenantId());
                user.setUserName(info.getUserName());
                user.setUserNameEn(info.getUserNameEn());
                user.setTenantName(info.getTenantName());
                user.setAvatarUrl(info.getAvatarUrl());
                account.setUser(user);

                return account;
            }

            // Returning null for null input lets loadTenantInfo pass a missing tenant straight
            // through to fetchSession.
            private com.ss.android.lark.login.dto.TenantInfo toLoginTenantInfo(TenantInfo info) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 9725);
                if (result.isSupported) {
                    return (com.ss.android.lark.login.dto.TenantInfo) result.result;
                }
                if (info == null) {
                    return null;
                }
                // Arguments are positional, so the order of these twelve getters must match the
                // login TenantInfo constructor's parameter order.
                return new com.ss.android.lark.login.dto.TenantInfo(
                        info.getUserId(), info.getName(), info.getEnName(), info.getTenantId(), info.getTenantName(),
                        info.getUserAvatar(), info.getAvatarKey(), info.getIconUrl(), info.getUnreadCount(), info.isCurrent(),
                        info.isCustomer(), info.getUserEnv());
            }
        };
    }
}
