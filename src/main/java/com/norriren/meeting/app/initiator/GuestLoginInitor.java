/*
 * Forwards device id changes from the device service to NeoDeviceObserver. initDeviceIdListener
 * registers the listener only in the main process, so in other processes calling it does nothing
 * and they get no updates. Each new id is logged before it is passed on.
 */
package com.norriren.meeting.app.initiator;

import android.content.Context;

import com.norriren.meeting.device.NeoDeviceObserver;
import com.norriren.meeting.integrator.provider.DeviceModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.util.ProcessUtil;

public class GuestLoginInitor {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void initDeviceIdListener(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7493).isSupported) {
      return;
    }
    if (ProcessUtil.isMainProcess(context)) {
      DeviceModuleProvider.getDeviceModule().getDeviceService()
          .addDeviceIdChangeListener(deviceId -> onDeviceIdChange(deviceId));
    }
  }

  private static void onDeviceIdChange(String deviceId) {
    if (PatchProxy.proxy(new Object[]{deviceId}, null, changeQuickRedirect, true, 7494).isSupported) {
      return;
    }
    Log.i("GuestLoginInitor", "GuestLoginInitor onDeviceIdChange  rust setDeviceId = " + deviceId);
    NeoDeviceObserver.notifyDeviceId(deviceId);
  }
}
