/*
 * Builds the POST that logs in as a chosen user. The constructor captures the session, SSO flag,
 * user id, device id and env. buildHeaders turns the session, env, shared request id and locale
 * into headers, and getRequestBody puts the remaining values into a JSON body. The HTTP layer then
 * parses the reply through ChooseLoginUserConverter into a ChooseLoginUserResponse.
 */
package com.ss.lark.signinsdk.v1.http.account;

import android.text.TextUtils;

import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseLoginUserRequest extends BaseLoginHttpRequest<ChooseLoginUserResponse> {

    private String mUserId;
    private String mSession;
    private String mDeviceId;
    private boolean mSso;
    private String mCurrentEnv;

    public ChooseLoginUserRequest(String session, boolean sso, String userId, String deviceId, String currentEnv) {
        mSso = sso;
        mUserId = userId;
        mSession = session;
        this.mDeviceId = deviceId;
        this.mCurrentEnv = currentEnv;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getPath() {
        return "/suite/passport/v2/login/client_app/";
    }

    @Override
    public String getHttpTag() {
        return ChooseLoginUserRequest.class.getName();
    }

    @Override
    public ObjectConverter<ChooseLoginUserResponse> getObjectConverter() {
        return new ChooseLoginUserConverter();
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders httpHeaders) {
        // Base headers are added first. The session, request id and locale are then added only
        // when non-empty, so an empty value never becomes a blank header.
        super.buildHeaders(httpHeaders);
        if (!TextUtils.isEmpty(mSession)) {
            httpHeaders.put("Suite-Session-Key", mSession);
        }
        String requestId = ParamsUtil.getXRequestId();
        if (!TextUtils.isEmpty(requestId)) {
            httpHeaders.put("X-Request-ID", requestId);
        }
        String locale = ParamsUtil.getLocale();
        if (!TextUtils.isEmpty(locale)) {
            httpHeaders.put("Locale", locale);
        }
        // Unlike the headers above, the env and content type are put without an emptiness check.
        // The JSON content type matches the body built in getRequestBody.
        httpHeaders.put("Suite-Session-Unit", mCurrentEnv);
        httpHeaders.put("Content-Type", "application/json");
        return httpHeaders;
    }

    @Override
    public HttpRequestBody getRequestBody() {
        JSONObject httpBody = new JSONObject();
        // A JSONException is only printed, and the body is still built from whichever fields were
        // added before it. app_id is always the fixed value 16.
        try {
            httpBody.put("user_id", mUserId);
            httpBody.put("sso", mSso);
            httpBody.put("app_id", 16);
            ParamsUtil.buildDeviceBody(httpBody, mDeviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ParamsUtil.buildRequestBody(httpBody);
    }
}
