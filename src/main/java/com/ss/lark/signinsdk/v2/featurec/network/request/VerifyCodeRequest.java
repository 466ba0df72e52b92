/*
 * Sends a verification code and its source type in the request body to the verify_code endpoint,
 * with VerifyCodeData, which holds the next step fields, as the reply type.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import com.ss.lark.signinsdk.v2.featurec.network.responese.VerifyCodeData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

public class VerifyCodeRequest extends BaseLoginHttpRequest<VerifyCodeData> {
    private static final String TAG_CODE = "code";
    private static final String TAG_SOURCE_TYPE = "source_type";

    public VerifyCodeRequest(String code,int sourceType){
        this.mRequestBody.put(TAG_CODE,code);
        // sourceType goes into the body as an int, not as a string.
        this.mRequestBody.put(TAG_SOURCE_TYPE,sourceType);
        this.mCaptchaType = "verify_code";
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/verify_code";
    }
}
