package com.ss.android.lark.login.service;

import com.ss.android.lark.login.dto.LoginInfo;

public interface IAccountManager {
    LoginInfo getLoginInfo();

    /**
     * AccountManager returns an empty string from these when no login info exists.
     */
    String getUserId();

    String getSession();

    String getTenantCode();

    boolean hasLoginSession();

    boolean isDefaultTenant();

    /** The current account's tenant id, "" without login info. */
    String getTenantId();

    /** The current tenant's domain prefix (its tenant code). */
    String getTenantDomain();
}
