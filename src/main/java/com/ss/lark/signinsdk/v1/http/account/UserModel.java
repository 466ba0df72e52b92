/*
 * Holds one user entry of the user-list answer. Fastjson fills each field from the snake_case key
 * named in its JSONField, and fills name from a key of the same name. Strings absent from the JSON
 * stay null and flags stay false.
 */
package com.ss.lark.signinsdk.v1.http.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A user of the user-list answer (FetchUserListResponse.users).
 */
public class UserModel implements Serializable {
    /**
     * From user_id.
     */
    @JSONField(name = "user_id")
    private String userId;
    private String name;
    @JSONField(name = "en_name")
    private String enName;
    /**
     * avatar_key and avatar_url both arrive as sent; neither is derived from the other here.
     */
    @JSONField(name = "avatar_key")
    private String avatarKey;
    @JSONField(name = "avatar_url")
    private String avatarUrl;
    /**
     * From tenant_id, the same key name that TenantModel uses.
     */
    @JSONField(name = "tenant_id")
    private String tenantId;
    /**
     * From is_active; false when the key is missing.
     */
    @JSONField(name = "is_active")
    private boolean active;
    /**
     * From is_frozen; defaults to false when absent, so a missing key reads as not frozen.
     */
    @JSONField(name = "is_frozen")
    private boolean frozen;
    /**
     * From user_env, kept as the raw string sent.
     */
    @JSONField(name = "user_env")
    private String userEnv;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public String getUserEnv() {
        return userEnv;
    }

    public void setUserEnv(String userEnv) {
        this.userEnv = userEnv;
    }
}
