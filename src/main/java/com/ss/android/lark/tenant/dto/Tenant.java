/*
 * Serializable holder of a tenant's id, name and icon URL, with a no-argument constructor and
 * setters for filling it field by field; any field never set stays null.
 */
package com.ss.android.lark.tenant.dto;

import java.io.Serializable;

/**
 * A tenant (organisation) as the tenant switcher shows it: its id, name and icon.
 */
public class Tenant implements Serializable {
    private String id;
    private String name;
    private String iconUrl;

    public Tenant() {
    }

    public Tenant(String id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
