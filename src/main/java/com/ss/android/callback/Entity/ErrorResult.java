/*
 * Each constructor fills a different subset of fields, and the rest stay null, with errorCode
 * staying 0. errorMsg and debugMsg start out equal unless the five-argument form sets them apart.
 */
package com.ss.android.callback.Entity;

/**
 * Error handed to IGetDataCallback.onError: a code, the message from the server or caller, the
 * text to show to the user and the one for logs, and the exception when there is one.
 */
public class ErrorResult {
    private int errorCode;
    private String errorMsg;
    private String displayMsg;
    private String debugMsg;
    private Exception exception;

    public ErrorResult() {
    }

    public ErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * debugMsg copies errorMsg, so the log text is never missing when a message was given.
     */
    public ErrorResult(String errorMsg) {
        this.errorMsg = errorMsg;
        this.debugMsg = errorMsg;
    }

    public ErrorResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.debugMsg = errorMsg;
    }

    /**
     * errorMsg takes debugMsg here, not displayMsg; the user-facing text lives only in displayMsg.
     */
    public ErrorResult(int errorCode, String displayMsg, String debugMsg) {
        this.errorCode = errorCode;
        this.errorMsg = debugMsg;
        this.displayMsg = displayMsg;
        this.debugMsg = debugMsg;
    }

    public ErrorResult(int errorCode, String displayMsg, String errorMsg, String debugMsg, Exception exception) {
        this.errorCode = errorCode;
        this.displayMsg = displayMsg;
        this.errorMsg = errorMsg;
        this.debugMsg = debugMsg;
        this.exception = exception;
    }

    /**
     * getMessage may be null, while toString also carries the class name, so debugMsg is filled
     * even then; a null exception leaves every field null and the code 0.
     */
    public ErrorResult(Exception exception) {
        this.exception = exception;
        if (exception != null) {
            this.errorMsg = exception.getMessage();
            this.debugMsg = exception.toString();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    /**
     * The message to show, or defaultMsg when there is none.
     */
    public String getDisplayMsg(String defaultMsg) {
        // An empty displayMsg counts as missing, e.g. "" with default "Failed" gives "Failed".
        return displayMsg == null || displayMsg.isEmpty() ? defaultMsg : displayMsg;
    }

    public String getDebugMsg() {
        return debugMsg;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "ErrorResult{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "', displayMsg='" + displayMsg
                + "', debugMsg='" + debugMsg + "', exception=" + exception + "}";
    }
}
