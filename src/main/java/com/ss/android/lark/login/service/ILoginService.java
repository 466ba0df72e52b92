/*
 * Declares the app's login entry points: starting login flows, logging in with a token, logging
 * out with a callback, fetching a session for a tenant, and telling listeners about login
 * environment changes.
 */
package com.ss.android.lark.login.service;

import android.app.Activity;
import android.content.Context;

import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.login.dto.SessionResult;
import com.ss.android.lark.login.dto.TenantInfo;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;
import com.ss.lark.signinsdk.base.callback.ILogoutCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ILoginService {
    public interface IDialogActionCallback {
    }

    public interface ILoginEnvChangeListener {
        void onLoginEnvChanged(boolean changed);
    }

    /**
     * SOURCE retention keeps this annotation out of class files, so only its two int constants,
     * USER and EXTERNAL, remain usable at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginSource {
        int EXTERNAL = 1;
        int USER = 0;
    }

    void loginWithToken(Activity activity, String token);

    void startLogin(Context context);

    void startNeoLogin(Context context, NeoMainLoginParam neoMainLoginParam);

    void login(Context context, boolean flag);

    void logout(Context context, boolean flag, String message, ILogoutCallback logoutCallback);

    void logoutWithCallback(Context context, boolean flag, String message, ILogoutCallback logoutCallback);

    /**
     * The SessionResult comes back through the callback, not as a return value.
     */
    void fetchSession(TenantInfo tenantInfo, String tenantDomain, IGetDataCallback<SessionResult> callback);

    void addLoginEnvChangeListener(ILoginEnvChangeListener iLoginEnvChangeListener);

    LoginEnvPath getLoginEnvPath(Context context);
}
