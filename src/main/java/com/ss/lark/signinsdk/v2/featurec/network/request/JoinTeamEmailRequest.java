/*
 * Request that joins a tenant through the official email path, sending only the tenant id and
 * returning the next step as BaseStepData.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

public class JoinTeamEmailRequest extends BaseLoginHttpRequest<BaseStepData> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_TENANT_ID = "tenant_id";

    public JoinTeamEmailRequest(String tenantId) {
        // tenantId is written as given, and null or empty values are not checked here.
        mRequestBody.put(TAG_TENANT_ID, tenantId);
        mCaptchaType = "official_email_join";
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/official_email_join";
    }

}
