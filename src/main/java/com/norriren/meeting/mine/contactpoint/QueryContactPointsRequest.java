/*
 * Describes a GET request for the contact-point list, which the base login request class sends.
 * The path is a fixed list path plus a query string built from the requested type codes. The
 * headers add a request ID and, when present, the session key, and the response is converted into
 * QueryContactPointsResponse. Each overridden method first calls PatchProxy.proxy, and when that
 * result reports isSupported, its value is returned instead of the code below it.
 */
package com.norriren.meeting.mine.contactpoint;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryContactPointsRequest extends BaseLoginHttpRequest<QueryContactPointsResponse> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor replaces this list with its argument, which may be null; getTypes treats
     * null the same as an empty list.
     */
    private List<Integer> mTypes = new ArrayList<>();


    private String path = "/suite/passport/v2/cp/list/";
    private String mSession;

    public QueryContactPointsRequest(String session, List<Integer> types) {
        mTypes = types;
        mSession = session;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9985);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Example: types [1, 2] give
            // /suite/passport/v2/cp/list/?support_types=1&support_types=2.
            return path + getTypes();
        }
    }

    /** Builds the query string with one support_types parameter per type. */
    public String getTypes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9986);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no types the query string is empty, so getPath returns the bare list path.
        if (mTypes == null || mTypes.size() == 0) {
            return "";
        }

        String urlParam = "";
        for (int i = 0; i < mTypes.size(); i++) {
            // The first parameter opens the query with '?', and each later one is joined with '&'.
            urlParam += i == 0 ? "?" : "&";
            urlParam += "support_types=" + mTypes.get(i);
        }

        return urlParam;
    }

    @Override
    public ObjectConverter<QueryContactPointsResponse> getObjectConverter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9987);
        if (result.isSupported) {
            return (ObjectConverter<QueryContactPointsResponse>) result.result;
        }
        // The empty braces create an anonymous subclass, so the QueryContactPointsResponse type
        // argument is recorded in its generic superclass and can be read at run time.
        return new ObjectConverter<QueryContactPointsResponse>() {
        };
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 9988);
        if (result.isSupported) {
            return (HttpHeaders) result.result;
        }
        // The base headers are added first, and the puts below then add to them or overwrite them.
        super.buildHeaders(headers);
        headers.put("X-Request-ID", ParamsUtil.getXRequestId());
        // The session header is left out when the session is null or empty.
        if (!TextUtils.isEmpty(mSession)) {
            headers.put("Suite-Session-Key", mSession);
        }
        return headers;
    }

    @Override
    public HttpRequestBody getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9989);
        if (result.isSupported) {
            return (HttpRequestBody) result.result;
        }
        // The body is an otherwise empty JSON object that ParamsUtil.buildDeviceBody fills before
        // it is wrapped.
        JSONObject jsonObject = new JSONObject();
        ParamsUtil.buildDeviceBody(jsonObject);
        return ParamsUtil.buildRequestBody(jsonObject);
    }

    @Override
    public String getHttpTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9990);
        if (result.isSupported) {
            return (String) result.result;
        }
        return QueryContactPointsRequest.class.getSimpleName();
    }
}
