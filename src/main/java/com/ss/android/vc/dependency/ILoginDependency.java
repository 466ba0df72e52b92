/*
 * Host-app login access: the current user, tenant, name, session and passport host; login and
 * customer checks; account-change observer registration; an account interceptor; and a preview
 * login call.
 */
package com.ss.android.vc.dependency;

/**
 * VC 与App登录方面的交互
 */
public interface ILoginDependency {

    String getUserId();

    /**
     * 租户id
     */
    String getTenantId();

    String getLoginUserName();

    void registerChangeObserver(IAccountChangeListener listener);

    void unRegisterChangeObservers(IAccountChangeListener listener);

    /**
     * Returns the login session.
     */
    String getSession();

    boolean isLogin();

    boolean isCustomer();

    String getPassportHost();

    void registerAccountInterceptor(IAccountInterceptor interceptor);

    void loginPreiview();
}
