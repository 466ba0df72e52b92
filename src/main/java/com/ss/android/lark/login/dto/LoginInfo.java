/*
 * A mutable bean: each field is read and written only through its own getter and setter, and there
 * are no checks, derived values or other logic.
 */
package com.ss.android.lark.login.dto;

import com.ss.lark.signinsdk.account.model.SessionInfo;

import java.util.Map;

/**
 * The signed-in account: user, session token, tenant and sign-in details. AccountManager keeps it
 * as JSON under "key_logininfo", so every field has a getter and a setter.
 */
public class LoginInfo {
    /**
     * String fields other than avatarKey start as null, so an object built without setters returns
     * null from their getters.
     */
    private String userId;
    private String userName;
    private String userNameEn;
    /**
     * Starts as an empty string, unlike the other strings, so getAvatarKey on a fresh object
     * returns "" and not null.
     */
    private String avatarKey = "";
    private String avatarUrl;
    /**
     * Session token of the signed-in account, stored as given.
     */
    private String session;
    private String tenantId;
    private String tenantName;
    private String tenantCode;
    private String tenantIconUrl;
    private String contactPoint;
    private String idpType;
    /**
     * False until setHasPwd is called.
     */
    private boolean hasPwd;
    /**
     * Null until set; the getter hands back the same map object, so changes made through it change
     * this object.
     */
    private Map<String, SessionInfo> sessionInfoMap;

    public String getUserId() {
        return userId;
    }

    /**
     * No validation: a null or empty id is stored as given, as in every other setter.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNameEn() {
        return userNameEn;
    }

    public void setUserNameEn(String userNameEn) {
        this.userNameEn = userNameEn;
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

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTenantIconUrl() {
        return tenantIconUrl;
    }

    public void setTenantIconUrl(String tenantIconUrl) {
        this.tenantIconUrl = tenantIconUrl;
    }

    public String getContactPoint() {
        return contactPoint;
    }

    public void setContactPoint(String contactPoint) {
        this.contactPoint = contactPoint;
    }

    public String getIdpType() {
        return idpType;
    }

    public void setIdpType(String idpType) {
        this.idpType = idpType;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public Map<String, SessionInfo> getSessionInfoMap() {
        return sessionInfoMap;
    }

    /**
     * Keeps the reference passed in, not a copy, so later changes by the caller show here.
     */
    public void setSessionInfoMap(Map<String, SessionInfo> sessionInfoMap) {
        this.sessionInfoMap = sessionInfoMap;
    }
}
