/*
 * Runs a local HTTP monitor server on the port held in the multi-process shared settings, and
 * keeps it in step with that setting. start() keeps the application context, applies the current
 * port through restartMonitorServer(), then registers a content observer on the port's URI, and
 * each change notification calls restartMonitorServer() again. restartMonitorServer() compares the
 * stored port with the static monitorPort, stops any live server, and starts a new one only when
 * the settings enable it. stop() shuts the server down, clears monitorPort and unregisters the
 * observer, so it relies on start() having run first.
 */
package com.ss.android.http;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.message.IPushLifeCycleListener;
import com.ss.android.pushmanager.setting.PushMultiProcessSharedProvider;

public class LocalHttpService implements WeakHandler.IHandler, IPushLifeCycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private HttpMonitorServer httpMonitorServer;
    /**
     * Port last applied; static and volatile, so every instance shares it, and 0 means no port has
     * been applied yet.
     */
    private static volatile int monitorPort;

    /**
     * Handler on the main looper; the observer is built with it, so onChange and the restarts it
     * triggers run on the main thread.
     */
    final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    // Restarts the monitor server whenever the shared port setting changes
    private ContentObserver contentObserver = new ContentObserver(handler) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChange(boolean selfChange) {
            // Every method first offers the call to the PatchProxy redirect hook, and when the
            // hook reports it handled the call, the body is skipped.
            if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11014).isSupported) {
                return;
            }
            if (Logger.debug()) Logger.d("PushService", "BUNDLE_FROM_ALLOW_HTTP_MONITOR_CHANGE");
            restartMonitorServer();
        }
    };

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void handleMsg(Message message) {

    }

    @Override
    public void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11009).isSupported) {
            return;
        }
        // Only the application context is kept, so a short-lived caller context is not held by
        // this long-lived listener.
        this.context = context.getApplicationContext();
        restartMonitorServer();
        // The true argument also delivers changes for URIs below this one.
        this.context.getContentResolver().registerContentObserver(PushMultiProcessSharedProvider.getContentUri(context, "http_monitor_port", "integer"), true, contentObserver);
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11010).isSupported) {
            return;
        }
        if (httpMonitorServer != null && httpMonitorServer.isAlive()) {
            try {
                httpMonitorServer.stop();
            } catch (Throwable e) {
            }
        }
        // Forgets the applied port, so a later start() runs the server again.
        monitorPort = 0;

        // Relies on context having been set by start().
        context.getContentResolver().unregisterContentObserver(contentObserver);
    }

    private void restartMonitorServer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11011).isSupported) {
            return;
        }
        try {
            int newPort = LocalHttpSetting.getInstance(context).getMonitorPort();

            // An unchanged value does nothing: a repeated notification carrying 8080 leaves the
            // running server alone, while after stop() resets the field to 0, a stored 8080
            // differs and restarts it.
            if (newPort == monitorPort) return;

            // Recorded before the enable check, so a disabling value such as 0 or 80 is still
            // remembered and only stops the old server.
            monitorPort = newPort;
            if (Logger.debug()) Logger.d("HttpMonitorServer", "sMonitorPort = " + monitorPort);

            if (httpMonitorServer != null && httpMonitorServer.isAlive()) {
                try {
                    httpMonitorServer.stop();
                } catch (Throwable e) {
                }
            }

            if (LocalHttpSetting.getInstance(context).isMonitorEnabled()) {
                httpMonitorServer = new HttpMonitorServer(context, monitorPort);
                httpMonitorServer.setThreadStopListener(new NanoHTTPD.ThreadStopListener() {
                    public ChangeQuickRedirect changeQuickRedirect;
                });
                if (!httpMonitorServer.isAlive()) {
                    try {
                        httpMonitorServer.start();
                    } catch (Throwable e) {

                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
