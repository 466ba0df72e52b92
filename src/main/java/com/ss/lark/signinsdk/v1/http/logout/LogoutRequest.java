/*
 * Describes the logout HTTP call as a set of overrides that the base request class reads when it
 * sends: a JSON POST to /suite/passport/logout/app/ on the host from the sign-in config, with the
 * session carried in a header. It supplies LogoutConverter to parse the reply and ResponseFilter
 * to screen it. Each overridden method first asks PatchProxy whether a patch registered in
 * changeQuickRedirect handles the call. If so, it returns the patch's result; otherwise it runs
 * its own body.
 */
package com.ss.lark.signinsdk.v1.http.logout;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norriren.component.metriclogger_constants.domains.MainDomain;
import com.norriren.component.metriclogger_constants.domains.passport.logout.LogoutDomain;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpParams;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.ILogoutRequest;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.http.IResponseFilter;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;
import com.ss.lark.signinsdk.v1.http.ResponseFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登出请求
 */
public class LogoutRequest extends BaseLoginHttpRequest<LogoutResponse> implements ILogoutRequest<LogoutResponse> {
    /**
     * Patch hook shared by every instance. PatchProxy.proxy checks it at the start of each method;
     * while no patch handles a call, isSupported is false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Session key sent as the Suite-Session-Key header; it is fixed at construction.
     */
    private String mSession;

    public LogoutRequest(@NonNull String session) {
        this.mSession = session;

    }

    @Override
    public String getPath() {
        return "/suite/passport/logout/app/";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getHttpTag() {
        return "Logout";
    }

    @Override
    public ObjectConverter<LogoutResponse> getObjectConverter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37338);
        if (proxyResult.isSupported) {
            return (ObjectConverter) proxyResult.result;
        }
        return new LogoutConverter();
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 37339);
        if (proxyResult.isSupported) {
            return (HttpHeaders) proxyResult.result;
        }
        super.buildHeaders(headers);
        // TextUtils.isEmpty is also true for null. A null or empty session therefore sends the
        // logout without the header rather than with a blank value; the base headers are added
        // first either way.
        if (!TextUtils.isEmpty(mSession)) {
            headers.put("Suite-Session-Key", mSession);
        }
        return headers;
    }

    @Override
    public String getBaseUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37340);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The host is read on every call, so a host change in the sign-in config applies to any
        // later read of the base URL.
        return SigninManager.getInstance().getSignInConfig().getHost();
    }

    @Override
    public IResponseFilter getResponseFilter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37341);
        if (proxyResult.isSupported) {
            return (IResponseFilter) proxyResult.result;
        }
        return new ResponseFilter();
    }

    @Override
    public HttpParams buildParams(HttpParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 37342);
        if (proxyResult.isSupported) {
            return (HttpParams) proxyResult.result;
        }
        // Adds no parameters of its own; the base class fills them.
        return super.buildParams(params);
    }

    @Override
    public HttpRequestBody getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37343);
        if (proxyResult.isSupported) {
            return (HttpRequestBody) proxyResult.result;
        }
        // The body holds only app_id. The JSONException catch just prints the trace, so if put
        // failed the object would stay empty and {} would be sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", 16);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new HttpRequestBody("application/json;charset=utf-8", jsonObject.toString());
    }

    @Override
    public void request(final BaseRequestCallback<LogoutResponse> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 37344).isSupported) {
            return;
        }
        super.request(callback);
    }

    @Override
    public int[] getLogDomains() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37345);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        return MainDomain.getDomainPath(LogoutDomain.class);
    }
}
