/*
 * Base for environments: holds one replaceable LoginEnvPath that can be checked for completeness
 * and blanked in place, leaving subclasses to supply the type code.
 */
package com.norriren.meeting.integrator.setting;

import android.text.TextUtils;

import com.ss.lark.signinsdk.account.model.LoginEnvPath;

public abstract class AbstractEnv implements IEnv {
    protected LoginEnvPath path;
    public AbstractEnv(LoginEnvPath path) {
        this.path = path;
    }

    @Override
    public void setLoginEnvPath(LoginEnvPath loginEnvPath) {
        this.path = loginEnvPath;
    }

    /**
     * True only when a path is set and its passport URL, device URL, root domain and env name are
     * all non-empty; the captcha URL is not checked.
     */
    public boolean isConfigComplete() {
        if (path == null) {
            return false;
        }
        String passportServiceUrl = path.getPassportServiceUrl();
        String deviceServiceUrl = path.getDeviceServiceUrl();
        String rootDomain = path.getRootDomain();
        String envName = path.getEnvName();
        return !TextUtils.isEmpty(passportServiceUrl) &&
                !TextUtils.isEmpty(deviceServiceUrl) &&
                !TextUtils.isEmpty(rootDomain) &&
                !TextUtils.isEmpty(envName);
    }

    /**
     * Blanks the fields on the held object in place, so every holder of that same LoginEnvPath
     * sees the empty values; a null path is left alone.
     */
    public void clearConfig() {
        if (path != null) {
            path.setCaptchaServiceUrl("");
            path.setDeviceServiceUrl("");
            path.setPassportServiceUrl("");
            path.setRootDomain("");
            path.setEnvName("");
        }
    }

    public LoginEnvPath getLoginEnvPath() {
        return this.path;
    }
}
