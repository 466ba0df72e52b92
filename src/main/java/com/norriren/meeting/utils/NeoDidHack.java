/*
 * Checks the form of device ids and waits for the id from AppLogProxy.getDid to become non-empty
 * and differ from a known old value. notifyAppLogDid checks once and calls back at once if a new
 * id is there. Otherwise it posts retryNotifyAppLogDid to the main looper every 100 ms, counting
 * attempts in the static retryCount, until a new id shows up or the attempts run out. The callback
 * thus runs on the calling thread or on the main thread, and it never runs if every attempt fails.
 */
package com.norriren.meeting.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.applogbridge.AppLogProxy;
import com.ss.android.lark.log.Log;

public class NeoDidHack {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Runnable retryRunnable;
    /**
     * Bound to the main looper, so every retry check runs on the main thread whatever thread
     * started the wait.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int retryCount = 0;

    public static boolean isValidDid(String did) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{did}, null, changeQuickRedirect, true, 10175);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Null or empty text, non-numeric text and numbers beyond the long range all return false.
        if (!TextUtils.isEmpty(did)) {
            try {
                // the bits above bit 52 of the id must equal 0x10
                long device_id = Long.parseLong(did);
                // The shift is arithmetic, so a negative id fails. 1 << 56 (72057594037927936)
                // passes, while a small id such as 12345 shifts to 0 and fails.
                long deviceId = device_id >> 52;
                deviceId = deviceId ^ 0x10;
                if (deviceId != 0) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public static void notifyAppLogDid(String oldDid, IAppLogDidLoaded loadedCallback) {
        if (PatchProxy.proxy(new Object[]{oldDid, loadedCallback}, null, changeQuickRedirect, true, 10177).isSupported) {
            return;
        }
        Log.i("NeoDidHack", "notifyAppLogDid");
        String did = AppLogProxy.getDid();
        if (!TextUtils.isEmpty(did) && !did.equals(oldDid)) {
            Log.i("NeoDidHack", "notifyAppLogDid onAppLogDidLoaded-1 " + did);
            loadedCallback.onDidLoaded(did);
        } else {
            // Each wait builds its own runnable with the oldDid and callback of this call.
            retryCount = 0;
            retryRunnable = () -> retryNotifyAppLogDid(oldDid, loadedCallback);
            mainHandler.postDelayed(retryRunnable, 100);
        }
    }

    private static void retryNotifyAppLogDid(String oldDid, IAppLogDidLoaded loadedCallback) {
        if (PatchProxy.proxy(new Object[]{oldDid, loadedCallback}, null, changeQuickRedirect, true, 10178).isSupported) {
            return;
        }
        String did = AppLogProxy.getDid();
        if (!TextUtils.isEmpty(did) && !did.equals(oldDid)) {
            Log.i("NeoDidHack", "notifyAppLogDid onAppLogDidLoaded-2 " + did + " retrycount " + retryCount);
            loadedCallback.onDidLoaded(did);
        } else {
            // retryCount is static and reset when a wait starts. Once it passes 30, no further retry is
            // posted and only a log line records the failure.
            if (retryCount++ < 30) {
                // The first retry sees retryCount 0, and retries go on while the value before the
                // increment is below 30. So after the immediate check up to 31 delayed checks run,
                // about 3.1 seconds in all.
                mainHandler.postDelayed(() -> retryNotifyAppLogDid(oldDid, loadedCallback), 100);
            } else {
                Log.i("NeoDidHack", "notifyAppLogDid onAppLogDidLoaded try fail");
            }
        }
    }


    public interface IAppLogDidLoaded {
        /**
         * Gets the new device id, at most once for each notifyAppLogDid call.
         */
        void onDidLoaded(String did);
    }

}
