/*
 * Describes the POST call to the apply/code path that asks for a verification code for a captcha
 * id. It is built like CheckVerifyCodeRequest but carries no code in the body. The HTTP layer
 * reads its method, path, headers and body, and parses the reply through GetVerifyCodeConvert. The
 * session key travels as a header, and the captcha id plus device fields form the JSON body.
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

public class GetVerifyCodeRequest extends BaseLoginHttpRequest<GetVerifyCodeResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mCaptChaId;
    private String mSession;

    public GetVerifyCodeRequest(String captChaId, String session) {
        mCaptChaId = captChaId;
        mSession = session;
        // An empty captcha id is logged but not rejected, so the request is still built and sent.
        if (TextUtils.isEmpty(mCaptChaId)) {
            LogUpload.e("SigninSDK", "GetVerifyCodeRequest captChaId is empty", null);
        }
    }

    @Override
    public String getHttpTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37411);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The class name is the tag, shared by every instance of this request.
        return GetVerifyCodeRequest.class.getName();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public ObjectConverter<GetVerifyCodeResponse> getObjectConverter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37412);
        if (proxyResult.isSupported) {
            return (ObjectConverter) proxyResult.result;
        }
        // A new stateless converter is returned on each call.
        return new GetVerifyCodeConvert();
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 37413);
        if (proxyResult.isSupported) {
            return (HttpHeaders) proxyResult.result;
        }
        // Base headers are applied first. Session, request id and locale are then added only when
        // non-empty, so an absent value drops its header entirely.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37414);
        if (proxyResult.isSupported) {
            return (HttpRequestBody) proxyResult.result;
        }
        JSONObject body = new JSONObject();
        try {
            // A null captcha id removes the key, since JSONObject.put deletes the name when the
            // value is null.
            body.put("captcha_id", mCaptChaId);
            // Device fields are written into the same object after the captcha id.
            ParamsUtil.buildDeviceBody(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ParamsUtil.buildRequestBody(body);
    }


    @Override
    public String getPath() {
        return "/suite/passport/v2/login/apply/code/";
    }
}
