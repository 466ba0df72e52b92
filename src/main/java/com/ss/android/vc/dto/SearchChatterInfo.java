/*
 * Adds the chatter's type, tenant id and a registered flag to a search hit; registered starts
 * false and the others null until set.
 */
package com.ss.android.vc.dto;

import com.ss.android.lark.chat.export.entity.chatter.ChatterType;

/**
 * A chatter found by the contact search.
 */
public class SearchChatterInfo extends BaseSearchInfo implements java.io.Serializable {
    private ChatterType chatterType;
    private String tenantId;
    /**
     * Reads false both for an unregistered chatter and for one whose flag was never set.
     */
    private boolean registered;

    public ChatterType getChatterType() {
        return chatterType;
    }

    public void setChatterType(ChatterType chatterType) {
        this.chatterType = chatterType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

}
