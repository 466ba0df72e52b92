/*
 * Describes the POST that checks a code in the forget-password flow, for the base login request to
 * send. The body holds the code, the captcha id and device fields. The session, request id and
 * locale go in headers. The reply is parsed into VerifyCodeInForgetPwdResponse by the converter
 * returned here.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.forget;

import android.text.TextUtils;

import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check the verification code with the forget password POST v2 network request
 */
public class VerifyCodeInForgetPwdRequest extends BaseLoginHttpRequest<VerifyCodeInForgetPwdResponse> {
    private String mCode;
    private String mCaptChaId;
    private String mSession;

    /**
     * An empty captcha id only produces a log line. Construction goes on and the request can still
     * be sent.
     */
    public VerifyCodeInForgetPwdRequest(String code, String captChaId, String session) {
        mCaptChaId = captChaId;
        mCode = code;
        mSession = session;
        if (TextUtils.isEmpty(mCaptChaId)) {
            LogUpload.e("SigninSDK", "CheckVerifyCodeRequest captChaId is empty", null);
        }
    }

    @Override
    public String getHttpTag() {
        return VerifyCodeInForgetPwdRequest.class.getName();
    }

    @Override
    public ObjectConverter<VerifyCodeInForgetPwdResponse> getObjectConverter() {
        return new VerifyCodeInForgetPwdConverter();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }


    @Override
    public String getPath() {
        return "/suite/passport/v2/login/forget/verify_code/";

    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        // The parent's headers are built first. Session, request id and locale are each added only
        // when non-empty, so a blank session means the header is absent rather than empty.
        super.buildHeaders(headers);
        if (!TextUtils.isEmpty(mSession)) {
            headers.put("Suite-Session-Key", mSession);
        }
        String xRequestId = ParamsUtil.getXRequestId();
        if (!TextUtils.isEmpty(xRequestId)) {
            headers.put("X-Request-ID", xRequestId);
        }
        String locale = ParamsUtil.getLocale();
        if (!TextUtils.isEmpty(locale)) {
            headers.put("Locale", locale);
        }
        return headers;
    }


    @Override
    public HttpRequestBody getRequestBody() {
        JSONObject jsonObject = new JSONObject();
        // If a JSONException occurs, it is printed and the body is still built from the keys added
        // so far. A null code is dropped from the JSON, because org.json removes a key when its
        // value is null.
        try {
            jsonObject.put("code", mCode);
            jsonObject.put("captcha_id", mCaptChaId);
            ParamsUtil.buildDeviceBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ParamsUtil.buildRequestBody(jsonObject);
    }
}
