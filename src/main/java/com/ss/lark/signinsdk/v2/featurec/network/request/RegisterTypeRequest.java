/*
 * Request that looks up the register types for a contact, returning RegisterTypeData.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.lark.signinsdk.v2.featurec.network.responese.RegisterTypeData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

/**
 * 获取当前账号存在的功能类型
 */
public class RegisterTypeRequest extends BaseLoginHttpRequest<RegisterTypeData> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_CONTACT = "contact";

    public RegisterTypeRequest(String contact) {
        // Unlike in LoginTypeRequest, the contact is sent untrimmed.
        mRequestBody.put(TAG_CONTACT, contact);
        mCaptchaType  = "register_type";
    }

    /**
     * Returns true, as LoginTypeRequest does, which marks this call to go out with an empty
     * passport token.
     */
    @Override
    public boolean emptyPassportToken() {
        return true;
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/register_type";
    }
}
