/*
 * Wraps an SDK ErrorResult, copies its code, message and exception, and tries to parse the message
 * text as JSON into NeoErrorMsgInfo. NeoBizTask relies on msgInfo to decide on toasts and sets
 * handled once a message has been shown or prepared.
 */
package com.norriren.meeting.component.net;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;

public class NeoErrorResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ErrorResult rawResult;
    private int errorCode;
    private String errorMsg;
    /**
     * Replaced by errorResult.getException() whenever a raw result is given, so this default
     * remains only for a null raw result.
     */
    private Exception exception = new Exception("unknown error");
    public boolean handled = false;
    public NeoErrorMsgInfo msgInfo;

    public interface INeoErrorCallback {
    }

    public NeoErrorResult(ErrorResult errorResult) {
        this.rawResult = errorResult;
        // With a null errorResult the code stays 0 and the message and msgInfo stay null.
        if (errorResult != null) {
            this.errorCode = errorResult.getErrorCode();
            this.errorMsg = errorResult.getErrorMsg();
            this.exception = errorResult.getException();
            try {
                this.msgInfo = JSON.parseObject(this.errorMsg, NeoErrorMsgInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public Exception getException() {
        return this.exception;
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirect, false, 8558);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ErrorResult errorResult = this.rawResult;
        if (errorResult != null) {
            return errorResult.toString();
        }
        return "errorResult == null";
    }
}
