/*
 * Shared startup sequence for a process. onAttach initializes the issue tracker, sets the WebView
 * data directory suffix and launches five base tasks. onPreCreate launches a wait task built from
 * the storage and module-dependency task classes, then sets the environment, the preview check and
 * the common app log. onPostCreate launches the crash monitor and base feature tasks and registers
 * a locale receiver, which onDestroy unregisters. Subclasses call super and then add their own
 * tasks to the same scheduler.
 */
package com.norriren.meeting.app.initiator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.webkit.WebView;

import com.norriren.meeting.app.AppEnvProvider;
import com.norriren.meeting.app.task.InitAsyncAppLinkTask;
import com.norriren.meeting.app.task.InitBaseComponentTask;
import com.norriren.meeting.app.task.InitBaseFeatureTask;
import com.norriren.meeting.app.task.InitCrashMonitorTask;
import com.norriren.meeting.app.task.InitLibrarianTask;
import com.norriren.meeting.app.task.ModuleDependencyInitorTask;
import com.norriren.meeting.app.task.PreloadModuleTask;
import com.norriren.meeting.app.task.SpInitorTask;
import com.norriren.meeting.app.task.WaitNecessaryTask;
import com.norriren.meeting.app.task.base.AppLauncherTaskScheduler;
import com.norriren.meeting.integrator.applog.AppLogInitor;
import com.norriren.meeting.integrator.setting.AppEnv;
import com.norriren.meeting.integrator.setting.LocaleChangeReceiver;
import com.norriren.meeting.utils.BaseDidHack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.ProcessUtil;

/**
 * 应用初始化基类
 */
public class BaseProcessInitiator implements IProcessInitor {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * A single scheduler used by every stage; subclasses in this package add tasks to it directly.
   */
  final AppLauncherTaskScheduler taskScheduler = new AppLauncherTaskScheduler();

  /**
   * Assigned in onPostCreate; onDestroy unregisters it, so onDestroy relies on onPostCreate having
   * run.
   */
  private BroadcastReceiver localeReceiver;

  @Override
  public void onAttach(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7487).isSupported) {
      return;
    }
    // The issue tracker is initialized before the WebView setup and before any scheduled task is
    // launched.
    PreloadModuleTask.BfdIssueTracker.init(context);
    // Runs before any task is launched, since the WebView data directory suffix has to be set
    // before a WebView is first created in the process.
    setWebViewDataSuffix(context);
    taskScheduler.addTask(new InitBaseComponentTask())
        .addTask(new SpInitorTask())
        .addTask(new ModuleDependencyInitorTask())
        .addTask(new InitLibrarianTask())
        .addTask(new InitAsyncAppLinkTask())
        .launchAll(context);
  }

  @Override
  public void onPreCreate(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7488).isSupported) {
      return;
    }
    // The wait task is given the classes of two tasks launched in onAttach, and it is launched
    // before the environment lookup and log setup below.
    WaitNecessaryTask waitNecessaryTask = new WaitNecessaryTask();
    waitNecessaryTask.addTask(SpInitorTask.class)
        .addTask(ModuleDependencyInitorTask.class);

    taskScheduler.addTask(waitNecessaryTask).launchAll(context);

    // The environment must be set before the preview check below is used, because isPreviewEnv
    // reads its type.
    AppEnv.getInstance().setEnv(AppEnvProvider.getEnv(context));
    // The lambda calls isPreviewEnv on each use, so it reflects the environment at call time, not
    // at setup.
    BaseDidHack.dependency = () -> isPreviewEnv();
    //公共日志
    AppLogInitor.init(context);
  }

  private static boolean isPreviewEnv() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7492);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // True only when AppEnv's type code equals 3.
    return AppEnv.getInstance().getEnvType() == 3;
  }

  @Override
  public void onPostCreate(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7489).isSupported) {
      return;
    }
    taskScheduler.addTask(new InitCrashMonitorTask())
        .addTask(new InitBaseFeatureTask())
        .launchAll(context);

    //监听系统语言
    localeReceiver = new LocaleChangeReceiver();
    // Registered on the context passed in; onDestroy unregisters the same receiver object.
    context.registerReceiver(localeReceiver, new IntentFilter("android.intent.action.LOCALE_CHANGED"));
  }

  @Override
  public void onDestroy(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7490).isSupported) {
      return;
    }
    context.unregisterReceiver(localeReceiver);
  }

  public void setWebViewDataSuffix(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7491).isSupported) {
      return;
    }
    // WebView.setDataDirectorySuffix exists only from API 28 (P); on older versions nothing is
    // done.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      final String processName = ProcessUtil.getProcessName(context);
      // Only secondary processes get a suffix, namely their process name, so each one uses its own
      // WebView data directory and the main process keeps the default one.
      if (!ProcessUtil.isMainProcess(context)) {
        WebView.setDataDirectorySuffix(processName);
      }
    }
  }


}
