/*
 * Callback for an identity-provider token request: onResult delivers the value with one of the
 * Codes (0 valid, 1 refreshed, 2 refresh failed, 3 invalid) and a message.
 */
package com.ss.lark.signinsdk.idp;

import com.ss.lark.signinsdk.base.callback.ICallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获取身份服务器token的回调结果
 */
public interface IGetIdpTokenCallback<T> extends ICallback {
    @Retention(RetentionPolicy.SOURCE)
    @interface Codes {
        /**
         * token有效
         */
        int VALID = 0;
        /**
         * token刷新成功
         */
        int REFRESH_SUCCESS = 1;
        /**
         * token刷新失效
         */
        int REFRESH_FAILED = 2;
        /**
         * token失效
         */
        int INVALID = 3;
    }

    void onResult(T result, @Codes int code, String msg);
}
