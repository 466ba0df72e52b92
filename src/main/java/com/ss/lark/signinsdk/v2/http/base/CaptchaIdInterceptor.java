/*
 * Acts as one step before a v3 request is sent and finishes through the given callback. It reports
 * success with null when the step is skipped, success with the token when one is fetched, or an
 * error wrapping the host's failure.
 */
package com.ss.lark.signinsdk.v2.http.base;

import android.text.TextUtils;

import com.ss.lark.signinsdk.CustomErrorCode;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.v2.http.captcha.CaptchaKeys;

/**
 * For a request with a captcha type (and not marked to skip it), asks the host for a captcha token
 * and sends it as X-Passport-Captcha-Token. A failure stops the request (CAPTCHAIDFETCHER_FAILED).
 */
public class CaptchaIdInterceptor implements IRequestInterceptor<String> {
    private final String mCaptchaType;

    public CaptchaIdInterceptor(String captchaType) {
        mCaptchaType = captchaType;
    }

    @Override
    public void intercept(final BaseLoginHttpRequest request, final IGetDataCallback<String> getDataCallback) {
        // With no captcha type, or on a request marked to skip it, the step succeeds with null and
        // adds no header.
        if (TextUtils.isEmpty(mCaptchaType) || request.mIgnoreCaptchaToken) {
            getDataCallback.onSuccess(null);
            return;
        }
        // The device id is read synchronously from the sign-in config and passed to the host along
        // with the locale.
        String deviceId = SigninManager.getInstance().getSignInConfig().getDeviceId();
        // The app-id key comes from CaptchaKeys for this captcha type.
        SigninManager.getInstance().getSignInConfig().getCaptchaToken(CaptchaKeys.getAppidCaptchaKey(mCaptchaType),
                mCaptchaType, ParamsUtil.getLocale(), deviceId, new IGetDataCallback<String>() {
                    @Override
                    public void onSuccess(String token) {
                        // An empty token still counts as success; the request simply goes out
                        // without the captcha header.
                        if (!TextUtils.isEmpty(token)) {
                            request.mHeaders.put("X-Passport-Captcha-Token", token);
                        }
                        getDataCallback.onSuccess(token);
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        // Any failure is reported under CAPTCHAIDFETCHER_FAILED, keeping the
                        // host's message, or null when the host gives no ErrorResult.
                        getDataCallback.onError(new ErrorResult(CustomErrorCode.CAPTCHAIDFETCHER_FAILED,
                                errorResult == null ? null : errorResult.getErrorMessage()));
                    }
                });
    }
}
