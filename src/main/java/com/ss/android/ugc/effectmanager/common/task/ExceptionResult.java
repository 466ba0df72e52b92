/*
 * Describes a task failure for listeners: the int constructor derives the message from the code,
 * and the exception constructor takes the message from the exception.
 */
package com.ss.android.ugc.effectmanager.common.task;

/**
 * Error of an effect task: an error code, and the exception when one was thrown.
 */
public class ExceptionResult {
    private int errorCode;
    private String msg;
    private Exception exception;

    public ExceptionResult(int errorCode) {
        this.errorCode = errorCode;
        // For example, code 404 gives the message "error code 404".
        this.msg = "error code " + errorCode;
    }

    public ExceptionResult(Exception exception) {
        // Exceptions always get code 1; a null exception, or one without a message, leaves msg
        // null.
        this.errorCode = 1;
        this.exception = exception;
        this.msg = exception == null ? null : exception.getMessage();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "ExceptionResult{errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
