/*
 * Builds the POST request that sends the user's current password and asks for a modify-password
 * token. Its reply is a ModifyPasswordResponse, whose modify_pwd_token is the same key that
 * SetPasswordRequest later puts in its body. The constructor keeps the password for the body and
 * the session for the headers. buildHeaders and getRequestBody then add these values to the base
 * login headers and to the device fields.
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

public class ModifyPasswordRequest extends BaseLoginHttpRequest<ModifyPasswordResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mCurrentPwd;
    private String mSession;

    /**
     * Neither value is checked here, so null or empty values pass through until the headers and
     * body are built.
     */
    public ModifyPasswordRequest(String currentPwd, String session) {
        this.mCurrentPwd = currentPwd;
        this.mSession = session;
    }

    public String getHttpTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37368);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The class name is the tag, so all instances share it.
        return ModifyPasswordRequest.class.getName();
    }

    public ObjectConverter<ModifyPasswordResponse> getObjectConverter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37369);
        if (proxy.isSupported) {
            return (ObjectConverter) proxy.result;
        }
        return new ModifyPasswordConverter();
    }

    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    public HttpHeaders buildHeaders(HttpHeaders httpHeaders) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpHeaders}, this, changeQuickRedirect, false, 37370);
        if (proxy.isSupported) {
            return (HttpHeaders) proxy.result;
        }
        // Base login headers come first. Suite-Session-Key, X-Request-ID and Locale are each added
        // only when their value is non-empty.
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37371);
        if (proxy.isSupported) {
            return (HttpRequestBody) proxy.result;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // With a null current password, org.json removes the current_pwd key, so the body then
            // carries only the device fields.
            jSONObject.put("current_pwd", this.mCurrentPwd);
            // On a JSONException the stack trace is printed and the partly filled object is still
            // turned into the body.
            ParamsUtil.buildDeviceBody(jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ParamsUtil.buildRequestBody(jSONObject);
    }

    public String getPath() {
        return "/suite/passport/v2/login/forget/apply/modify_pwd_token/";
    }
}
