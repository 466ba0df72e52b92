package com.ss.lark.signinsdk.v2.featurec.network.request;

import com.ss.lark.signinsdk.v2.featurec.network.responese.VerifyPwdData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

/**
 * POST /v3/verify_pwd of the v3 login flow; the answer's data is VerifyPwdData.
 */
public class VerifyPwdRequest extends BaseLoginHttpRequest<VerifyPwdData> {
    private static final String TAG_PASSWORD = "password";

    public VerifyPwdRequest(String pwd) {
        this.mRequestBody.put(TAG_PASSWORD, pwd);
        this.mCaptchaType = "verify_pwd";
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/verify_pwd";
    }
}
