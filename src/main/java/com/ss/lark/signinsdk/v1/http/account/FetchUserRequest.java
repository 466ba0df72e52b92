/*
 * Builds a GET with no body that asks the passport service whether a session is still logged in,
 * sending the session as both a header and a cookie. FetchUserConverter parses the reply into a
 * FetchUserResponse.
 */
package com.ss.lark.signinsdk.v1.http.account;

import android.text.TextUtils;

import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

public class FetchUserRequest extends BaseLoginHttpRequest<FetchUserResponse> {

    private String mSession;

    public FetchUserRequest(String session) {
        mSession = session;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {
        return "/suite/passport/auth/is_logged_in/";
    }

    @Override
    public HttpRequestBody getRequestBody() {
        return null;
    }

    @Override
    public String getHttpTag() {
        return FetchUserListRequest.class.getSimpleName();
    }

    @Override
    public ObjectConverter<FetchUserResponse> getObjectConverter() {
        return new FetchUserConverter();
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders httpHeaders) {
        // Base headers are added first. The session, request id and locale are each added only
        // when non-empty, so a missing session sends neither a session header nor a cookie.
        super.buildHeaders(httpHeaders);
        if (!TextUtils.isEmpty(mSession)) {
            httpHeaders.put("Suite-Session-Key", mSession);
            // The cookie wraps the same value as the header; for example, session abc gives
            // session=abc.
            httpHeaders.put("Cookie", "session=" + mSession);
        }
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
