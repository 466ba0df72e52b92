package com.ss.android.lark.jsbridge;

/**
 * Receives the data of one answer sent over the bridge.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
