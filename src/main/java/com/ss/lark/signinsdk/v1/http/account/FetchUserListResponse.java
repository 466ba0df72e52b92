/*
 * Holds the parsed user-list reply: the signed-in users, their tenants in insertion order, the
 * default tenant code, the server's last user id, an optional next step with its web URL, per-env
 * service data and the current env. FetchUserListResponseHelper reads the users, tenants, current
 * env and last user to pick a user. StoppableFetchUserListRequest branches on the next step.
 */
package com.ss.lark.signinsdk.v1.http.account;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.lark.http.model.BaseResponseModel;
import com.ss.lark.signinsdk.v1.http.login.LoginResponse;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FetchUserListResponse extends BaseResponseModel {
    // 用户已登录态下的用户数据
    private List<UserModel> users;
    // 用户已登录态下的隶属的租户
    private LinkedHashMap<String, TenantModel> tenants;
    // 当前租户
    @JSONField(name = "default_tenant_code")
    private String defaultTenantCode;

    /**
     * FetchUserListResponseHelper uses this id as its second choice when picking an unfrozen user.
     */
    @JSONField(name = "server_last_user")
    private String server_last_user;

    /**
     * A value of web_step makes StoppableRequestCallback open the create-team page at nextWebUrl
     * instead of delivering the reply.
     */
    @JSONField(name = "next_step")
    private String nextStep;

    @JSONField(name = "next_web_url")
    private String nextWebUrl;

    /**
     * Service data keyed by env string, reusing the login reply's bean type.
     */
    @JSONField(name = "env_service_data")
    private Map<String, LoginResponse.LoginServiceDataBean> envServiceData;

    /**
     * Unless global accounts are enabled, FetchUserListResponseHelper.getUsers drops users whose
     * env differs from this one.
     */
    @JSONField(name = "current_env")
    private String currentEnv;

    public List<UserModel> getUsers() {
        return users;
    }

    public void setUsers(List<UserModel> users) {
        this.users = users;
    }

    public LinkedHashMap<String, TenantModel> getTenants() {
        return tenants;
    }

    public void setTenants(LinkedHashMap<String, TenantModel> tenants) {
        this.tenants = tenants;
    }

    /**
     * The accessor keeps a snake_case name while reading the camelCase field.
     */
    public String getDefault_tenant_code() {
        return defaultTenantCode;
    }

    public void setDefault_tenant_code(String default_tenant_code) {
        this.defaultTenantCode = default_tenant_code;
    }

    public String getServer_last_user() {
        return server_last_user;
    }

    public void setServer_last_user(String server_last_user) {
        this.server_last_user = server_last_user;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getNextWebUrl() {
        return nextWebUrl;
    }

    public void setNextWebUrl(String nextWebUrl) {
        this.nextWebUrl = nextWebUrl;
    }

    public Map<String, LoginResponse.LoginServiceDataBean> getEnvServiceData() {
        return envServiceData;
    }

    public void setEnvServiceData(Map<String, LoginResponse.LoginServiceDataBean> envServiceData) {
        this.envServiceData = envServiceData;
    }

    public String getCurrentEnv() {
        return currentEnv;
    }

    public void setCurrentEnv(String currentEnv) {
        this.currentEnv = currentEnv;
    }
}
