/*
 * Builds a GET request to the two-factor login path that reads the current two-factor setting for
 * one session. GetDoubleCheckConverter parses the reply into GetDoubleCheckResponse. The session
 * passed to the constructor is sent only as a header, and the request carries no body.
 */
package com.ss.lark.signinsdk.v1.http.doublecheck;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

public class GetDoubleCheckRequest extends BaseLoginHttpRequest<GetDoubleCheckResponse> {

    @NonNull
    private String mSession;

    public GetDoubleCheckRequest(@NonNull String session) {
        mSession = session;
    }

    @Override
    public String getPath() {
        return "/suite/passport/v2/login/2fa/";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @NonNull
    @Override
    public ObjectConverter<GetDoubleCheckResponse> getObjectConverter() {
        return new GetDoubleCheckConverter();
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        // The base class's header setup runs first, and the entries below are put after it.
        super.buildHeaders(headers);
        // Each of the three headers is added only when its value is non-empty, so a null or empty
        // session sends no Suite-Session-Key at all rather than an empty one.
        if (!TextUtils.isEmpty(mSession)) {
            headers.put("Suite-Session-Key", mSession);
        }
        String xRid = ParamsUtil.getXRequestId();
        if (!TextUtils.isEmpty(xRid)) {
            headers.put("X-Request-ID", xRid);
        }
        String locale = ParamsUtil.getLocale();
        if (!TextUtils.isEmpty(locale)) {
            headers.put("Locale", locale);
        }
        return headers;
    }

    @Override
    public String getHttpTag() {
        return GetDoubleCheckRequest.class.getSimpleName();
    }

    @Override
    public HttpRequestBody getRequestBody() {
        return null;
    }
}
