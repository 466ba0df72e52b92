/*
 * Sends a log batch as JSON by POST to a monitoring collect path on a log host. The host is
 * resolved once and cached in a static field shared by all instances. The constructor may switch
 * the request onto the retry manager's origin executor. request() then checks which executor is in
 * use to decide whether results pass through HttpRequestRetry before reaching the caller's
 * callback.
 */
package com.ss.lark.signinsdk.v1.http.log_upload;

import android.text.TextUtils;

import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.android.lark.http.util.FastJsonUtil;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;
import com.ss.lark.signinsdk.v1.http.HttpRequestRetry;

public class UpdateLogRequest extends BaseLoginHttpRequest<UpdateLogResponse> {

    /**
     * Shared by every instance and filled on the first getBaseUrl call, so a host configured after
     * that call is not picked up.
     */
    private static String mBaseUrl;

    @Override
    public String getBaseUrl() {
        if (mBaseUrl == null) {
            String graylog = SigninDependency.getConfigDependency().provideGraylogHost();
            if (!TextUtils.isEmpty(graylog)) {
                mBaseUrl = "https://" + graylog;
            } else {
                mBaseUrl = "https://logs-collector.example";
            }
            Log.i("UpdateLogRequest", "getBaseUrl=" + mBaseUrl);
        }

        return mBaseUrl;
    }

    private UpdateLogRequestBody mRequestBody;

    public UpdateLogRequest(UpdateLogRequestBody requestBody) {
        mRequestBody = requestBody;
        // Keeps an executor that is already set, unless it is null or the retry manager forces the
        // origin one; in both of those cases the origin executor is used.
        if (mHttpExecutor == null || HttpRequestRetry.getInstance().isForceUseOriginExecutor()) {
            mHttpExecutor = HttpRequestRetry.getInstance().getOriginHttpExecutor();
        }
    }

    @Override
    public String getPath() {
        return "/monitor/collect/";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getHttpTag() {
        return UpdateLogRequest.class.getSimpleName();
    }

    @Override
    public HttpRequestBody getRequestBody() {
        // Serializes the whole body object, header and data list, as UTF-8 JSON.
        return new HttpRequestBody("application/json;charset=utf-8", FastJsonUtil.toJson(mRequestBody));
    }

    @Override
    public ObjectConverter<UpdateLogResponse> getObjectConverter() {
        return new UploadLogConverter();
    }

    @Override
    public void request(final BaseRequestCallback<UpdateLogResponse> callback) {
        BaseRequestCallback<UpdateLogResponse> retryCallback = callback;
        // When not on the origin executor, report the outcome to the retry manager first
        if (mHttpExecutor != HttpRequestRetry.getInstance().getOriginHttpExecutor()) {
            retryCallback = new BaseRequestCallback<UpdateLogResponse>() {

                @Override
                public void onError(ErrorResult error) {
                    // The retry manager hears of the outcome before the caller does, and it is
                    // given the original callback rather than this wrapper.
                    HttpRequestRetry.getInstance().onError(UpdateLogRequest.this, callback);
                    if (callback != null) {
                        callback.onError(error);
                    }
                }

                @Override
                public void onSuccess(UpdateLogResponse data) {
                    HttpRequestRetry.getInstance().onSuccess(UpdateLogRequest.this, callback);
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }
            };
        }
        super.request(retryCallback);
    }

}
