package com.ss.lark.signinsdk.v2.featurec.network.request;

import com.ss.lark.signinsdk.v2.featurec.network.responese.SetPwdData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

/**
 * POST /v3/set_pwd of the v3 login flow; the answer's data is SetPwdData.
 */
public class SetPwdRequest extends BaseLoginHttpRequest<SetPwdData> {
    private static final String TAG_PASSWORD = "password";

    public SetPwdRequest(String pwd) {
        this.mRequestBody.put(TAG_PASSWORD, pwd);
        this.mCaptchaType = "set_pwd";
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/set_pwd";
    }
}
