/*
 * Builds the runtime environment object. getEnv asks the login module's login service for the
 * environment path it holds for the given context and wraps that path in a new ProductEnv. A patch
 * registered for the method can return its own IEnv instead.
 */
package com.norriren.meeting.app;

import android.content.Context;
import android.support.annotation.NonNull;

import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.norriren.meeting.integrator.setting.IEnv;
import com.norriren.meeting.integrator.setting.ProductEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;

public class AppEnvProvider {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Private constructor: callers use only the static getEnv.
   */
  private AppEnvProvider() {
  }

  public static IEnv getEnv(@NonNull Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7475);
    if (result.isSupported) {
      return (IEnv) result.result;
    }
    LoginEnvPath loginEnvPath = LoginModuleProvider.getLoginModule().getLoginService().getLoginEnvPath(context);
    return new ProductEnv(loginEnvPath);
  }

}
