package com.norriren.meeting.integrator.module;

import android.app.Activity;
import android.content.Context;

import com.jaeger.library.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.base.BaseModuleDependency;
import com.ss.android.util.RomUtils;

/**
 * Tells the base activities how to colour the status bar: the colour is applied only when the ROM
 * could switch the bar's icons to the wanted light or dark mode.
 */
public class BaseModuleDependencyInitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseModuleDependencyInitor() {
    }

    public static void initDependency(Context context) {
        BaseModuleDependency.setDependency(new BaseModuleDependency.IDependency() {
            @Override
            public void setLightStatusBar(Activity activity, int color) {
                if (RomUtils.setLightStatusBar(activity, activity.getWindow())) {
                    StatusBarUtil.setColor(activity, color);
                }
            }

            @Override
            public void setDarkStatusBar(Activity activity, int color) {
                if (RomUtils.setDarkStatusBar(activity, activity.getWindow())) {
                    StatusBarUtil.setColor(activity, color);
                }
            }
        });
    }
}
