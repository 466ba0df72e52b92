/*
 * Runs the four verification-code calls of sign-in: asking for a code and checking a code, in both
 * the normal flow and the forget-password flow. Each method first asks CaptChaIdFetcher for a
 * captcha id under its own scene string. It then builds the matching request from that id and the
 * session, and sends it. Results and errors reach the caller only through the given
 * IGetDataCallback. If the captcha fetch fails, no network request is made and error code -4 is
 * reported with the fetcher's message. Network errors are logged through LogUpload before they are
 * passed on.
 */
package com.ss.lark.signinsdk.v1.http.verify.code;

import android.content.Context;

import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.captcha.CaptChaIdFetcher;
import com.ss.lark.signinsdk.v1.http.captcha.IGetCaptChaIdCallback;
import com.ss.lark.signinsdk.v1.http.verify.code.forget.ForgetPasswordRequest;
import com.ss.lark.signinsdk.v1.http.verify.code.forget.ForgetPasswordResponse;
import com.ss.lark.signinsdk.v1.http.verify.code.forget.VerifyCodeInForgetPwdRequest;
import com.ss.lark.signinsdk.v1.http.verify.code.forget.VerifyCodeInForgetPwdResponse;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.CheckVerifyCodeConverter;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.CheckVerifyCodeRequest;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.CheckVerifyCodeResponse;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.CheckVerifyCodeResult;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.GetVerifyCodeConvert;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.GetVerifyCodeRequest;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.GetVerifyCodeResponse;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.GetVerifyCodeResult;

public class VerifyCodeService {

    public static final String TAG = "VerifyCodeService";

    /**
     * Private, so the one instance held by HOLDER is the only one.
     */
    private VerifyCodeService() {

    }

    /**
     * HOLDER is loaded, and the instance created, the first time this runs, because the JVM runs a
     * class's static initializer only once.
     */
    public static VerifyCodeService getInstance() {
        return HOLDER.INSTANCE;
    }

    public static class HOLDER {
        private static final VerifyCodeService INSTANCE = new VerifyCodeService();

        private HOLDER() {
        }
    }

    /**
     * Asks for a code in the normal sign-in flow. callback must not be null, because every branch
     * calls it without a check.
     */
    public void getVerifyCode(Context context, final String session, final IGetDataCallback<GetVerifyCodeResult> callback) {
        // The scene string is passed to the fetcher for this call, and each of the four methods
        // passes a different one.
        CaptChaIdFetcher.getInstance().fetchCaptChaId(context, "suite_login_apply_code_android", new IGetCaptChaIdCallback() {
            @Override
            public void onSuccess(String captchaId) {
                // The request is built only inside the captcha success branch, so it always
                // carries the id that the fetcher returned.
                final GetVerifyCodeRequest request = new GetVerifyCodeRequest(captchaId, session);
                request.request(new BaseRequestCallback<GetVerifyCodeResponse>() {
                    @Override
                    public void onError(ErrorResult error) {
                        // ErrorUtil.parse gets both the error and the request to build the log
                        // entry. ErrorUtil.convert then turns the HTTP ErrorResult into the
                        // callback's own ErrorResult type.
                        LogUpload.e(TAG, ErrorUtil.parse(error, request), null);
                        callback.onError(ErrorUtil.convert(error));
                    }

                    @Override
                    public void onSuccess(GetVerifyCodeResponse getVerifyCodeResponse) {
                        // The raw response is converted to GetVerifyCodeResult before it is handed
                        // to the caller.
                        callback.onSuccess(GetVerifyCodeConvert.converter2GetVerifyCodeResult(getVerifyCodeResponse));
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                // On captcha failure no request is sent. The fully qualified name is needed
                // because the HTTP ErrorResult is imported under the same simple name.
                callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-4, message));
            }
        });
    }

    /**
     * Checks a code in the normal flow. callback must not be null.
     */
    public void checkVerifyCode(Context context, final String code, final String session, final IGetDataCallback<CheckVerifyCodeResult> callback) {
        CaptChaIdFetcher.getInstance().fetchCaptChaId(context, "suite_login_verify_code_android", new IGetCaptChaIdCallback() {
            @Override
            public void onSuccess(String captchaId) {
                final CheckVerifyCodeRequest request = new CheckVerifyCodeRequest(code, captchaId, session);
                request.request(new BaseRequestCallback<CheckVerifyCodeResponse>() {
                    @Override
                    public void onError(ErrorResult error) {
                        LogUpload.e(TAG, ErrorUtil.parse(error, request), null);
                        // Unlike the other three methods, this one rebuilds the error from its
                        // type and message directly instead of going through ErrorUtil.convert.
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(error.getErrorType(), error.getErrorMessage()));
                    }

                    @Override
                    public void onSuccess(CheckVerifyCodeResponse checkVerifyCodeResponse) {
                        callback.onSuccess(CheckVerifyCodeConverter.converter2CheckVerifyCodeResult(checkVerifyCodeResponse));
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-4, message));
            }
        });
    }

    /**
     * Asks for a code in the forget-password flow and sends the contact point. The raw
     * ForgetPasswordResponse is passed through without conversion. Only this method checks
     * callback for null in every branch, so with null the request still runs and errors are still
     * logged.
     */
    public void getVerifyCodeForForgetPwd(Context context,
                                          final String contactPoint,
                                          final String session, final IGetDataCallback<ForgetPasswordResponse> callback) {
        CaptChaIdFetcher.getInstance().fetchCaptChaId(context, "suite_login_forget_apply_code_android", new IGetCaptChaIdCallback() {
            @Override
            public void onSuccess(String captchaId) {
                final ForgetPasswordRequest request = new ForgetPasswordRequest(contactPoint, captchaId, session);
                request.request(new BaseRequestCallback<ForgetPasswordResponse>() {
                    @Override
                    public void onError(ErrorResult error) {
                        LogUpload.e(TAG, ErrorUtil.parse(error, request), null);
                        if (callback != null) {
                            callback.onError(ErrorUtil.convert(error));
                        }
                    }

                    @Override
                    public void onSuccess(ForgetPasswordResponse forgetPasswordResponse) {
                        if (callback != null) {
                            callback.onSuccess(forgetPasswordResponse);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                if (callback != null) {
                    callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-4, message));
                }
            }
        });

    }

    /**
     * Checks a forget-password code and reports it as a CheckVerifyCodeResult, the same result
     * type that checkVerifyCode delivers. callback must not be null.
     */
    public void checkVerifyCodeForForgetPwd(Context context, final String code, final String session, final IGetDataCallback<CheckVerifyCodeResult> callback) {
        CaptChaIdFetcher.getInstance().fetchCaptChaId(context, "suite_login_forget_verify_code_android", new IGetCaptChaIdCallback() {
            @Override
            public void onSuccess(String captchaId) {
                final VerifyCodeInForgetPwdRequest request = new VerifyCodeInForgetPwdRequest(code, captchaId, session);
                request.request(new BaseRequestCallback<VerifyCodeInForgetPwdResponse>() {
                    @Override
                    public void onError(ErrorResult error) {
                        LogUpload.e(TAG, ErrorUtil.parse(error, request), null);
                        callback.onError(ErrorUtil.convert(error));
                    }

                    @Override
                    public void onSuccess(VerifyCodeInForgetPwdResponse verifyCodeInForgetPwdResponse) {
                        // Only nextStep and modifyPwdToken are copied from the response. Any other
                        // field of the result keeps its default value.
                        CheckVerifyCodeResult checkVerifyCodeResult = new CheckVerifyCodeResult();
                        checkVerifyCodeResult.nextStep = verifyCodeInForgetPwdResponse.getNextStep();
                        checkVerifyCodeResult.modifyPwdToken = verifyCodeInForgetPwdResponse.getModifyPwdToken();
                        callback.onSuccess(checkVerifyCodeResult);
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-4, message));
            }
        });
    }


}
