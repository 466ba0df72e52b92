package com.ss.android.ttve.common;

/**
 * Error and info callback of the native recorder: type, code, an extra value and a message.
 */
public interface TECommonCallback {
    void onCallback(int type, int code, float extra, String message);
}
