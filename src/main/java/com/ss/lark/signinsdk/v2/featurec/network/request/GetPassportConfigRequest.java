/*
 * GET request for the passport config endpoint, returning GetPassportConfigData. It puts nothing
 * into the body.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetPassportConfigData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

/**
 * 获取passport的各个接口之间的配置
 */
public class GetPassportConfigRequest extends BaseLoginHttpRequest<GetPassportConfigData> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public GetPassportConfigRequest() {
        // The only request in this package that switches to GET. It also sets no captcha type.
        mHttpMethod = HttpMethod.GET;
        mIgnoreCaptchaToken = true; // 获取passport配置不需要验证码token
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/config";
    }
}
