/*
 * Builds the user-list GET from a session string held for the life of the request. The base class
 * assembles the URL, caches the headers built here and runs the request, while
 * FetchUserListConverter parses the answer. Each header is added only when its value is not empty,
 * so a request made with a null session goes out without session headers.
 */
package com.ss.lark.signinsdk.v1.http.account;

import android.text.TextUtils;

import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

/**
 * GET of the users (and their tenants) that a session may enter, sent with the session as
 * Suite-Session-Key and as a session cookie.
 */
public class FetchUserListRequest extends BaseLoginHttpRequest<FetchUserListResponse> {

    private String mSession;

    public FetchUserListRequest(String session) {
        mSession = session;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {
        return "/suite/passport/v2/login/user_list/";
    }

    /**
     * Null keeps the GET without a body; OkHttpExecutor also drops any body supplied for a GET.
     */
    @Override
    public HttpRequestBody getRequestBody() {
        return null;
    }

    @Override
    public String getHttpTag() {
        return FetchUserListRequest.class.getSimpleName();
    }

    @Override
    public ObjectConverter<FetchUserListResponse> getObjectConverter() {
        return new FetchUserListConverter();
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders httpHeaders) {
        // The base implementation returns its argument unchanged, so all headers below are added
        // to the same object.
        super.buildHeaders(httpHeaders);
        if (!TextUtils.isEmpty(mSession)) {
            httpHeaders.put("Suite-Session-Key", mSession);
            httpHeaders.put("Cookie", "session=" + mSession);
        }
        // An empty ID or locale means that header is left out rather than sent blank.
        String requestId = ParamsUtil.getXRequestId();
        if (!TextUtils.isEmpty(requestId)) {
            httpHeaders.put("X-Request-ID", requestId);
        }
        String locale = ParamsUtil.getLocale();
        if (!TextUtils.isEmpty(locale)) {
            httpHeaders.put("Locale", locale);
        }
        return httpHeaders;
    }
}
