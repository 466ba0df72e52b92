/*
 * Serializable bundle payload carrying the registered users, the current user environment and the
 * service-data map from an earlier login step to tenant selection.
 */
package com.ss.lark.signinsdk.v1.feature.component.tenant;

import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.v1.http.login.LoginResponse;

import java.io.Serializable;
import java.util.Map;

public class SelectTenantTransferData implements Serializable {
    public String mCurrentUserEnv;
    /**
     * Must be non-null: both init and login stop early when it is missing.
     */
    public RegisterUsers mRegisterUsers;
    public Map<String, LoginResponse.LoginServiceDataBean> mUnitServiceData;

    public SelectTenantTransferData(RegisterUsers registerUsers, String currentUserEnv, Map<String, LoginResponse.LoginServiceDataBean> unitServiceData) {
        this.mRegisterUsers = registerUsers;
        this.mCurrentUserEnv = currentUserEnv;
        this.mUnitServiceData = unitServiceData;
    }
}
