package com.ss.lark.signinsdk.base.callback;

import java.io.Serializable;

/**
 * Error handed to the UI layer: a code (see CustomErrorCode, an HTTP status or a server code) and a
 * message. ErrorUtil.convert builds one from the HTTP layer's ErrorResult.
 */
public class ErrorResult implements Serializable {
    private int errorCode;
    private String errorMessage;

    public ErrorResult() {
    }

    public ErrorResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "ErrorResult{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
