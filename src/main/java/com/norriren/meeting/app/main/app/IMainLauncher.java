/*
 * Contract for reaching the main screen: building its launch Intent, opening it on the default or
 * a named tab with extra arguments, and telling whether a given activity or fragment is the main
 * one. MainLauncher implements it.
 */
package com.norriren.meeting.app.main.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface IMainLauncher {
    /**
     * 提供一个启动MainActivity的Intent
     */
    Intent createIntent(Context context, String tab);

    /**
     * 获取默认tab标签
     */
    String getDefaultTab();

    /**
     * 提供打开默认tab的跳转
     */
    void openDefaultTab(Context context);

    /**
     * 打开指定tab
     */
    void openTab(Context context, String tab, Bundle bundle);

    /**
     * main activity判断
     *
     * @return true代表对象为main activity，false则不是
     */
    boolean isMainActivity(Activity context);

    /**
     * main fragment判断
     *
     * @return true代表对象为main fragment，false则不是
     */
    boolean isMainFragment(Fragment fragment);
}
