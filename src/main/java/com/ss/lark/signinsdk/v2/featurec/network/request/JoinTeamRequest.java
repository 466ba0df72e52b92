/*
 * Request for joining a team either by team code or by QR URL, returning the next step as
 * BaseStepData.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

public class JoinTeamRequest extends BaseLoginHttpRequest<BaseStepData> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_TENANT_CODE = "team_code";
    private static final String TAG_QR_CODE = "qr_url";
    private static final String TAG_TYPE = "type";

    public JoinTeamRequest(String tenantCode, String qrUrl) {
        // type is 0 when a team code is given and 1 when it is null or empty, matching TENANT_CODE
        // and QR_CODE in JoinItemEnum.
        int type = 0;
        if (TextUtils.isEmpty(tenantCode) ) {
            type = 1;
        }
        mRequestBody.put(TAG_TYPE, type);

        // When the code is empty, team_code is left out entirely, so a QR join carries no
        // team_code key.
        if (!TextUtils.isEmpty(tenantCode)) {
            mRequestBody.put(TAG_TENANT_CODE, tenantCode);
        }

        if (!TextUtils.isEmpty(qrUrl)) {
            mRequestBody.put(TAG_QR_CODE, qrUrl);
        }
        mRequestBody.put(TAG_QR_CODE, qrUrl);

        mCaptchaType = "team_code_join";
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/team_code_join";
    }

}
