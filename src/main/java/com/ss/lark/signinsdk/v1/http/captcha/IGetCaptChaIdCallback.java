/*
 * Reports either the fetched captcha id or an error message for one request.
 */
package com.ss.lark.signinsdk.v1.http.captcha;

public interface IGetCaptChaIdCallback {
    void onSuccess(String captchaId);
    void onFailed(String errorMsg);
}
