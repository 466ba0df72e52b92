/*
 * Declares what the notification module needs from the host app: a Context, and foreground state
 * with a listener for changes. It also needs the current user id with an account-change listener,
 * intent creation and the default tab, plus an onReady signal.
 */
package com.ss.android.lark.notification.dependency;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

public interface INotificationModuleDependency {

    public interface IAppStateDependency {

        public interface AppStateChangeListener {
            void onAppStateChanged(boolean isForeground);
        }

        void addAppStateListener(AppStateChangeListener appStateChangeListener);

        boolean isAppForeground();
    }

    public interface ILoginDependency {

        public interface OnAccountChangeListener {
            void onAccountChanged(String userId);
        }

        void addAccountChangeListener(OnAccountChangeListener listener);

        String getUserId();
    }

    public interface IMainDependency {
        /**
         * The data parameter is fastjson's JSONObject, not org.json's, so callers must build it
         * with that library.
         */
        Intent createIntent(Context context, String type, JSONObject data);

        String getDefaultTab();
    }

    Context getContext();

    IAppStateDependency getAppStateDependency();

    ILoginDependency getLoginDependency();

    IMainDependency getMainDependency();

    void onReady();
}
