/*
 * Holds the details of one failed request. The two-argument constructor uses the code as both
 * error type and HTTP status. The three-argument one also copies the type into errorCode and the
 * message into displayMsg.
 */
package com.ss.android.lark.http.model;

/**
 * Error of an HTTP request: its type (a custom error code, or the server's code), the HTTP status
 * and the message.
 */
public class ErrorResult {
    private int errorType;
    private int httpStatusCode;
    private int errorCode;
    private String errorMessage;
    private String displayMsg;

    public ErrorResult() {
    }

    public ErrorResult(int errorCode, String errorMessage) {
        this(errorCode, errorCode, errorMessage);
    }

    public ErrorResult(int errorType, int httpStatusCode, String errorMessage) {
        this.errorType = errorType;
        this.httpStatusCode = httpStatusCode;
        this.errorCode = errorType;
        this.errorMessage = errorMessage;
        this.displayMsg = errorMessage;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Changes only errorCode. errorType keeps the value it got in the constructor.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * displayMsg keeps the message given at construction, even after this setter runs.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    @Override
    public String toString() {
        return "ErrorResult{errorType=" + errorType + ", httpStatusCode=" + httpStatusCode + ", errorCode=" + errorCode
                + ", errorMessage='" + errorMessage + "'}";
    }
}
