// Stand-in for the TikTok Open SDK (not served by Maven Central): keeps the registered config and
// hands out an api bound to an Activity. Authorization goes to the TikTok app when one is
// installed on the device (by its package names); otherwise the api says it is not installed.
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;

public class TikTokOpenApiFactory {
    static final String[] PACKAGES = {"com.ss.android.ugc.trill", "com.zhiliaoapp.musically"};
    static final String EXTRA_TYPE = "tiktok_open_type";
    static final String EXTRA_CLIENT_KEY = "tiktok_open_client_key";
    static final String EXTRA_SCOPE = "tiktok_open_scope";
    static final String EXTRA_STATE = "tiktok_open_state";
    static final String EXTRA_CALLER_ENTRY = "tiktok_open_caller_entry";
    static final String EXTRA_CALLER_PACKAGE = "tiktok_open_caller_package";
    static final String EXTRA_AUTH_CODE = "tiktok_open_auth_code";
    static final String EXTRA_ERROR_CODE = "tiktok_open_error_code";
    static final String EXTRA_ERROR_MSG = "tiktok_open_error_msg";

    private static TikTokOpenConfig config;

    public static boolean init(TikTokOpenConfig openConfig) {
        if (openConfig == null || openConfig.clientKey == null || openConfig.clientKey.isEmpty()) {
            return false;
        }
        config = openConfig;
        return true;
    }

    public static TikTokOpenApi create(Activity activity) {
        return new Api(activity);
    }

    private static final class Api implements TikTokOpenApi {
        private final Activity activity;

        Api(Activity activity) {
            this.activity = activity;
        }

        private String installedPackage() {
            PackageManager pm = activity.getPackageManager();
            for (String pkg : PACKAGES) {
                try {
                    pm.getPackageInfo(pkg, 0);
                    return pkg;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            return null;
        }

        @Override
        public boolean isAppInstalled() {
            return installedPackage() != null;
        }

        @Override
        public boolean authorize(Authorization.Request request) {
            String pkg = installedPackage();
            if (pkg == null || config == null) {
                return false;
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, pkg + ".openauthorize.AwemeAuthorizedActivity"));
            intent.putExtra(EXTRA_TYPE, request.getType());
            intent.putExtra(EXTRA_CLIENT_KEY, config.clientKey);
            intent.putExtra(EXTRA_SCOPE, request.scope);
            intent.putExtra(EXTRA_STATE, request.state);
            intent.putExtra(EXTRA_CALLER_ENTRY, request.callerLocalEntry);
            intent.putExtra(EXTRA_CALLER_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IApiEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || extras.getInt(EXTRA_TYPE, 0) != Authorization.Response.TYPE) {
                handler.onErrorIntent(intent);
                return false;
            }
            Authorization.Response response = new Authorization.Response();
            response.authCode = extras.getString(EXTRA_AUTH_CODE);
            response.state = extras.getString(EXTRA_STATE);
            response.errorCode = extras.getInt(EXTRA_ERROR_CODE, 0);
            response.errorMsg = extras.getString(EXTRA_ERROR_MSG);
            handler.onResp(response);
            return true;
        }
    }
}
