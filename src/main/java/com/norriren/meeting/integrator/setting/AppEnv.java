package com.norriren.meeting.integrator.setting;

import android.text.TextUtils;

import com.norriren.meeting.app.AppEnvProvider;
import com.norriren.meeting.integrator.NeoContext;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;

/**
 * Holds the environment the process runs against. BaseProcessInitiator sets it once the login
 * module can tell the saved login paths; every server address of the app is read from here.
 */
public class AppEnv {
    private static final AppEnv INSTANCE = new AppEnv();

    private volatile IEnv env;

    private AppEnv() {
    }

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    public void setEnv(IEnv env) {
        this.env = env;
    }

    public int getEnvType() {
        return env.getEnvType();
    }

    /**
     * The env type number, as the SDK init and the dynamic config take it.
     */
    public int getEnv() {
        return getEnvType();
    }

    public LoginEnvPath getLoginEnvPath() {
        return env == null ? null : env.getLoginEnvPath();
    }

    public void setLoginEnvPath(LoginEnvPath loginEnvPath) {
        env.setLoginEnvPath(loginEnvPath);
    }

    public String getEnvName() {
        LoginEnvPath path = getLoginEnvPath();
        return path == null ? null : path.getEnvName();
    }

    /**
     * The passport server the sign-in server assigned, or the product's own when none is saved.
     */
    public String getPassportHost() {
        LoginEnvPath path = getLoginEnvPath();
        if (path != null && !TextUtils.isEmpty(path.getPassportServiceUrl())) {
            return path.getPassportServiceUrl();
        }
        return ProductEnvWrapper.getPassportUrl();
    }

    /**
     * The base URL that sign-in requests go to.
     */
    public String getSessionToken() {
        return getPassportHost();
    }

    public String getServerUrl() {
        return ProductEnv.primaryUrl;
    }

    /**
     * The sign-in flow saves new login paths (or clears them) before it calls this; the env is
     * built again from what the login module now holds.
     */
    public void onLoginSuccess() {
        setEnv(AppEnvProvider.getEnv(NeoContext.getInstance()));
    }
}
