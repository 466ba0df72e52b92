/*
 * Application subclass that stores the base context passed to attachBaseContext in a static field,
 * so getAppContext can return it from any code. Until attachBaseContext has run, getAppContext
 * returns null.
 */
package com.norriren.meeting;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NeoAppContext extends Application {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static Context appContext;

  @Override
  public void attachBaseContext(Context base) {
    // If an installed patch handles this method id, the patch's result stands and the body below
    // is skipped.
    if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 7474).isSupported) {
      return;
    }
    appContext = base;
    super.attachBaseContext(base);
  }

  public static Context getAppContext() {
    return appContext;
  }
}
