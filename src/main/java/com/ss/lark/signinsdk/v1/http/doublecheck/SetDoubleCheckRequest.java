/*
 * Builds a POST to the same two-factor login path used for reading, turning the setting on or off
 * for one session. The session goes out as a header and the chosen status as a JSON body.
 * SetDoubleCheckConverter parses the reply into SetDoubleCheckResponse.
 */
package com.ss.lark.signinsdk.v1.http.doublecheck;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class SetDoubleCheckRequest extends BaseLoginHttpRequest<SetDoubleCheckResponse> {

    @NonNull
    private String mSession;

    /**
     * Meant to be OPEN or CLOSE, but the annotation is checked only by lint, so any int passed to
     * the constructor is sent unchanged.
     */
    @NonNull
    private @DoubleCheckStatus
    int mStatus;

    public SetDoubleCheckRequest(@NonNull String session, @DoubleCheckStatus int status) {
        mSession = session;
        mStatus = status;
    }

    @Override
    public String getPath() {
        return "/suite/passport/v2/login/2fa/";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @NonNull
    @Override
    public ObjectConverter<SetDoubleCheckResponse> getObjectConverter() {
        return new SetDoubleCheckConverter();
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        super.buildHeaders(headers);
        // These headers match GetDoubleCheckRequest: session key, request id and locale, each sent
        // only when its value is non-empty.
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
    public HttpRequestBody getRequestBody() {
        // The body carries the status under enable_2fa, so OPEN gives {"enable_2fa":1} and CLOSE
        // gives {"enable_2fa":0}.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("enable_2fa", mStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ParamsUtil.buildRequestBody(requestBody);
    }

    @Override
    public String getHttpTag() {
        return SetDoubleCheckRequest.class.getSimpleName();
    }

    /**
     * SOURCE retention means these constants serve compile-time checks only and leave no
     * annotation at run time.
     */
    @IntDef({DoubleCheckStatus.OPEN, DoubleCheckStatus.CLOSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DoubleCheckStatus {
        int OPEN = 1;
        int CLOSE = 0;
    }
}
