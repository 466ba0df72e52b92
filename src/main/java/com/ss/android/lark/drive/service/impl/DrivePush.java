/*
 * Receives session-expired pushes for the drive module and fans them out to registered listeners.
 * Listeners are added through addSessionExpiredListener, whose handler registers a PushDispatcher
 * listener for PUSH_SESSION_EXPIRED. Each push's bytes then go to handleSessionExpired, which
 * decodes them and calls every listener on a background executor. All state lives in one lazily
 * built singleton, so every caller shares the same listener lists.
 */
package com.ss.android.lark.drive.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.drive.DriveModule;
import com.ss.android.lark.drive.service.IDriveService;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.PushSessionExpired;
import com.ss.android.lark.sdk.PushDispatchUtils;
import com.ss.android.lark.sdk.PushDispatcher;
import com.ss.android.thread.CoreThreadPool;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DrivePush {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * CopyOnWriteArrayList lets the background loop iterate a snapshot while other threads add
     * listeners, without ConcurrentModificationException.
     */
    private List<DriveModule.ISessionExpiredListener> sessionExpiredListeners = new CopyOnWriteArrayList<>();
    private List<DriveModule.IPushSaveToNutStoreStateListener> nutStoreStateListeners = new CopyOnWriteArrayList<>();

    private DrivePush() {}

    public static DrivePush getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12515);
        if (proxy.isSupported) {
            return (DrivePush) proxy.result;
        }
        // The holder class is initialized on first access. The instance is therefore created
        // lazily and once, with JVM class initialization guarding concurrent first calls.
        return Holder.instance;
    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final DrivePush instance = new DrivePush();

        private Holder() {}
    }

    public void addSessionExpiredListener(DriveModule.ISessionExpiredListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12516).isSupported) {
            return;
        }
        PushDispatchUtils.addItemNotifyIfEmpty(this.sessionExpiredListeners, listener, new PushDispatchUtils.IHandler() {
            @Override
            public void onEmpty() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12520).isSupported) {
                    return;
                }
                PushDispatcher.getInstance().registerListener(Command.PUSH_SESSION_EXPIRED,
                        new PushDispatcher.ISdkPushListener() {
                    @Override
                    public void onPush(byte[] originData, String command, boolean needCache, boolean needAck) {
                        if (PatchProxy.proxy(new Object[]{originData, command, needCache ? (byte) 1 : (byte) 0,
                                needAck ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 12521).isSupported) {
                            return;
                        }
                        handleSessionExpired(originData, command, needCache, needAck);
                    }
                });
            }
        });
    }
    private void handleSessionExpired(byte[] originData, String command, boolean needCache, boolean needAck) {
        if (PatchProxy.proxy(new Object[]{originData, command, needCache ? (byte) 1 : (byte) 0,
                needAck ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 12518).isSupported) {
            return;
        }
        try {
            PushSessionExpired pushSessionExpired = PushSessionExpired.ADAPTER.decode(originData);
            // The fields are copied into finals before the hand-off, so the runnable needs nothing
            // further from the decoded message.
            final boolean shouldDeleteAllData = pushSessionExpired.should_delete_all_data;
            // The proto reason is converted by its numeric value in ModelParserDrive.
            final IDriveService.SessionExpiredReason reason = ModelParserDrive.toSessionExpiredReason(pushSessionExpired.reason);
            final String displayMessage = pushSessionExpired.display_message;
            // Listeners run on the background executor, not on the thread that delivers the push.
            CoreThreadPool.getInstance().getBackgroundExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12523).isSupported) {
                        return;
                    }
                    for (DriveModule.ISessionExpiredListener listener: sessionExpiredListeners) {
                        listener.onSessionExpired(reason, shouldDeleteAllData, displayMessage);
                    }
                }
            });
            // This log means the callbacks were queued, not that they have run.
            Log.i("DrivePushAPIRust", "onSessionExpired");
        } catch (IOException e) {
            // A malformed payload makes decode throw IOException; it is logged and no listener is
            // called.
            Log.e("DrivePushAPIRust", "onSessionExpired failed: " + e.getMessage(), e);
        }
    }

}
