/*
 * Process entry point that chooses a launcher from the authorization state and forwards each
 * application stage to it. attachBaseContext initializes storage and creates the launcher,
 * onCreate calls onAppStart and onAppResume around super.onCreate, and onTerminate calls
 * onAppStop. The stages share the appLauncher field, so attachBaseContext must run before the
 * others. Service binding and receiver registration are wrapped so that exceptions are logged and
 * not thrown to the caller.
 */
package com.norriren.meeting.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;

import com.bytedance.apm.agent.v2.instrumentation.AppAgent;
import com.norriren.meeting.app.initiator.AppLauncher;
import com.norriren.meeting.app.initiator.UnauthorizedAppLauncher;
import com.norriren.meeting.app.task.base.IAppLauncher;
import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.integrator.provider.AuthorizedModuleProvider;
import com.norriren.meeting.statistics.monitor.NeoLaunchToLogin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.SpConfig;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.log.Log;

public class NeoApplication extends NeoContext {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set once in attachBaseContext and used by onCreate and onTerminate.
   */
  private IAppLauncher appLauncher;

  public NeoApplication() {
    // The constructor only emits a matching begin and end trace mark for "<init>" and does no work
    // in between.
    AppAgent.onTrace("<init>", true);
    AppAgent.onTrace("<init>", false);
  }

  @Override
  public void attachBaseContext(Context base) {
    AppAgent.onTrace("attachBaseContext", true);
    if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 7476).isSupported) {
      // The early-return path also closes the trace mark, so each begin mark has an end mark.
      AppAgent.onTrace("attachBaseContext", false);
      return;
    }
    //启动统计
    super.attachBaseContext(base);
    // Runs after super.attachBaseContext, so the base context is already attached when the launch
    // statistics start.
    NeoLaunchToLogin.onAppAttach();

    // Storage is initialized before the authorization check and before the launcher's onAppCreate
    // runs; the default key comes from getSpDefaultKey through a method reference.
    SpInit.init(this, NeoApplication::getSpDefaultKey, new SpConfig(1));
    // Authorization is checked once per process start; the chosen launcher is kept for the life of
    // the process.
    if (AuthorizedModuleProvider.getAuthorizationModule().isAuthorized()) {
      appLauncher = new AppLauncher();
    } else {
      appLauncher = new UnauthorizedAppLauncher();
    }
    appLauncher.onAppCreate(base);
    AppAgent.onTrace("attachBaseContext", false);
  }

  @Override
  public void onCreate() {
    AppAgent.onTrace("onCreate", true);
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7477).isSupported) {
      AppAgent.onTrace("onCreate", false);
      return;
    }
    // Launcher work is split around the framework call: onAppStart runs before super.onCreate and
    // onAppResume after it.
    appLauncher.onAppStart(this);
    super.onCreate();
    appLauncher.onAppResume(this);
    AppAgent.onTrace("onCreate", false);
  }

  @Override
  public void onTerminate() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7478).isSupported) {
      return;
    }
    appLauncher.onAppStop(this);
    super.onTerminate();
  }

  @Override
  public void unbindService(ServiceConnection conn) {
    if (PatchProxy.proxy(new Object[]{conn}, this, changeQuickRedirect, false, 7479).isSupported) {
      return;
    }
    Log.i("NeoApplication", "unbindService");
    // Exceptions from unbinding are printed and logged, not rethrown, so the caller carries on.
    try {
      super.unbindService(conn);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("NeoApplication", "unbindService Exception");
    }
  }

  @Override
  public boolean bindService(Intent service, ServiceConnection conn, int flags) {
    // The int flags are boxed into the argument array passed to the patch proxy.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{service, conn, new Integer(flags)}, this,
        changeQuickRedirect, false, 7480);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    Log.i("NeoApplication", "bindService");
    try {
      // If binding throws, the exception is logged and false is returned below, the same result a
      // caller sees when a bind fails.
      return super.bindService(service, conn, flags);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("NeoApplication", "bindService Exception");
    }
    return false;
  }

  @Override
  public void unregisterReceiver(BroadcastReceiver receiver) {
    if (PatchProxy.proxy(new Object[]{receiver}, this, changeQuickRedirect, false, 7481).isSupported) {
      return;
    }
    try {
      // Exceptions from unregistering are logged and swallowed.
      super.unregisterReceiver(receiver);
    } catch (Exception e1) {
      Log.e("NeoApplication", e1);
      e1.printStackTrace();
    }
  }

  @Override
  public Intent registerReceiver(final BroadcastReceiver receiver, final IntentFilter filter) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{receiver, filter}, this, changeQuickRedirect, false,
        7482);
    if (result.isSupported) {
      return (Intent) result.result;
    }
    try {
      // If registration throws, the error is logged and null is returned below, the same value the
      // platform returns when no sticky broadcast matches the filter.
      return super.registerReceiver(receiver, filter);
    } catch (Exception e) {
      Log.e("NeoApplication", "registerReceiver error", e, true);
    }
    return null;
  }

  /**
   * Key supplier handed to SpInit in attachBaseContext.
   */
  private static String getSpDefaultKey() {
    return "";
  }
}
