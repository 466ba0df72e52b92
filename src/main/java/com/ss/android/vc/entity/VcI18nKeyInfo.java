package com.ss.android.vc.entity;

import java.util.Map;

/**
 * A text the server names by key, with the values to fill in.
 */
public class VcI18nKeyInfo implements java.io.Serializable {
    private String key;
    private Map<String, String> params;
    /** What tapping the text does; null when it does nothing. */
    private Type type;
    /** The link opened for SCHEME_JUMP. */
    private String jumpScheme;

    /**
     * Where the text leads: a link, the app upgrade, or customer service.
     */
    public enum Type {
        UNKNOWN, SCHEME_JUMP, UPGRADE_JUMP, CUSTOMER_JUMP
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getJumpScheme() {
        return jumpScheme;
    }

    public void setJumpScheme(String jumpScheme) {
        this.jumpScheme = jumpScheme;
    }
}
