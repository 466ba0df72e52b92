/*
 * Describes the POST call that submits a user-entered verification code with its captcha id to the
 * passport verify endpoint. The HTTP layer asks an instance for its method, path, headers and
 * body, and parses the reply with CheckVerifyCodeConverter into a CheckVerifyCodeResponse. The
 * session key given at construction travels as a header, while the code and captcha id go into the
 * JSON body together with device fields.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.normal;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVerifyCodeRequest extends BaseLoginHttpRequest<CheckVerifyCodeResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All three values are fixed at construction and any of them may be null or empty, because the
     * constructor never rejects input.
     */
    private String mCode;
    private String mCaptChaId;
    private String mSession;

    public CheckVerifyCodeRequest(String code, String captChaId, String session) {
        mCaptChaId = captChaId;
        mCode = code;
        mSession = session;
        // An empty captcha id is only reported to the upload log; the request is still built and
        // can be sent without a usable captcha_id.
        if (TextUtils.isEmpty(mCaptChaId)) {
            LogUpload.e("SigninSDK", "CheckVerifyCodeRequest captChaId is empty", null);
        }
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getHttpTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37406);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The class name serves as the tag, so every instance of this request shares one tag.
        return CheckVerifyCodeRequest.class.getName();
    }

    @Override
    public ObjectConverter<CheckVerifyCodeResponse> getObjectConverter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37407);
        if (proxyResult.isSupported) {
            return (ObjectConverter) proxyResult.result;
        }
        // A new converter is made on each call; it holds no instance state, so sharing or
        // recreating it makes no difference.
        return new CheckVerifyCodeConverter();
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 37408);
        if (proxyResult.isSupported) {
            return (HttpHeaders) proxyResult.result;
        }
        // Base headers go in first and the three below are added after them. Each is set only when
        // non-empty, so a missing session, request id or locale leaves that header out rather than
        // sending a blank value.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37409);
        if (proxyResult.isSupported) {
            return (HttpRequestBody) proxyResult.result;
        }
        JSONObject body = new JSONObject();
        try {
            // JSONObject.put removes the key when given null, so a null code or captcha id is left
            // out of the body instead of being sent as null.
            body.put("code", mCode);
            body.put("captcha_id", mCaptChaId);

            // Device fields are merged into the same object after the code fields.
            ParamsUtil.buildDeviceBody(body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ParamsUtil.buildRequestBody(body);
    }

    @Override
    public String getPath() {
        return "/suite/passport/v2/login/verify/code/";
    }
}
