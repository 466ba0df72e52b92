/*
 * Builds the POST request that sends a password and a captcha id to the password verification
 * path. Its reply is parsed as a CheckPasswordResponse. The constructor stores the three inputs.
 * buildHeaders puts the session, request id and locale on top of the base login headers.
 * getRequestBody packs the password, the captcha id and the device fields into one JSON body.
 */
package com.ss.lark.signinsdk.v1.http.password.check;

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

public class CheckPasswordRequest extends BaseLoginHttpRequest<CheckPasswordResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mCaptChaId;
    private String mPassword;
    private String mSession;

    /**
     * The session feeds the Suite-Session-Key header and the other two values feed the body. An
     * empty or null captcha id is only logged, and the object is still created.
     */
    public CheckPasswordRequest(String password, String captChaId, String session) {
        this.mPassword = password;
        this.mCaptChaId = captChaId;
        this.mSession = session;
        if (TextUtils.isEmpty(this.mCaptChaId)) {
            LogUpload.e("SigninSDK", "VerifyPasswordRequest captChaId is empty", null);
        }
    }

    public String getHttpTag() {
        // When a patch is registered on changeQuickRedirect for this method, PatchProxy returns
        // its result and the body below is skipped. Each guarded method in these files works the
        // same way.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37364);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Every instance returns the same class-name tag.
        return CheckPasswordRequest.class.getName();
    }

    public ObjectConverter<CheckPasswordResponse> getObjectConverter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37365);
        if (proxy.isSupported) {
            return (ObjectConverter) proxy.result;
        }
        return new CheckPasswordConverter();
    }

    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    public HttpHeaders buildHeaders(HttpHeaders httpHeaders) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpHeaders}, this, changeQuickRedirect, false, 37366);
        if (proxy.isSupported) {
            return (HttpHeaders) proxy.result;
        }
        // Base login headers go in first. Each header after them is added only when its value is
        // non-empty, so a null session simply leaves out Suite-Session-Key.
        super.buildHeaders(httpHeaders);
        if (!TextUtils.isEmpty(this.mSession)) {
            httpHeaders.put("Suite-Session-Key", this.mSession);
        }
        String xRequestId = ParamsUtil.getXRequestId();
        if (!TextUtils.isEmpty(xRequestId)) {
            httpHeaders.put("X-Request-ID", xRequestId);
        }
        String locale = ParamsUtil.getLocale();
        if (!TextUtils.isEmpty(locale)) {
            httpHeaders.put("Locale", locale);
        }
        return httpHeaders;
    }

    public HttpRequestBody getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37367);
        if (proxy.isSupported) {
            return (HttpRequestBody) proxy.result;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null password or captcha id is left
            // out of the body rather than sent as null.
            jSONObject.put("pwd", this.mPassword);
            jSONObject.put("captcha_id", this.mCaptChaId);
            // Device fields join the same object after the form fields. If a JSONException is
            // caught, the body is still built from whatever was put before it.
            ParamsUtil.buildDeviceBody(jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ParamsUtil.buildRequestBody(jSONObject);
    }

    public String getPath() {
        return "/suite/passport/v2/login/verify/pwd/";
    }
}
