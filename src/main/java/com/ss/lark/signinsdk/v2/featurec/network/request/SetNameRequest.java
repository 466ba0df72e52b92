/*
 * Request that submits a name for a tenant together with a join type, returning the next step as
 * BaseStepData.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

public class SetNameRequest extends BaseLoginHttpRequest<BaseStepData> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_NAME = "name";
    private static final String TAG_TENANT_ID = "tenant_id";
    private static final String TAG_TYPE = "type";

    public SetNameRequest(String name, String tenantId, int joinType) {
        // Only non-empty names are trimmed, so null or empty is sent as is. For example, " x "
        // becomes "x".
        String trimName = name;
        if (!TextUtils.isEmpty(name)) {
            trimName = name.trim();
        }
        mRequestBody.put(TAG_NAME, trimName);
        mRequestBody.put(TAG_TENANT_ID, tenantId);
        // joinType is written under key type as a raw int, with no range check.
        mRequestBody.put(TAG_TYPE, joinType);
        mCaptchaType = "set_name";
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/set_name";
    }
}
