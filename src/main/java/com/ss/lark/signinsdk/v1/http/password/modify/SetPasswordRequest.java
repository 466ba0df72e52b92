/*
 * Builds the POST request that sets a new password. It sends a status, the modify-password token
 * and the new password to the set-password path, and its reply is a SetPasswordResponse. The
 * constructor stores the four inputs in a different order from the JSON keys. buildHeaders puts
 * the session on top of the base login headers, and getRequestBody joins the form fields to the
 * device fields.
 */
package com.ss.lark.signinsdk.v1.http.password.modify;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordRequest extends BaseLoginHttpRequest<SetPasswordResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mPwd;
    private String mSession;
    private String mStatus;
    private String mToken;

    /**
     * Argument order is session, token, pwd, status. Callers must keep this order, since all four
     * are Strings and a swap still compiles.
     */
    public SetPasswordRequest(String session, String token, String pwd, String status) {
        this.mSession = session;
        this.mToken = token;
        this.mPwd = pwd;
        this.mStatus = status;
    }

    public String getHttpTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37372);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The class name is used as the tag, shared by all instances.
        return SetPasswordRequest.class.getName();
    }

    public ObjectConverter<SetPasswordResponse> getObjectConverter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37373);
        if (proxy.isSupported) {
            return (ObjectConverter) proxy.result;
        }
        return new SetPasswordConverter();
    }

    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    public HttpHeaders buildHeaders(HttpHeaders httpHeaders) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpHeaders}, this, changeQuickRedirect, false, 37374);
        if (proxy.isSupported) {
            return (HttpHeaders) proxy.result;
        }
        // Base login headers are set first. The session, request id and locale headers follow,
        // each only when its value is non-empty.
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37375);
        if (proxy.isSupported) {
            return (HttpRequestBody) proxy.result;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // org.json drops keys whose value is null, so a null status, token or password is left
            // out of the body.
            jSONObject.put("status", this.mStatus);
            jSONObject.put("modify_pwd_token", this.mToken);
            jSONObject.put("pwd", this.mPwd);
            // Device fields are merged last. On a JSONException the body is built from the fields
            // already put.
            ParamsUtil.buildDeviceBody(jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ParamsUtil.buildRequestBody(jSONObject);
    }

    public String getPath() {
        return "/suite/passport/v2/login/set/pwd/";
    }
}
