package com.ss.lark.signinsdk.v2.http.base;

import android.net.Uri;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.base.callback.ICancelable;
import com.ss.lark.signinsdk.base.http.IResponseFilter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A v3 passport request: the subclass fills mHttpMethod, mHeaders, mQueryParams and mRequestBody
 * (sent as a JSON object) and names its path; the host is the passport host of
 * ISigninDependency.getPassportNewHost().
 */
public abstract class BaseRequest<T> {
    protected HttpMethod mHttpMethod = HttpMethod.POST;
    protected Map<String, String> mHeaders = new LinkedHashMap<>();
    protected Map<String, String> mQueryParams = new LinkedHashMap<>();
    protected Map<String, Object> mRequestBody = new HashMap<>();

    public abstract String getPath();

    public abstract ObjectConverter<T> getObjectConverter();

    public abstract IResponseFilter getResponseFilter();

    public abstract void request(BaseRequestCallback<T> callback);

    public abstract ICancelable request2(BaseRequestCallback<T> callback);

    /**
     * Data class of the answer's "data" by answer code; null leaves only the type argument (code 0).
     */
    public SparseArray<Class> onResponseDataClass() {
        return null;
    }

    public void onProcessResponseHeaders(Map<String, String> headers) {
    }

    public int[] getLogDomains() {
        return null;
    }

    public String getBaseUrl() {
        return SigninDependency.getPassportNewHost();
    }

    public HttpMethod getMethod() {
        return mHttpMethod;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public String getUrl() {
        Uri.Builder builder = Uri.parse(getBaseUrl() + getPath()).buildUpon();
        for (Map.Entry<String, String> entry : mQueryParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * The body map as JSON; a GET sends none.
     */
    public HttpRequestBody getRequestBody() {
        if (mHttpMethod == HttpMethod.GET) {
            return null;
        }
        return new HttpRequestBody("application/json;charset=utf-8", JSON.toJSONString(mRequestBody));
    }
}
