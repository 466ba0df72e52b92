/*
 * A callback that receives the new connection state as a boolean, where true means connected.
 */
package com.ss.android.vc.dependency;

public interface IConnStateListener {
    void onConnStateChanged(boolean connected);
}
