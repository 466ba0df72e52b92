/*
 * Holds the parsed reply of the choose-login-user call, with fastjson mapping each snake_case key
 * to a field: a single session key, a redirect URL, a map of session info keyed by string, and a
 * logout token. Plain getters and setters expose these fields, and any key missing from the reply
 * leaves its field null.
 */
package com.ss.lark.signinsdk.v1.http.account;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.lark.http.model.BaseResponseModel;

import java.util.HashMap;

public class ChooseLoginUserResponse extends BaseResponseModel {

    @JSONField(name = "suite_session_key")
    private String suiteSessionKey;

    @JSONField(name = "redirect_url")
    private String redirectUrl;

    /**
     * The map keys are strings from the reply, and each value is deserialized into a SessionInfo.
     */
    @JSONField(name = "suite_session_keys")
    private HashMap<String, SessionInfo> suiteSessionKeys;

    @JSONField(name = "logout_token")
    private String logoutToken;

    public String getSuiteSessionKey() {
        return suiteSessionKey;
    }

    public void setSuiteSessionKey(String suiteSessionKey) {
        this.suiteSessionKey = suiteSessionKey;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public HashMap<String, SessionInfo> getSuiteSessionKeys() {
        return suiteSessionKeys;
    }

    public void setSuiteSessionKeys(HashMap<String, SessionInfo> suiteSessionKeys) {
        this.suiteSessionKeys = suiteSessionKeys;
    }

    public String getLogoutToken() {
        return logoutToken;
    }

    public void setLogoutToken(String logoutToken) {
        this.logoutToken = logoutToken;
    }

}
