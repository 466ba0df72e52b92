/*
 * A host-app registry where callers add and remove ILoginChangeListener instances to hear about
 * login and logout.
 */
package com.ss.android.vc.dependency;

public interface ILoginChangeDependency {

    void addLoginChangeListener(ILoginChangeListener listener);

    void removeLoginChangeListener(ILoginChangeListener listener);

    interface ILoginChangeListener {
        /**
         * true表示登录成功；
         * false表示退出登录。
         */
        void onLoginStatusChangedEvent(boolean isLogin);
    }
}
