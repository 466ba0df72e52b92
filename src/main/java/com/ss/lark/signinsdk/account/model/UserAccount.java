/*
 * Bundles what a sign-in leaves behind for one account: the contact point used, the primary
 * session, extra sessions keyed by base URL, the User, an optional logout token and whether a
 * password is set. The three-argument constructor turns a map of transport-layer session objects
 * into this package's SessionInfo entries through attachAdditionSessions. The two-argument form
 * passes null and leaves the map empty.
 */
package com.ss.lark.signinsdk.account.model;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class UserAccount extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String contactPoint;
    private String session;
    /**
     * Starts empty, so getSessionMap is non-null by default; setSessionMap replaces the map with
     * whatever is given, null included.
     */
    private Map<String, SessionInfo> sessionMap = new HashMap<>();
    private User user;
    @Nullable
    private String logoutToken;
    /**
     * Defaults to true until setHasPwd states otherwise.
     */
    private boolean hasPwd = true;

    public UserAccount() {
    }

    public UserAccount(String contactPoint, String session, Map<String, com.ss.lark.signinsdk.v1.http.account.SessionInfo> sessionInfo) {
        this.contactPoint = contactPoint;
        this.session = session;
        attachAdditionSessions(sessionInfo);
    }

    public UserAccount(String contactPoint, String session) {
        this(contactPoint, session, null);
    }

    /**
     * Each key becomes both the map key and the new entry's hostUrl, and null map values are
     * skipped. For example, an entry "u" holding name n and value v adds "u" mapped to
     * SessionInfo("u", n, v).
     */
    private void attachAdditionSessions(Map<String, com.ss.lark.signinsdk.v1.http.account.SessionInfo> sessionInfo) {
        if (PatchProxy.proxy(new Object[]{sessionInfo}, this, changeQuickRedirect, false, 35454).isSupported) return;
        if (sessionInfo == null) return;
        for (String baseUrl : sessionInfo.keySet()) {
            com.ss.lark.signinsdk.v1.http.account.SessionInfo sessionInfoTemp = sessionInfo.get(baseUrl);
            if (sessionInfoTemp == null) continue;
            SessionInfo info = new SessionInfo(baseUrl, sessionInfoTemp.getName(), sessionInfoTemp.getValue());
            sessionMap.put(baseUrl, info);
        }
    }

    public String getContactPoint() {
        return contactPoint;
    }

    public void setContactPoint(String contactPoint) {
        this.contactPoint = contactPoint;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * Returns the live map, so changes the caller makes show up in this account.
     */
    public Map<String, SessionInfo> getSessionMap() {
        return sessionMap;
    }

    public void setSessionMap(Map<String, SessionInfo> sessionMap) {
        this.sessionMap = sessionMap;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Nullable
    public String getLogoutToken() {
        return logoutToken;
    }

    public void setLogoutToken(@Nullable String logoutToken) {
        this.logoutToken = logoutToken;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }
}
