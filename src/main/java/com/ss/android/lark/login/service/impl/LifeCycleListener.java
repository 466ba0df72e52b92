/*
 * Forwards the sign-in screens' create, resume and pause events to Statistics with the same
 * context. Start, stop and destroy do nothing.
 */
package com.ss.android.lark.login.service.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.statistics.Statistics;
import com.ss.lark.signinsdk.base.activity.IActivityLifeCycle;

public class LifeCycleListener implements IActivityLifeCycle {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor is package-private, so instances come only from this package.
     */
    LifeCycleListener() {}

    @Override
    public void onCreate(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13652).isSupported) {
            return;
        }
        Statistics.onCreate(context);
    }

    @Override
    public void onResume(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13653).isSupported) {
            return;
        }
        Statistics.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13654).isSupported) {
            return;
        }
        Statistics.onPause(context);
    }

    /**
     * Start, stop and destroy make no Statistics call, so only create, resume and pause are
     * reported.
     */
    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onStop(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }
}
