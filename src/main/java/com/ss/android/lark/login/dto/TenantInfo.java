/*
 * Holds one tenant's details: the constructor sets twelve fields, and tenantCode, the only field
 * with a setter, starts as null and can be filled later.
 */
package com.ss.android.lark.login.dto;

/**
 * A tenant the user can switch to, as the tenant module hands it to the login service; envName is
 * the environment (unit) the tenant lives in.
 */
public class TenantInfo {
    private String userId;
    private String name;
    private String enName;
    private String tenantId;
    private String tenantName;
    private String userAvatar;
    private String avatarKey;
    private String iconUrl;
    /**
     * Stored as passed in; no range check, so a negative count is kept.
     */
    private int unreadCount;
    /**
     * Flags as passed by the caller; nothing here changes them after construction.
     */
    private boolean current;
    private boolean customer;
    private String envName;
    /**
     * Not a constructor argument, so it stays null until setTenantCode runs.
     */
    private String tenantCode;

    /**
     * No argument is checked; nulls are stored as given.
     */
    public TenantInfo(String userId, String name, String enName, String tenantId, String tenantName, String userAvatar, String avatarKey, String iconUrl, int unreadCount, boolean current, boolean customer, String envName) {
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
        this.envName = envName;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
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

    public String getAvatarKey() {
        return avatarKey;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isCustomer() {
        return customer;
    }

    public String getEnvName() {
        return envName;
    }

    /** The tenant's short code; set when the switcher knows it, else null. */
    public String getTenantCode() {
        return tenantCode;
    }

    /**
     * The only setter, so tenantCode is the one field that can change after construction.
     */
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
