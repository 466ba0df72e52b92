/*
 * Builds a GET request for the passport config path, with no body, against the passport host that
 * AppConfigModule supplies. The response text is turned into an AppGlobalResponseModel by the
 * converter returned here. The withDid flag given at construction is passed on to AppConfigModule
 * when headers are built. No response filter is supplied.
 */
package com.ss.android.lark.appconfig.globalconfig.net;

import android.support.annotation.Nullable;

import com.ss.android.lark.appconfig.AppConfigModule;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.android.lark.http.okhttp.BaseOkHttpRequest;
import com.ss.android.lark.http.okhttp.IResponseFilter;
import com.ss.android.lark.log.Log;

public class AppGlobalRequest extends BaseOkHttpRequest<AppGlobalResponseModel> {

    private static final String TAG = "AppGlobalRequest";
    private static final String PATH = "/suite/passport/config/";

    /**
     * Fixed at construction and read only in buildHeaders.
     */
    private boolean withDid;

    public AppGlobalRequest(boolean withDid){
        this.withDid = withDid;
    }

    @Override
    public String getBaseUrl() {
        // Read from AppConfigModule each time it is requested, so a changed passport host applies
        // to requests built afterwards.
        String passportHost = AppConfigModule.getInstance().getPassportHost();
        Log.d(TAG, "passportHost:" + passportHost);
        return passportHost;
    }

    @Override
    public HttpHeaders buildHeaders(HttpHeaders headers) {
        // The base headers are filled first, so the module's headers are added on top of them.
        super.buildHeaders(headers);
        return AppConfigModule.getInstance().buildHeaders(headers, withDid);
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Nullable
    @Override
    public HttpRequestBody getRequestBody() {
        // Null fits the GET method below, which sends no body.
        return null;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public ObjectConverter<AppGlobalResponseModel> getObjectConverter() {
        // A new converter is returned on each call, and it keeps no state of its own.
        return new ObjectConverter<AppGlobalResponseModel>() {

            @Override
            public AppGlobalResponseModel convertResponse(String result) {
                return parseResponse(result);
            }

            public AppGlobalResponseModel parseResponse(String result) {
                // Text that is not JSON still yields a model, with an empty data object, rather
                // than an error.
                return AppGlobalResponseModel.dataToObj(result);
            }
        };
    }

    @Nullable
    @Override
    public String getHttpTag() {
        return TAG;
    }

    @Override
    public IResponseFilter getResponseFilter() {
        return null;
    }
}
