// Stand-in for the docs SDK's remote-service interface (outside code). The service lives in this
// process, so asInterface hands back the local binder object itself.
package com.bytedance.ee.bear.doc.follow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface FollowAPI extends IInterface {
    void setup(String url, String[] jsSdkDomains, FollowAPICallBack callBack) throws RemoteException;

    void reset() throws RemoteException;

    void destroyAll() throws RemoteException;

    void destroy(String sid) throws RemoteException;

    void refresh() throws RemoteException;

    void enableFrozenMode(boolean enable) throws RemoteException;

    void startRecord() throws RemoteException;

    void stopRecord() throws RemoteException;

    void startReply() throws RemoteException;

    void stopReply() throws RemoteException;

    void replayActions(FollowAction[] actions) throws RemoteException;

    void getActions(FollowActionsCallback callback) throws RemoteException;

    void getCurrentState(FollowActionsCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements FollowAPI {
        private static final String DESCRIPTOR = "com.bytedance.ee.bear.doc.follow.FollowAPI";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static FollowAPI asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof FollowAPI) {
                return (FollowAPI) local;
            }
            // A binder from another process gives null in this stub, unlike an AIDL-generated
            // Stub, which wraps it in a proxy.
            return null;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
