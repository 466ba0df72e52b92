/*
 * Describes a POST to the active-user login path. The JSON body carries a user id and a name, and
 * ParamsUtil appends device details to it. Each override supplies one piece of the request.
 * buildHeaders adds the session, request-id and locale headers on top of the base headers.
 * getRequestBody builds the JSON, and ActiveUserConverter types the reply as ActiveUserResponse.
 */
package com.ss.lark.signinsdk.v1.http.active_user;

import android.text.TextUtils;

import com.norriren.component.metriclogger_constants.domains.MainDomain;
import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveUserRequest extends BaseLoginHttpRequest<ActiveUserResponse> {
    private String mUserId;
    private String mName;
    private String mSession;

    /**
     * Values are stored as given. A null or empty session only means the session header is left
     * out.
     */
    public ActiveUserRequest(String userId, String name, String session) {
        this.mUserId = userId;
        mName = name;
        mSession = session;
    }

    @Override
    public String getHttpTag() {
        return ActiveUserRequest.class.getName();
    }

    @Override
    public ObjectConverter<ActiveUserResponse> getObjectConverter() {
        return new ActiveUserConverter();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        // The base headers are filled first. Each extra header below is added only when its value
        // is non-empty, so an empty request id or locale leaves that header out.
        super.buildHeaders(headers);
        if (!TextUtils.isEmpty(mSession)) {
            headers.put("Suite-Session-Key", mSession);
        }
        String requestId = ParamsUtil.getXRequestId();
        if (!TextUtils.isEmpty(requestId)) {
            headers.put("X-Request-ID", requestId);
        }
        String locale = ParamsUtil.getLocale();
        if (!TextUtils.isEmpty(locale)) {
            headers.put("Locale", locale);
        }
        return headers;
    }

    @Override
    public HttpRequestBody getRequestBody() {
        JSONObject requestBody = new JSONObject();
        try {
            // A null user id or name is not written, because org.json removes the key when put is
            // given null.
            requestBody.put("user_id", mUserId);
            requestBody.put("name", mName);
            //device model and info
            ParamsUtil.buildDeviceBody(requestBody);
        } catch (JSONException e) {
            // A JSON failure is only printed, so the body is still built from whatever fields were
            // put before it.
            e.printStackTrace();
        }
        return ParamsUtil.buildRequestBody(requestBody);
    }

    @Override
    public int[] getLogDomains() {
        return MainDomain.getDomainPath(LoginDomain.class);
    }

    @Override
    public String getPath() {
        return "/suite/passport/v2/login/active/user/";
    }
}
