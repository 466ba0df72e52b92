/*
 * Builds the POST request to the login/type endpoint, which submits the user's contact point
 * together with a captcha id and returns a LoginResponse through LoginConverter. The constructor
 * stores the three inputs, and getBaseUrl, buildHeaders and getRequestBody read them later, so
 * they are fixed once the object exists. The session affects only the headers, while the contact
 * and captcha id affect only the body.
 */
package com.ss.lark.signinsdk.v1.http.login;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.account.model.TerminalType;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends BaseLoginHttpRequest<LoginResponse> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String mContactPoint;
    private String mCaptChaId;
    private String mSession;

    public LoginRequest(String contactPoint, String captChaId, String session) {
        mContactPoint = contactPoint;
        mCaptChaId = captChaId;
        mSession = session;

        // An empty captcha id is only logged. Construction continues, and the value is used
        // unchanged in the body.
        if (TextUtils.isEmpty(mCaptChaId)) {
            LogUpload.e("SigninSDK", "LoginRequest captChaId is empty", null);
        }
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }


    @Override
    public String getBaseUrl() {
        // The host is taken from ParamsUtil at call time, while the path below is a fixed
        // constant.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37322);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ParamsUtil.getHost(false);
    }

    @Override
    public String getPath() {
        return "/suite/passport/v2/login/type/";
    }

    @Override
    public String getHttpTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37323);
        if (result.isSupported) {
            return (String) result.result;
        }
        return LoginRequest.class.getName();
    }

    @Override
    public ObjectConverter<LoginResponse> getObjectConverter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37324);
        if (result.isSupported) {
            return (ObjectConverter) result.result;
        }
        return new LoginConverter();
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 37325);
        if (result.isSupported) {
            return (HttpHeaders) result.result;
        }
        // Same header rules as LoginFinishRequest: base headers, then session key, request id and
        // locale, each skipped when empty. LoginService passes a null session, so on that path the
        // session header is omitted.
        super.buildHeaders(headers);
        if (!TextUtils.isEmpty(mSession)) {
            headers.put("Suite-Session-Key", mSession);
        }
        String xRequestid = ParamsUtil.getXRequestId();
        if (!TextUtils.isEmpty(xRequestid)) {
            headers.put("X-Request-ID", xRequestid);
        }
        String locale = ParamsUtil.getLocale();
        if (!TextUtils.isEmpty(locale)) {
            headers.put("Locale", locale);
        }
        return headers;
    }

    @Override
    public HttpRequestBody getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37326);
        if (result.isSupported) {
            return (HttpRequestBody) result.result;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The app id and terminal type are fixed values, sent as they are; the contact and
            // captcha id come from the constructor.
            jsonObject.put("app_id", 16);
            jsonObject.put("terminal_type", TerminalType.ANDROID.getValue());
            // With org.json, putting a null value removes the key, so a null contact or captcha id
            // is simply absent from the body.
            jsonObject.put("contact", mContactPoint);
            jsonObject.put("captcha_id", mCaptChaId);
            jsonObject.put("enable_create_team", true);
            jsonObject.put("query_scope", "all");

            // Device fields are merged into the same object after the login fields.
            ParamsUtil.buildDeviceBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ParamsUtil.buildRequestBody(jsonObject);
    }
}
