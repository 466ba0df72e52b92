// Stand-in for the docs SDK's follow service (outside code; the doc engine is not rebuilt). It shows
// no document: setup reports success, replayed actions are kept and handed back as the current state.
package com.bytedance.ee.bear.doc.follow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class FollowAPIService extends Service {
    private final List<FollowAction> actions = new ArrayList<>();
    private boolean recording;
    private FollowAPICallBack callBack;

    private final FollowAPI.Stub binder = new FollowAPI.Stub() {
        public void setup(String url, String[] jsSdkDomains, FollowAPICallBack cb) throws RemoteException {
            synchronized (actions) {
                callBack = cb;
                actions.clear();
            }
            if (cb != null) {
                cb.onSetupResult(url, true);
            }
        }

        public void reset() {
            synchronized (actions) {
                actions.clear();
            }
        }

        public void destroyAll() {
            synchronized (actions) {
                actions.clear();
                callBack = null;
            }
        }

        public void destroy(String sid) {
            destroyAll();
        }

        public void refresh() {
        }

        public void enableFrozenMode(boolean enable) {
        }

        public void startRecord() {
            recording = true;
        }

        public void stopRecord() {
            recording = false;
        }

        public void startReply() {
        }

        public void stopReply() {
        }

        public void replayActions(FollowAction[] replayed) throws RemoteException {
            FollowAPICallBack cb;
            synchronized (actions) {
                for (FollowAction action : replayed) {
                    actions.add(action);
                }
                cb = recording ? callBack : null;
            }
            if (cb != null) {
                cb.onFollow(null, "replay", replayed);
            }
        }

        public void getActions(FollowActionsCallback cb) throws RemoteException {
            cb.onGotFollowActions(snapshot());
        }

        public void getCurrentState(FollowActionsCallback cb) throws RemoteException {
            cb.onGotFollowActions(snapshot());
        }
    };

    private FollowAction[] snapshot() {
        synchronized (actions) {
            return actions.toArray(new FollowAction[0]);
        }
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }
}
