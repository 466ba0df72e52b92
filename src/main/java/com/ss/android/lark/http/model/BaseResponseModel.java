package com.ss.android.lark.http.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Common envelope of the app's HTTP JSON answers: code (0 means success), message and error.
 * Subclasses add the payload fields.
 */
public class BaseResponseModel implements Serializable {
    private int code = 0;
    private String error;
    private String message;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * message, or error when there is no message.
     */
    public String getErrorMessage() {
        return TextUtils.isEmpty(message) ? error : message;
    }
}
