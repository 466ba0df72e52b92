/*
 * Carries one account's row data for a tenant list: user and tenant IDs, display names, avatar and
 * icon data, an unread count, and flags for the current account and for customer status. The
 * constructor fills every field. Afterwards only the unread count and the user environment can
 * change, through their setters, which TenantDataCache calls when it refreshes counts or replaces
 * an entry.
 */
package com.ss.android.lark.tenant.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TenantInfo {
    /**
     * Static redirect passed to PatchProxy.proxy in toString; when the proxy reports the call as
     * supported, its result is returned instead of the string built below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean current = false;
    private boolean customer;
    private int unreadCount;
    private String avatarKey;
    private String iconUrl;
    private String userId;
    private String name;
    private String enName;
    private String tenantId;
    private String tenantName;
    private String userAvatar;
    private String userEnv;

    /**
     * Eight String parameters come first in a fixed order, so callers must not swap userAvatar,
     * avatarKey and iconUrl; TenantPreviewPacker always passes 0 for unreadCount.
     */
    public TenantInfo(String userId, String name, String enName, String tenantId, String tenantName, String userAvatar,
                      String avatarKey, String iconUrl, int unreadCount, boolean current, boolean customer,
                      String userEnv) {
        this.userId = userId;
        this.name = name;
        this.enName = enName;
        this.tenantId = tenantId;
        this.tenantName = tenantName;
        this.userAvatar = userAvatar;
        this.avatarKey = avatarKey;
        this.iconUrl = iconUrl;
        this.unreadCount = unreadCount;
        this.current = current;
        this.customer = customer;
        this.userEnv = userEnv;
    }

    public String getUserId() {
        return userId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isCurrent() {
        return current;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public boolean isCustomer() {
        return customer;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public String getUserEnv() {
        return userEnv;
    }

    public void setUserEnv(String userEnv) {
        this.userEnv = userEnv;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15739);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Only the IDs, tenant name and userEnv are printed; for example, a null userEnv and an
        // empty tenant name give TenantInfo{userId='u1', tenantId='t1', tenantName='',
        // userEnv='null'}.
        return "TenantInfo{" +
                "userId='" + userId + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", tenantName='" + tenantName + '\'' +
                ", userEnv='" + userEnv + '\'' +
                '}';
    }
}
