package com.ss.android.vc.entity;

import java.util.Map;

/**
 * A text the server names by key, with the values to fill in.
 */
public class VcI18nKeyInfo implements java.io.Serializable {
    private String key;
    private Map<String, String> params;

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

}
