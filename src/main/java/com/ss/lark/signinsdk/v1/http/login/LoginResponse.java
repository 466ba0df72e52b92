/*
 * Holds the server's login/type reply, mapped from JSON by fastjson through the JSONField names.
 * It carries the session key, whether the account is new, the next step, a cp id, a prompt
 * message, and an ordered map of login service endpoints. LoginService reads it to pick the UI
 * step and to store the account. toString gives a log summary that masks the session key.
 */
package com.ss.lark.signinsdk.v1.http.login;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.BaseResponseModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class LoginResponse extends BaseResponseModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "suite_session_key")
    private String suiteSessionKey;
    @JSONField(name = "is_new_account")
    private boolean isNewAccount;
    @JSONField(name = "next_step")
    private String nextStep;
    @JSONField(name = "cp_id")
    private String cpId;

    @JSONField(name = "prompt_message")
    private String promptMessage;

    /**
     * LinkedHashMap keeps entries in insertion order. Each value gives the service URLs and root
     * domain for one entry.
     */
    @JSONField(name = "login_service_data")
    private LinkedHashMap<String, LoginServiceDataBean> loginServiceData;

    public String getSuiteSessionKey() {
        return suiteSessionKey;
    }

    public void setSuiteSessionKey(String suiteSessionKey) {
        this.suiteSessionKey = suiteSessionKey;
    }

    public boolean isNewAccount() {
        return isNewAccount;
    }

    public void setNewAccount(boolean newAccount) {
        isNewAccount = newAccount;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    public LinkedHashMap<String, LoginServiceDataBean> getLoginServiceData() {
        return loginServiceData;
    }

    public void setLoginServiceData(LinkedHashMap<String, LoginServiceDataBean> loginServiceData) {
        this.loginServiceData = loginServiceData;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37327);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the next step, cp id, new-account flag and a masked session key are printed; the
        // prompt message and service data are left out.
        StringBuilder tmp = new StringBuilder();
        tmp.append("next_step:").append(nextStep);
        tmp.append(", cp_id:").append(cpId);
        tmp.append(", is_new_account:").append(isNewAccount);

        tmp.append(", suite_session_key:");
        // TextUtils.isEmpty is true for both null and empty, so this branch prints "null" for a
        // null key and nothing for an empty one.
        if (TextUtils.isEmpty(suiteSessionKey)) {
            tmp.append(suiteSessionKey == null ? "null" : "");
        } else {
            int sessionKeyLen = suiteSessionKey.length();
            // Keys longer than four characters keep their first two and last two characters:
            // "abcdef12" prints as "ab***12". Keys of four or fewer characters print only "***",
            // so none of their characters show.
            if (sessionKeyLen > 4) {
                tmp.append(suiteSessionKey.substring(0, 2)).append("***").append(suiteSessionKey.substring(sessionKeyLen - 2));
            } else {
                tmp.append("***");
            }
        }

        return tmp.toString();
    }

    /**
     * Endpoints for one login service entry; it is Serializable so it can travel inside the
     * Serializable UILoginResponse.
     */
    public static final class LoginServiceDataBean implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        @JSONField(name = "passport_service_url")
        private String passportServiceUrl;
        @JSONField(name = "device_service_url")
        private String deviceServiceUrl;
        @JSONField(name = "captcha_service_url")
        private String captchaServiceUrl;
        @JSONField(name = "root_domain")
        private String rootDomain;

        public String getPassportServiceUrl() {
            return passportServiceUrl;
        }

        public void setPassportServiceUrl(String passportServiceUrl) {
            this.passportServiceUrl = passportServiceUrl;
        }

        public String getDeviceServiceUrl() {
            return deviceServiceUrl;
        }

        public void setDeviceServiceUrl(String deviceServiceUrl) {
            this.deviceServiceUrl = deviceServiceUrl;
        }

        public String getCaptchaServiceUrl() {
            return captchaServiceUrl;
        }

        public void setCaptchaServiceUrl(String captchaServiceUrl) {
            this.captchaServiceUrl = captchaServiceUrl;
        }

        public String getRootDomain() {
            return rootDomain;
        }

        public void setRootDomain(String rootDomain) {
            this.rootDomain = rootDomain;
        }
    }
}
