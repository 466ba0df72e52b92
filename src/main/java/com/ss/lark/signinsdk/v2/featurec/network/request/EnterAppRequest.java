/*
 * Request for the app-entry endpoint, returning EnterAppData. It sends the chosen user id and user
 * environment and asks for a device login id.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.lark.signinsdk.v2.featurec.network.responese.EnterAppData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

/**
 * 直接进入lark会话首页，此时跳转登录成功，进入主页面
 * 入参: user_id,user_env
 */
public class EnterAppRequest extends BaseLoginHttpRequest<EnterAppData> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_USER_ID = "user_id";
    private static final String TAG_USER_ENV = "user_env";
    private static final String TAG_APPLY_DEVICE_LOGIN_ID = "apply_device_login_id";

    /**
     * passportEnv goes into the X-Passport-Env header while userEnv goes into the body. Swapping
     * these two String arguments still compiles but sends each value to the wrong place.
     */
    public EnterAppRequest(String userId, String passportEnv, String userEnv) {
        mHeaders.put("X-Passport-Env", passportEnv);
        mRequestBody.put(TAG_USER_ENV, userEnv);
        mRequestBody.put(TAG_USER_ID, userId);
        // Hard-coded to true, so every entry call asks for a device login id.
        mRequestBody.put(TAG_APPLY_DEVICE_LOGIN_ID, true);
        mCaptchaType = "enter_app";
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/app";
    }
}
