package com.norriren.meeting.integrator.setting;

import com.ss.lark.signinsdk.account.model.LoginEnvPath;

/**
 * One server environment of the app: its type number (1 production, 2 test, 3 staging,
 * 4 pre-release, 5 oversea, 6 oversea staging) and the login paths the sign-in server gave it.
 */
public interface IEnv {
    int getEnvType();

    void setLoginEnvPath(LoginEnvPath loginEnvPath);

    LoginEnvPath getLoginEnvPath();

    boolean isConfigComplete();

    void clearConfig();
}
