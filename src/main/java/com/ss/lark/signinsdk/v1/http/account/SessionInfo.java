package com.ss.lark.signinsdk.v1.http.account;

import java.io.Serializable;

/**
 * One extra session of a login answer (suite_session_keys): the cookie name and value to use for a
 * service base URL.
 */
public class SessionInfo implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
