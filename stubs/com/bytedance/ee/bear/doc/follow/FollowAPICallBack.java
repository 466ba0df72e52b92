// Stand-in for the docs SDK's remote-service callback (outside code): events of one follow session.
package com.bytedance.ee.bear.doc.follow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface FollowAPICallBack extends IInterface {
    void onFollow(String url, String event, FollowAction[] actions) throws RemoteException;

    void onSetupResult(String url, boolean result) throws RemoteException;

    void onKeyboardStateChanged(boolean show) throws RemoteException;

    void onFragmentCreate(String url) throws RemoteException;

    void onFragmentStart(String url) throws RemoteException;

    void onFragmentResume(String url) throws RemoteException;

    void onFragmentPause(String url) throws RemoteException;

    void onFragmentStop(String url) throws RemoteException;

    void onFragmentDestroy(String url) throws RemoteException;

    boolean onBackKeyPressed() throws RemoteException;

    void onTitleBarStateChanged(float percent) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one attaches no descriptor and answers no transactions.
     */
    abstract class Stub extends Binder implements FollowAPICallBack {
        public IBinder asBinder() {
            return this;
        }
    }
}
