/*
 * Builds a GET request for the team-code confirmation endpoint, carrying either a team code or a
 * QR link as query parameters, with GetTeamCodeInfo as the reply type. The constructor fills the
 * inherited query map, HTTP method and captcha type. getPath and onResponseDataClass supply the
 * endpoint and an override of the data class for one response code.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetTeamCodeInfo;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;
import com.ss.lark.signinsdk.v2.http.base.NullObject;

public class TeamCodeConfirmRequest extends BaseLoginHttpRequest<GetTeamCodeInfo> {

    private static final String TAG_TYPE = "type";
    private static final String TAG_TENANT_CODE = "team_code";
    private static final String TAG_QR_CODE = "qr_url";

    public TeamCodeConfirmRequest(String tenantCode, String qrUrl) {
        super();
        mHttpMethod = HttpMethod.GET;
        // The type is 1 when tenantCode is null or empty, else 0. For example, ("ABC", url) gives
        // type=0, and (null, url) gives type=1.
        int type = TextUtils.isEmpty(tenantCode)?1:0;
        mQueryParams.put(TAG_TYPE, Integer.toString(type));
        // Empty values are left out rather than sent as blank parameters.
        if (!TextUtils.isEmpty(tenantCode)) {
            mQueryParams.put(TAG_TENANT_CODE, tenantCode);
        }
        if (!TextUtils.isEmpty(qrUrl)) {
            mQueryParams.put(TAG_QR_CODE, qrUrl);
        }
        mCaptchaType = "team_code_confirm";
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/team_code_confirm";
    }

    @Override
    public SparseArray<Class> onResponseDataClass() {
        // A new SparseArray is built on each call, with its entry filled by an instance
        // initializer.
        return new SparseArray<Class>() {
            {
                // Response code 4402 maps to NullObject instead of the default data class.
                put(4402, NullObject.class);
            }
        };
    }
}
