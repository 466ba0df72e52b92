/*
 * Abstract base for bridge handlers: subclasses give their bridge method name through name() and
 * override handle, whose default ignores every call.
 */
package com.ss.lark.signinsdk.v1.web.jsbridge;

import com.ss.android.lark.jsbridge.BridgeHandler;
import com.ss.android.lark.jsbridge.CallBackFunction;

/**
 * JSBridge : Handler基类
 */
public abstract class BaseBridgeHandler implements BridgeHandler {
    public final static String TAG = "Bridge";

    public abstract String name();

    @Override
    public void handle(String data, CallBackFunction callBackFunction) {

    }
}
