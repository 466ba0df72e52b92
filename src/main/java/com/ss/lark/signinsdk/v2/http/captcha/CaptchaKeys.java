/*
 * Holds the captcha type names used by sign-in requests and builds a per-type captcha app key by
 * putting a type into a fixed template.
 */
package com.ss.lark.signinsdk.v2.http.captcha;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CaptchaKeys {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SOURCE retention drops this annotation at compile time, so it only marks String parameters
     * for tools; its constants are plain String values that can be passed as the type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptchaType {
        String TYPE_LOGIN = "login_type"; // 登录
        String TYPE_REGISTER = "register_type"; // 注册
        String TYPE_APPLY_CODE = "apply_code"; // 申请验证码
        String TYPE_VERIFY_CODE = "verify_code"; // 验证验证码
        String TYPE_VERIFY_PWD = "verify_pwd"; // 校验密码接口
        String TYPE_CREATE = "create"; // 创建组织
        String TYPE_SET_PWD = "set_pwd"; // 设置密码
        String TYPE_SET_NAME = "set_name"; // 设置姓名
        String TYPE_TEAM_CODE_JOIN = "team_code_join"; // teamcode 加入组织
        String TYPE_TEAM_EMAIL = "official_email_join"; // 邮箱验证码加入组织
        String TYPE_IDP_AUTH_URL = "idp_auth_url"; // 获取third party的地址
        String TYPE_TEAM_CODE_CONFIRM = "team_code_confirm"; // teamcode 加入组织
        String TYPE_ENTER_APP = "enter_app"; // 等待审批，enter_app
    }

    /**
     * Every occurrence of the {{type}} placeholder is replaced, not just the first.
     */
    private static final String APPID_CAPTCHA_FORMAT =  "suite_pasport_{{type}}_android";

    public static String getAppidCaptchaKey(String type) {
        // When the proxy reports the call as supported, its result is returned instead of the
        // built key.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 38645);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null type is treated as empty rather than throwing; for example, "login_type" gives
        // "suite_pasport_login_type_android".
        return APPID_CAPTCHA_FORMAT.replace("{{type}}", null == type ? "" : type);
    }
}
