package com.ss.android.vc.irtc;

/**
 * 采集状态回调
 */
public interface ICaptureStatusCallback {
    /**
     * 采集异常stop
     */
    public void onStop();

}
