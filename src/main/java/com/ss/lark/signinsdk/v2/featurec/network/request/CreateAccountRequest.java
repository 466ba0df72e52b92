/*
 * Request for the create endpoint, typed to CreateAccountData. The constructor writes every body
 * field and the captcha type, and getPath supplies the endpoint path.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

public class CreateAccountRequest extends BaseLoginHttpRequest<CreateAccountData> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_USRE_NAME = "user_name";
    private static final String TAG_TENANT_NAME = "tenant_name";
    private static final String TAG_IS_C = "is_c";
    private static final String TAG_TENANT_TYPE = "tenant_type";
    private static final String TAG_PRODUCT = "product";
    /**
     * Sent as the string 3 under key product on every create call, whatever the constructor
     * arguments are.
     */
    private static final String VALUE_PRODUCT_NEO = "3";

    /**
     * Both names are put into the body untrimmed, unlike in SetNameRequest. tenantType is passed
     * through as the caller's int code.
     */
    public CreateAccountRequest(boolean isC, String userName, String tenantName, int tenantType) {
        mRequestBody.put(TAG_IS_C, isC);
        mRequestBody.put(TAG_USRE_NAME, userName);
        mRequestBody.put(TAG_TENANT_NAME, tenantName);
        mRequestBody.put(TAG_TENANT_TYPE, tenantType);
        mRequestBody.put(TAG_PRODUCT, VALUE_PRODUCT_NEO);
        // Sets the inherited captcha type tag for this call to create.
        mCaptchaType = "create";
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/create";
    }
}
