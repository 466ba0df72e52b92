/*
 * Initiator for the main process, which extends the base stages. onAttach adds a preload task
 * after the base attach tasks. onPostCreate first sets the offline-package client and then runs
 * the base post-create. It then initializes session-expiry handling and the IM logger dependency,
 * launches fourteen feature tasks, and finally starts a milestone handler built from the main
 * module's dependency. The milestoneHandler field is created only at the end of onPostCreate.
 */
package com.norriren.meeting.app.initiator;

import android.app.Application;
import android.content.Context;

import com.bytedance.ies.geckoclient.GeckoClient;
import com.norriren.component.dybrid.offlineresource.GeckoResourceCore;
import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.dependency.IMainModuleDependency;
import com.norriren.meeting.app.task.InitAppFlyerTask;
import com.norriren.meeting.app.task.InitAppGlobalConfigTask;
import com.norriren.meeting.app.task.InitHotfixModuleTask;
import com.norriren.meeting.app.task.InitImSdkTask;
import com.norriren.meeting.app.task.InitImageModuleTask;
import com.norriren.meeting.app.task.InitLoginStatusTask;
import com.norriren.meeting.app.task.InitMonitorTask;
import com.norriren.meeting.app.task.InitOkHttpTask;
import com.norriren.meeting.app.task.InitSignInSdkTask;
import com.norriren.meeting.app.task.InitUserAgentTask;
import com.norriren.meeting.app.task.InitVideoChatTask;
import com.norriren.meeting.app.task.InitWebModuleTask;
import com.norriren.meeting.app.task.LogCleanTask;
import com.norriren.meeting.app.task.PreloadModuleTask;
import com.norriren.meeting.app.task.base.InitOfflinePushTask;
import com.norriren.meeting.integrator.ImSdkInit;
import com.norriren.meeting.integrator.SessionExpiredProcessor;
import com.norriren.meeting.integrator.provider.MainModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;

import mainscheduler.MilestoneHandler;

/**
 * 主进程初始化
 */
public class MainProcessInitiator extends BaseProcessInitiator {
  public static ChangeQuickRedirect changeQuickRedirect;

  String dynamicDomainKey = "dynamicDomain";
  private MilestoneHandler milestoneHandler;


  @Override
  public void onAttach(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7495).isSupported) {
      return;
    }
    super.onAttach(context);
    // Added after super.onAttach, so the base attach tasks are already queued and launched before
    // the preload task.
    taskScheduler.addTask(new PreloadModuleTask())
        .launchAll(context);
  }

  @Override
  public void onPostCreate(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7496).isSupported) {
      return;
    }
    // The offline packages' client is set before the base tasks pull the settings: their URL
    // mapping asks it to fetch the packages.
    GeckoResourceCore.setGeckoClient(new GeckoClient(context));
    super.onPostCreate(context);
    Log.i("MainProcessInitiator", "afterOnCreate");
    // Session-expiry handling is set up after the base post-create tasks and the locale receiver.
    SessionExpiredProcessor.getInstance().init(context);

    //日志初始
    ImSdkInit imSdkInit = new ImSdkInit();
    // The logger dependency is wired before the task batch below, which includes the IM SDK task.
    imSdkInit.initLoggerDependency();

    //启动任务调度
    taskScheduler.addTask(new InitHotfixModuleTask())
        .addTask(new InitUserAgentTask())
        .addTask(new InitOkHttpTask())
        .addTask(new InitImSdkTask())
        .addTask(new InitLoginStatusTask())
        .addTask(new InitSignInSdkTask())
        .addTask(new InitMonitorTask())
        .addTask(new InitOfflinePushTask())
        .addTask(new InitAppGlobalConfigTask())
        .addTask(new InitImageModuleTask())
        .addTask(new InitVideoChatTask())
        .addTask(new InitWebModuleTask())
        .addTask(new InitAppFlyerTask())
        .addTask(new LogCleanTask())
        .launchAll(context);

    // Called only for its effect; the return value is dropped, and the call comes before
    // MainModule.getDependency is read.
    MainModuleProvider.getMainModule();
    IMainModuleDependency dependency = MainModule.getDependency();
    milestoneHandler = new MilestoneHandler(dependency);
    // The cast requires an Application; NeoApplication passes itself when onCreate reaches this
    // stage.
    milestoneHandler.init((Application) context);
  }
}
