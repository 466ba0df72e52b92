/*
 * Describes one user-in-tenant entry: identity and names, tenant id, name and code, avatar data, a
 * badge count, flags for the current user and an unregistered state, an environment string and a
 * numeric tag. Instances are built either field by field through the long constructor or as a copy
 * of another instance. Afterwards only badgeCount, userEnv and tenantTag can change, through
 * setters. toString prints only the ids, tenant name, environment and tag, and defers to a Robust
 * patch when one is supported.
 */
package com.ss.lark.signinsdk.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TenantInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String userId;
    private String tenantId;
    private String userName;
    private String userNameEn;
    private String tenantName;
    private String tenantCode;
    private String chatterAvatarKey;
    private String avatarUrl;
    /**
     * Mutable through setBadgeCount, unlike most other fields, which stay fixed after
     * construction.
     */
    private int badgeCount;
    private boolean isCurrentUser = false;
    private boolean isToCUnRegistered;
    private String userEnv;
    private int tenantTag;

    /**
     * Copies every field one by one, so the copy shares the same String references, but later
     * setter calls on either object do not affect the other; a null argument throws
     * NullPointerException on the first field read.
     */
    public TenantInfo(TenantInfo tenantInfo) {
        userId = tenantInfo.userId;
        userName = tenantInfo.userName;
        userNameEn = tenantInfo.userNameEn;
        tenantId = tenantInfo.tenantId;
        tenantName = tenantInfo.tenantName;
        tenantCode = tenantInfo.tenantCode;
        chatterAvatarKey = tenantInfo.chatterAvatarKey;
        avatarUrl = tenantInfo.avatarUrl;
        badgeCount = tenantInfo.badgeCount;
        isCurrentUser = tenantInfo.isCurrentUser;
        isToCUnRegistered = tenantInfo.isToCUnRegistered;
        userEnv = tenantInfo.userEnv;
        tenantTag = tenantInfo.tenantTag;
    }

    /**
     * Arguments are stored without checks; the order differs from the field declarations, with the
     * user names before tenantId, so positional calls must follow this parameter list.
     */
    public TenantInfo(String userId, String userName, String userNameEn,
                      String tenantId, String tenantName, String tenantCode, String chatterAvatarKey,
                      String avatarUrl, int badgeCount, boolean isCurrentUser, boolean isToCUnRegistered
            , String userEnv, int tenantTag) {
        this.userId = userId;
        this.userName = userName;
        this.userNameEn = userNameEn;
        this.tenantId = tenantId;
        this.tenantName = tenantName;
        this.tenantCode = tenantCode;
        this.chatterAvatarKey = chatterAvatarKey;
        this.avatarUrl = avatarUrl;
        this.badgeCount = badgeCount;
        this.isCurrentUser = isCurrentUser;
        this.isToCUnRegistered = isToCUnRegistered;
        this.userEnv = userEnv;
        this.tenantTag = tenantTag;
    }

    public String getUserId() {
        return userId;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameEn() {
        return userNameEn;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public boolean isToCUnRegistered() {
        return isToCUnRegistered;
    }

    public String getChatterAvatarKey() {
        return chatterAvatarKey;
    }

    public String getUserEnv() {
        return userEnv;
    }

    public void setUserEnv(String userEnv) {
        this.userEnv = userEnv;
    }

    public int getTenantTag() {
        return tenantTag;
    }

    public void setTenantTag(int tenantTag) {
        this.tenantTag = tenantTag;
    }

    @Override
    public String toString() {
        Object[] args = {};
        PatchProxyResult proxy = PatchProxy.proxy(args,this,changeQuickRedirect,false,35447);
        if (proxy.isSupported){
            return ((String) proxy.result);
        }
        // tenantTag is printed inside quotes like the string fields, for example tenantTag='2'.
        return "TenantInfo{" +
                "userId='" + userId + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", tenantName='" + tenantName + '\'' +
                ", userEnv='" + userEnv + '\'' +
                ", tenantTag='" + tenantTag + '\'' +
                '}';
    }
}
