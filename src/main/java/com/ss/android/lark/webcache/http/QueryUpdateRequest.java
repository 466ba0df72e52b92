/*
 * Builds the POST to /suite/webcache/query/ that asks which web caches need updating. The
 * constructor fills a QueryUpdateRequestBody with the local entries, the app version, the device
 * id and the fixed os value "android". getRequestBody turns that body into UTF-8 JSON. The base
 * URL comes from the module dependency, and the converter turns the reply into a
 * QueryUpdateResponse.
 */
package com.ss.android.lark.webcache.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.android.lark.http.okhttp.BaseOkHttpRequest;
import com.ss.android.lark.http.okhttp.IResponseFilter;
import com.ss.android.lark.webcache.Utils;
import com.ss.android.lark.webcache.WebCacheModule;

import java.util.List;

public class QueryUpdateRequest extends BaseOkHttpRequest<QueryUpdateResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private QueryUpdateRequestBody mRequestBody = new QueryUpdateRequestBody();

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getPath() {
        return "/suite/webcache/query/";
    }

    @Override
    public IResponseFilter getResponseFilter() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17006);
        if (result.isSupported) {
            return (String) result.result;
        }
        return WebCacheModule.getDependency().getBaseUrl();
    }

    @Override
    public String getHttpTag() {
        return "WebCache_QueryUpdateRequest";
    }

    /**
     * The list is kept by reference, not copied, and is turned into JSON only when getRequestBody
     * is called.
     */
    public QueryUpdateRequest(List<WebCacheRequestInfo> local_infos, String app_version, String device_id) {
        this.mRequestBody.local_infos = local_infos;
        this.mRequestBody.os = "android";
        this.mRequestBody.app_version = app_version;
        this.mRequestBody.device_id = device_id;
    }

    @Override
    public HttpRequestBody getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17004);
        // Each call builds a new JSON body from the current field values.
        return result.isSupported ? (HttpRequestBody) result.result : new HttpRequestBody("application/json;charset=utf-8", Utils.Json.toJson(this.mRequestBody));
    }

    @Override
    public ObjectConverter<QueryUpdateResponse> getObjectConverter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17005);
        return result.isSupported ? (ObjectConverter) result.result : new ObjectConverter<QueryUpdateResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public QueryUpdateResponse convertResponse(String str) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 17007);
                // Uses the default conversion and casts its result to QueryUpdateResponse.
                return result.isSupported ? (QueryUpdateResponse) result.result : (QueryUpdateResponse) super.convertResponse(str);
            }
        };
    }
}
