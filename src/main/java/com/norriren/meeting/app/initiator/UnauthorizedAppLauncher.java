/*
 * Implements IAppLauncher with a minimal startup. onAppCreate sets up logging, SpInit,
 * BfdIssueTracker, the WebView data directory suffix, the main module and InitLibrarianTask, in
 * that order. onAppResume registers status-bar styling for the base module and sets the WebView
 * suffix again on Android P and later. onAppStart and onAppStop do nothing.
 */
package com.norriren.meeting.app.initiator;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.jaeger.library.StatusBarUtil;
import com.norriren.meeting.app.task.InitBaseComponentTask;
import com.norriren.meeting.app.task.InitLibrarianTask;
import com.norriren.meeting.app.task.PreloadModuleTask;
import com.norriren.meeting.app.task.base.IAppLauncher;
import com.norriren.meeting.integrator.provider.MainModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.SpConfig;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.base.BaseModuleDependency;
import com.ss.android.util.ProcessUtil;
import com.ss.android.util.RomUtils;

public class UnauthorizedAppLauncher implements IAppLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.norriren.meeting.app.task.base.IAppLauncher
    public void onAppStart(Context context) {
    }

    @Override // com.norriren.meeting.app.task.base.IAppLauncher
    public void onAppStop(Context context) {
    }

    /**
     * On Android P and later, each process that uses WebView needs its own data directory.
     * Non-main processes take their process name as the suffix, and the main process keeps the
     * default directory.
     */
    public void setWebViewDataSuffix(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7526).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessUtil.getProcessName(context);
            if (!ProcessUtil.isMainProcess(context)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Supplies the value returned by the lambda passed to SpInit in onAppCreate.
     */
    private static String emptyString() {
        return "";
    }

    @Override // com.norriren.meeting.app.task.base.IAppLauncher
    public void onAppCreate(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7525).isSupported) {
            return;
        }
        InitBaseComponentTask.initLog(context);
        // The supplier given to SpInit yields the empty string on every call.
        SpInit.init(context, () -> emptyString(), new SpConfig(1));
        PreloadModuleTask.BfdIssueTracker.init(context);
        // setDataDirectorySuffix only takes effect if it is called before the process first uses
        // WebView, which is why it runs during create.
        setWebViewDataSuffix(context);
        // Called only to obtain the main module; the returned object is discarded.
        MainModuleProvider.getMainModule();
        new InitLibrarianTask().launch(context);
    }

    @Override // com.norriren.meeting.app.task.base.IAppLauncher
    public void onAppResume(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7527).isSupported) {
            // This runs on every resume, so a new dependency object is built and registered each
            // time.
            BaseModuleDependency.setDependency(new BaseModuleDependency.IDependency() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ss.android.lark.base.BaseModuleDependency.IDependency
                public void setLightStatusBar(Activity activity, int color) {
                    // The bar is recoloured only when RomUtils reports that switching to light
                    // mode succeeded; otherwise the colour is left unchanged.
                    if (!PatchProxy.proxy(new Object[]{activity, new Integer(color)}, this, changeQuickRedirect, false, 7528).isSupported && RomUtils.setLightStatusBar(activity, activity.getWindow())) {
                        StatusBarUtil.setColor(activity, color);
                    }
                }

                @Override // com.ss.android.lark.base.BaseModuleDependency.IDependency
                public void setDarkStatusBar(Activity activity, int color) {
                    if (!PatchProxy.proxy(new Object[]{activity, new Integer(color)}, this, changeQuickRedirect, false, 7529).isSupported && RomUtils.setDarkStatusBar(activity, activity.getWindow())) {
                        StatusBarUtil.setColor(activity, color);
                    }
                }
            });
            // Sets the process name as the suffix here without the main-process check that
            // setWebViewDataSuffix applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(ProcessUtil.getProcessName(context));
            }
        }
    }
}
