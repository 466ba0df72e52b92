/*
 * Describes the POST that asks for a forget-password verification code. The base login request
 * reads the path, headers, body and converter from these overrides. The body carries the contact
 * point, the captcha id and device fields. The session goes in a header, not in the body.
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
 * Forget password: apply for a verification code, POST v2 network request
 */
public class ForgetPasswordRequest extends BaseLoginHttpRequest<ForgetPasswordResponse> {
    private String mContactPoint;
    private String mCaptChaId;
    private String mSession;


    /**
     * An empty captcha id is only logged. The request is still built and can still be sent.
     */
    public ForgetPasswordRequest(String contact, String captChaId, String session) {
        mContactPoint = contact;
        mCaptChaId = captChaId;
        mSession = session;
        if (TextUtils.isEmpty(mCaptChaId)) {
            LogUpload.e("SigninSDK", "ForgetPasswordRequest captChaId is empty", null);
        }
    }

    @Override
    public String getHttpTag() {
        return ForgetPasswordRequest.class.getName();
    }

    @Override
    public ObjectConverter<ForgetPasswordResponse> getObjectConverter() {
        return new ForgetPasswordConverter();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }


    @Override
    public String getPath() {
        return "/suite/passport/v2/login/forget/code/";
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        // Base headers go in first. Each extra header below is added only when its value is
        // non-empty, so a null or empty session sends no Suite-Session-Key.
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
        // A JSONException is printed and swallowed, so the body is still built from whatever keys
        // were added before the failure. With org.json, putting a null value removes the key, so a
        // null contact point leaves "contact" out of the body.
        try {
            jsonObject.put("contact", mContactPoint);
            jsonObject.put("captcha_id", mCaptChaId);
            ParamsUtil.buildDeviceBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ParamsUtil.buildRequestBody(jsonObject);
    }
}
