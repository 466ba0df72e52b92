/*
 * Models the signed-in user as read through fastjson: identity, display names, activity and frozen
 * flags, avatar and tenant data, an environment string and a numeric tenant tag. userEnv and
 * tenantTag are bound to the snake_case keys user_env and tenant_tag. isSmallB and isSmallBOrC
 * classify the account from tenantId and tenantTag through the private isC check. Each patched
 * method returns a Robust patch result first when one is supported.
 */
package com.ss.lark.signinsdk.account.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class User extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String userId;

    private String userName;

    private String userNameEn;
    /**
     * Both flags default to false until set.
     */
    private boolean isActive;
    private boolean isFrozen;
    private String avatarUrl;
    private String avatarKey;  //头像key
    private String tenantId;
    private String tenantName;
    private String tenantCode;
    private String tenantIconUrl;
    /**
     * Bound to the JSON key user_env rather than to the Java field name.
     */
    @JSONField(name = "user_env")
    private String userEnv;

    /**
     * Defaults to 0 when tenant_tag is absent, which both classification methods treat as neither
     * tag 1 nor tag 2.
     */
    @JSONField(name="tenant_tag")
    private int tenantTag = 0;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Deprecated
    public String getUserName() {
        return userName;
    }

    @Deprecated
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Deprecated
    public String getUserNameEn() {
        return userNameEn;
    }

    @Deprecated
    public void setUserNameEn(String userNameEn) {
        this.userNameEn = userNameEn;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isFrozen() {
        return isFrozen;
    }

    public void setFrozen(boolean frozen) {
        isFrozen = frozen;
    }

    @Deprecated
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Deprecated
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @Deprecated
    public String getTenantName() {
        return tenantName;
    }

    @Deprecated
    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantIconUrl() {
        return tenantIconUrl;
    }

    public void setTenantIconUrl(String tenantIconUrl) {
        this.tenantIconUrl = tenantIconUrl;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserEnv() {
        return userEnv;
    }

    public void setUserEnv(String userEnv) {
        this.userEnv = userEnv;
    }

    @Override
    public String toString() {
        Object[] args = {};
        PatchProxyResult proxy = PatchProxy.proxy(args,this,changeQuickRedirect,false,35450);
        if (proxy.isSupported){
            return ((String) proxy.result);
        }
        return "userId:" + userId + ", userName:" + userName + ", userNameEn:" + userNameEn
                + ", avatarUrl:" + avatarUrl + ", tenantId:" + tenantId + ", tenantName:" + tenantName
                + ", tenantCode:" + tenantCode + "userEnv:" + userEnv + "tenantTag:" + tenantTag;
    }

    public void setTenantTag(int tenantTag) {
        this.tenantTag = tenantTag;
    }

    public int getTenantTag() {
        return tenantTag;
    }

    /**
     * True only when tenantId is not "0" and tenantTag is 1 or 2. For example, tenantId "0" with
     * tag 1 gives false, and tenantId "42" with tag 2 gives true.
     */
    public boolean isSmallB() {

        Object[] args = {};
        PatchProxyResult proxy = PatchProxy.proxy(args,this,changeQuickRedirect,false,35451);
        if (proxy.isSupported){
            return ((boolean) proxy.result);
        }
        if (isC()) {
            return false;
        }

        if (getTenantTag() == 1 || getTenantTag() == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares with "0".equals, so a null tenantId yields false rather than throwing.
     */
    private boolean isC() {
        Object[] args = {};
        PatchProxyResult proxy = PatchProxy.proxy(args,this,changeQuickRedirect,false,35452);
        if (proxy.isSupported){
            return ((boolean) proxy.result);
        }
        return "0".equals(tenantId);
    }

    /**
     * Widens isSmallB by also accepting tenantId "0": that id with tag 0 gives true here but false
     * from isSmallB, and any other id gives the same answer as isSmallB.
     */
    public boolean isSmallBOrC() {
        Object[] args = {};
        PatchProxyResult proxy = PatchProxy.proxy(args,this,changeQuickRedirect,false,35453);
        if (proxy.isSupported){
            return ((boolean) proxy.result);
        }
        if (isC()) {
            return true;
        }

        if (getTenantTag() == 1 || getTenantTag() == 2) {
            return true;
        } else {
            return false;
        }
    }
}
