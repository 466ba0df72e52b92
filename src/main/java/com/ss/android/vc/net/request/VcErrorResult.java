/*
 * Wraps an ErrorResult from the request layer, copying its code, message and exception, and tries
 * to parse the message as JSON into a VcMsgInfo.
 */
package com.ss.android.vc.net.request;

import com.alibaba.fastjson.JSON;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.entity.VcMsgInfo;

public class VcErrorResult {

    public interface IVcErrorCallback {
        public void onError(String string);
    }

    private int _errorCode;
    private String _errorMsg;
    /**
     * This default survives only when the wrapped result is null; otherwise it is replaced by the
     * wrapped exception, even a null one.
     */
    private Exception _exception = new Exception("unknown error");
    public boolean isToastShown = false;
    public VcMsgInfo msgInfo;

    public ErrorResult errorResult;

    public VcErrorResult(ErrorResult errorResult) {
        this.errorResult = errorResult;
        if (errorResult != null) {
            this._errorCode = errorResult.getErrorCode();
            this._errorMsg = errorResult.getErrorMsg();
            this._exception = errorResult.getException();

            try {
                // If parsing throws, msgInfo stays null and the failure is only printed.
                msgInfo = JSON.parseObject(_errorMsg, VcMsgInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getErrorCode() {
        return _errorCode;
    }

    public String getErrorMsg() {
        return _errorMsg;
    }

    public Exception getException() {
        return _exception;
    }

    /**
     * Setters change only the copied fields; errorResult, and so toString, keep the original
     * values.
     */
    public void setErrorCode(int errorCode) {
        this._errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this._errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return errorResult != null ? errorResult.toString() : "errorResult == null";
    }

}
