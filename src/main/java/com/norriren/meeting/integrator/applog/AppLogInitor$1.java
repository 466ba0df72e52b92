/*
 * Device-ID listener for the analytics bridge; each callback writes one log line under the
 * AppLogInitor tag when the identifiers are loaded or changed, and it keeps no state.
 */
package com.norriren.meeting.integrator.applog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.applogbridge.listener.IDeviceIdListener;
import com.ss.android.lark.log.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppLogInitor$1 implements IDeviceIdListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    AppLogInitor$1() {
    }

    @Override
    public void onIdLoaded(@NotNull String did, @Nullable String iid, @Nullable String ssid) {
        if (PatchProxy.proxy(new Object[]{did, iid, ssid}, this, changeQuickRedirect, false, 9297).isSupported) {
            return;
        }
        Log.i("AppLogInitor", "onIdLoaded " + did + " " + iid + " " + ssid);
    }

    @Override
    public void onDeviceIdChanged(boolean isDidChanged, boolean isIidChanged, @Nullable String oldDid, @Nullable String newDid, @Nullable String oldIid, @Nullable String newIid, @Nullable String oldSsid, @Nullable String newSsid) {
        // The two flags are boxed as Byte 1 or 0 to fit the Object array the patch proxy takes;
        // when a patch handles the call, the log line is skipped.
        if (PatchProxy.proxy(new Object[]{new Byte(isDidChanged ? (byte) 1 : 0), new Byte(isIidChanged ? (byte) 1 : (byte) 0), oldDid, newDid, oldIid, newIid, oldSsid, newSsid}, this, changeQuickRedirect, false, 9298).isSupported) {
            return;
        }
        // Only the new identifiers are logged; the old values and both change flags are left out.
        Log.i("AppLogInitor", "onDeviceIdChanged newDid " + newDid + " newIid " + newIid + " newSsid " + newSsid);
    }
}
