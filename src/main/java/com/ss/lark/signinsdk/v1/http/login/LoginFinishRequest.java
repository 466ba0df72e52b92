/*
 * Builds the HTTP request for the login/finish endpoint. It carries the session key in the headers
 * and only device parameters in the body, and it hands replies to LoginFinishConverter. The
 * session given to the constructor is the only per-request state. Headers and body are assembled
 * each time their builder is called.
 */
package com.ss.lark.signinsdk.v1.http.login;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

import org.json.JSONObject;

public class LoginFinishRequest extends BaseLoginHttpRequest<LoginFinishResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Session key sent as the Suite-Session-Key header; a null or empty value means that header is
     * left out.
     */
    private String mSession;

    public LoginFinishRequest(String session) {
        mSession = session;
    }

    @Override
    public String getPath() {
        return "/suite/passport/v2/login/finish/";
    }

    @Override
    public String getHttpTag() {
        // When PatchProxy.proxy reports isSupported, its result is returned and the body below is
        // skipped; every method in this class opens with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37318);
        if (result.isSupported) {
            return (String) result.result;
        }
        return LoginFinishRequest.class.getName();
    }

    @Override
    public ObjectConverter<LoginFinishResponse> getObjectConverter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37319);
        if (result.isSupported) {
            return (ObjectConverter) result.result;
        }
        return new LoginFinishConverter();
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 37320);
        if (result.isSupported) {
            return (HttpHeaders) result.result;
        }
        // Base headers are added first. Each optional header below is added only when its value is
        // non-empty, so a missing request id or locale sends no header at all.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37321);
        if (result.isSupported) {
            return (HttpRequestBody) result.result;
        }
        // The body holds only the device fields filled in by ParamsUtil; the session travels in
        // the header, not in the body.
        JSONObject jsonObject = new JSONObject();
        ParamsUtil.buildDeviceBody(jsonObject);
        return ParamsUtil.buildRequestBody(jsonObject);
    }
}
