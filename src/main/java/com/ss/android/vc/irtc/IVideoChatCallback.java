/*
 * Supplies a device id and info, debug and error logging.
 */
package com.ss.android.vc.irtc;

public interface IVideoChatCallback {
    public String getDeviceId();

    public void logI(String tag, String msg);

    public void logD(String tag, String msg);

    public void logE(String tag, String msg);
}
