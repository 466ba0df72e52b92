/*
 * Builds the v3 apply-code request. The constructor puts the given code type into the body under
 * source_type and sets the captcha type. getPath names the endpoint.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import com.ss.lark.signinsdk.v2.featurec.network.responese.ApplyCodeData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

/**
 * POST /v3/apply_code of the v3 login flow; the answer's data is ApplyCodeData.
 */
public class ApplyCodeRequest extends BaseLoginHttpRequest<ApplyCodeData> {
    private static final String TAG_SOURCE_TYPE = "source_type";

    public ApplyCodeRequest(int codeType) {
        this.mRequestBody.put(TAG_SOURCE_TYPE, codeType);
        this.mCaptchaType = "apply_code";
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/apply_code";
    }
}
