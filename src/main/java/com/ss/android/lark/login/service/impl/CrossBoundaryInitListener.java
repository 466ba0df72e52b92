/*
 * Handles the result of fetching cross-boundary sessions. On success, the sessions are stored in
 * the current login info, but only if it holds none yet, and one cookie per session is written to
 * the shared HTTP client's cookie jar. The login info is then saved and the map is passed on to
 * sessionCallback. On error, the result is logged and passed on to sessionCallback. In both cases
 * sessionCallback is only called when it is set.
 */
package com.ss.android.lark.login.service.impl;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.http.LarkHttpClient;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.sdk.Log;
import com.ss.android.util.CollectionUtils;
import com.ss.lark.signinsdk.account.model.SessionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 跨网络拉取完成后的监听器
 */
public class CrossBoundaryInitListener implements IGetDataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IGetDataCallback<Map<String, SessionInfo>> sessionCallback;

    @Override
    public void onSuccess(Object sessions) {
        // This is an unchecked cast, so an argument that is not a Map throws ClassCastException
        // here.
        handleSessions((Map<String, SessionInfo>) sessions);
    }

    public void handleSessions(Map<String, SessionInfo> map) {
        // When PatchProxy reports the call as supported, it has handled it and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 13637).isSupported) {
            return;
        }
        // An empty map is only logged and processing goes on, so sessionCallback still receives
        // it.
        if (CollectionUtils.isEmpty(map)) {
            Log.e("CrossBoundaryListener", "get cross boundary sessions error!");
        }
        LoginInfo info = AccountManager.getInstance().getLoginInfo();
        // Sessions already stored are never overwritten. The map is stored, and cookies are
        // written, only when login info exists and its session map counts as empty.
        if (info != null && CollectionUtils.isEmpty(info.getSessionInfoMap())) {
            info.setSessionInfoMap(map);
            if (map != null) {
                saveCookies(map);
            }
        }
        // This runs whichever branch was taken above, so the login info is saved even when nothing
        // changed.
        AccountManager.getInstance().saveLoginInfo(info);
        if (sessionCallback != null) {
            sessionCallback.onSuccess(map);
        }
    }

    private void saveCookies(Map<String, SessionInfo> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 13638).isSupported) {
            return;
        }
        CookieJar manager = LarkHttpClient.getClient().cookieJar();
        HttpUrl url = HttpUrl.parse(LoginModule.getDependency().getUserId());
        List<Cookie> cookies = new ArrayList<>();
        // Map keys are not used. Each non-null SessionInfo gives one cookie with path "/", its
        // host as the domain and its session name and value. For example, two sessions on two
        // hosts give two cookies.
        for (String key : map.keySet()) {
            SessionInfo sessionInfo = map.get(key);
            if (sessionInfo == null) {continue;}
            Cookie.Builder builder = new Cookie.Builder();
            builder.domain(sessionInfo.getHostUrl()).path("/").httpOnly()
                    .expiresAt(253402300799999L)
                    .name(sessionInfo.getSessionName())
                    .value(sessionInfo.getSession());
            Cookie cookie = builder.build();
            Log.i("CrossBoundaryListener", "save cross boundary cookie domain = " + sessionInfo.getHostUrl() + " name = " + sessionInfo.getSessionName());
            cookie.persistent();
            cookies.add(cookie);
        }
        // All the cookies are handed to the cookie jar in a single call, against the url parsed
        // above.
        manager.saveFromResponse(url, cookies);
    }

    @Override
    public void onError(@NonNull ErrorResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13639).isSupported) {
            return;
        }
        Log.e("CrossBoundaryListener", "get cross boundary sessions error! \n" + result.toString());
        if (sessionCallback != null) {
            sessionCallback.onError(result);
        }
    }
}
