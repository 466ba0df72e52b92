/*
 * Serializable result pairing a session token with SessionInfo entries keyed by string.
 */
package com.ss.android.lark.login.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.lark.signinsdk.account.model.SessionInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SessionResult implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fields are package-private, so classes in this package can set them without going through
     * the setters.
     */
    String token;

    /**
     * Only the no-argument constructor gives an empty HashMap; the other constructor and the
     * setter keep the given map reference, so the map may be null or shared with the caller.
     * Serializing needs every SessionInfo value to be serializable.
     */
    Map<String, SessionInfo> sessionInfoMap = new HashMap<>();

    public SessionResult() {
    }

    public SessionResult(String token, Map<String, SessionInfo> sessionInfoMap) {
        this.token = token;
        this.sessionInfoMap = sessionInfoMap;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, SessionInfo> getSessionInfoMap() {
        return sessionInfoMap;
    }

    public void setSessionInfoMap(Map<String, SessionInfo> sessionInfoMap) {
        this.sessionInfoMap = sessionInfoMap;
    }

}
