/*
 * Android service whose creation starts the daemon and a local HTTP service in its own process.
 * Binding returns a stub whose keepAlive does nothing. onDestroy stops the HTTP service.
 */
package com.ss.android.push.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.http.LocalHttpService;

public class PushService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LocalHttpService localHttpService = new LocalHttpService();

    @Override // android.app.Service
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22597).isSupported) {
            return;
        }
        super.onCreate();
        // Creating this service also starts the daemon in this process, and the local monitor
        // server (on the http_monitor_port setting).
        DaemonManagerProxy.startDaemon(this);
        localHttpService.start(this);
    }

    @Override // android.app.Service
    public void onDestroy() {
        // This call has no PatchProxy check, so a patch cannot skip stopping the HTTP service.
        localHttpService.stop();
        super.onDestroy();
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 22598);
        if (result.isSupported) {
            return (IBinder) result.result;
        }
        // Every bind creates a new stub. keepAlive returns at once, so a remote call only
        // completes a round trip to this process.
        return new IPushService.Stub() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.push.daemon.IPushService
            public void keepAlive() throws RemoteException {
            }
        };
    }
}
