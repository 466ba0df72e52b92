/*
 * Bridge handler contract: handle a call and report whether it needs permission.
 */
package com.ss.lark.signinsdk.v1.web.jsbridge;

import com.ss.android.lark.jsbridge.CallBackFunction;

/**
 * JSBridge处理类接口
 */
public interface IJSApiHandler {

    void handle(String data, CallBackFunction callback);

    boolean needPermission();
}
