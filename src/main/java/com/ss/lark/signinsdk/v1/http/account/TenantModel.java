/*
 * Fastjson maps the snake_case keys of a tenant entry onto these fields through JSONField; name
 * needs no mapping because its key matches the field name.
 */
package com.ss.lark.signinsdk.v1.http.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A tenant of the user-list answer (FetchUserListResponse.tenants).
 */
public class TenantModel implements Serializable {
    /**
     * From tenant_id; a key absent from the JSON leaves this and every other string field null.
     */
    @JSONField(name = "tenant_id")
    private String tenantId;
    private String name;
    /**
     * From icon_url, kept as the raw string sent.
     */
    @JSONField(name = "icon_url")
    private String iconUrl;
    /**
     * From tenant_code, held apart from tenantId because the answer sends both.
     */
    @JSONField(name = "tenant_code")
    private String tenantCode;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
