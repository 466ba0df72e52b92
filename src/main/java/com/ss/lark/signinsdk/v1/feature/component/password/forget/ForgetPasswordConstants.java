/*
 * Bundle keys for the values the forget-password view hands back when it moves forward.
 * ForgetPasswordComponent reads the contact point, session and phone-number keys from them.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.forget;

public class ForgetPasswordConstants {

    /* 输入的联系方式 */
    public static final String KEY_CONTACT_POINT = "key_contact_point";

    /* 会话的 key */
    public static final String KEY_SUITE_SESSION_KEY = "suite_session_key";

    /* 是否是手机号 */
    public static final String KEY_IS_PHONE_NUMBER = "key_is_phone_number";

    /*国家码*/
    public static final String KEY_COUNTRY_CODE = "key_country_code";

    /* 是否是新账号 */
    public static final String KEY_IS_NEW_ACCOUNT = "isNewAccount";
}
