/*
 * Callback contract for being told when network connectivity turns on or off.
 */
package com.ss.android.vc.common.sync;

public interface IContextMonitor {
    void onNetworkChanged(boolean connected);
}
