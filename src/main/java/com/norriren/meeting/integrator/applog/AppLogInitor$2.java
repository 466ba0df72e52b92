/*
 * Session hook for the analytics bridge that logs the session ID when a session starts, when it
 * terminates and when a batch event occurs, all under the AppLogInitor tag, keeping no state of
 * its own.
 */
package com.norriren.meeting.integrator.applog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.applogbridge.AppLogProxy;
import com.ss.android.lark.log.Log;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class AppLogInitor$2 implements AppLogProxy.ISessionHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    AppLogInitor$2() {
    }

    @Override
    public void onSessionStart(@Nullable String sessionID) {
        // Each method first offers the call to the patch proxy and returns early when a patch
        // handles it.
        if (PatchProxy.proxy(new Object[]{sessionID}, this, changeQuickRedirect, false, 9299).isSupported) {
            return;
        }
        Log.i("AppLogInitor", "onSessionStart " + sessionID);
    }

    @Override
    public void onSessionTerminate(@Nullable String sessionID, @Nullable JSONObject data) {
        if (PatchProxy.proxy(new Object[]{sessionID, data}, this, changeQuickRedirect, false, 9300).isSupported) {
            return;
        }
        // Only the ID is logged here; the data object passed with the termination is not written,
        // and the same holds for batch events below.
        Log.i("AppLogInitor", "onSessionTerminate " + sessionID);
    }

    @Override
    public void onSessionBatchEvent(@Nullable String sessionID, @Nullable JSONObject data) {
        if (PatchProxy.proxy(new Object[]{sessionID, data}, this, changeQuickRedirect, false, 9301).isSupported) {
            return;
        }
        Log.i("AppLogInitor", "onSessionBatchEvent " + sessionID);
    }
}
