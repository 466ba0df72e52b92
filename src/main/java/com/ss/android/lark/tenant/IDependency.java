/*
 * Declares what the tenant module needs from its host: the current account, user and tenant
 * identifiers, chatter parsing, push registration for the user's own chatter, global-account
 * settings, an account-switch hook and tenant info loading. TenantModule stores one
 * implementation, and the manager and its tasks reach it through TenantModule.getDependency().
 */
package com.ss.android.lark.tenant;

import android.content.Context;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.api.IChatterParser;
import com.ss.android.lark.tenant.dto.TenantInfo;
import com.ss.android.lark.tenant.interfaces.IEnableGlobalAccountChangeListener;
import com.ss.android.lark.tenant.interfaces.IPushMineChatterListener;
import com.ss.android.lark.tenant.interfaces.OnSwitchInterceptEndCallback;
import com.ss.lark.signinsdk.account.model.UserAccount;

public interface IDependency {

    public interface IAppGlobalConfigDependency {
        void addGlobalAccountChangeListener(IEnableGlobalAccountChangeListener iEnableGlobalAccountChangeListener);

        boolean isGlobalAccountEnabled();
    }

    void addPushMineChatterListener(IPushMineChatterListener iPushMineChatterListener);

    IAppGlobalConfigDependency getAppGlobalConfigDependency();

    IChatterParser getChatterParser();

    UserAccount getCurrentAccount();

    String getCurrentTenantDomain();

    String getTenantId();

    /**
     * TenantManager$9 calls equals on this value, so it must not be null while that task runs.
     */
    String getUserId();

    void interceptSwitchAccount(Context context, OnSwitchInterceptEndCallback interceptEndCallback);

    void loadTenantInfo(TenantInfo tenantInfo, String targetId, IGetDataCallback<String> getDataCallback);
}
