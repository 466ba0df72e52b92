/*
 * Serializable value holding one session credential: the host URL it belongs to, the session's
 * name and its value. UserAccount builds these keyed by base URL. The two-argument constructor
 * leaves sessionName null, and the no-argument one leaves all three fields null for later setters.
 */
package com.ss.lark.signinsdk.account.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SessionInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String hostUrl;
    private String sessionName;
    private String session;

    public SessionInfo(String hostUrl, String sessionName, String session) {
        this.hostUrl = hostUrl;
        this.sessionName = sessionName;
        this.session = session;
    }


    public SessionInfo(String hostUrl, String session) {
        this.hostUrl = hostUrl;
        this.session = session;
    }

    public SessionInfo() {
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
