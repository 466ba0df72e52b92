package com.ss.lark.signinsdk.util;

import com.ss.lark.signinsdk.v2.featurec.model.Tenant;
import com.ss.lark.signinsdk.v2.featurec.model.User;

/**
 * Turns the v3 step models into the account models the SDK stores (AccountDataHelper,
 * SuiteAccountManager).
 */
public class DataConvertHelper {

    /**
     * The v3 user of /v3/app as the stored account user; null for null.
     */
    public static com.ss.lark.signinsdk.account.model.User convertUser2C(User user) {
        if (user == null) {
            return null;
        }
        com.ss.lark.signinsdk.account.model.User result = new com.ss.lark.signinsdk.account.model.User();
        result.setUserId(user.userId);
        result.setUserName(user.name);
        result.setAvatarUrl(user.avatarUrl);
        result.setUserEnv(user.userEnv);
        result.setFrozen(user.isFrozen);
        // /v3/app has let this user in, so it is an active user
        result.setActive(true);
        Tenant tenant = user.tenant;
        if (tenant != null) {
            result.setTenantId(tenant.tenantId);
            result.setTenantName(tenant.name);
            result.setTenantIconUrl(tenant.iconUrl);
            result.setTenantCode(tenant.tenantDomain);
        }
        return result;
    }
}
