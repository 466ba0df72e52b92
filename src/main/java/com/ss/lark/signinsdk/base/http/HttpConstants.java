/*
 * Shared constants for sign-in HTTP traffic: header names for content type, session, passport,
 * locale, request id, captcha and API version. It also holds JSON body keys for device, password
 * and account fields, numeric app ids, captcha scene ids and the API version value.
 */
package com.ss.lark.signinsdk.base.http;

public interface HttpConstants {
    String TAG_CONTENT_TYPE = "Content-Type";
    /**
     * ParamsUtil.buildRequestBody appends ";charset=utf-8" to this value to form the request
     * body's content type.
     */
    String VALUE_CONTENT_TYPE = "application/json";
    String TAG_SUITE_SESSION_KEY = "Suite-Session-Key";
    String TAG_USER_ID = "user_id";
    String TAG_CODE = "code";
    String TAG_NAME = "name";
    String TAG_APPID = "app_id";
    /**
     * TAG_APPID_VALUE has the same value as TAG_APPID_VALUE_NEO (16). The other three app ids are
     * 1, 2 and 3.
     */
    int TAG_APPID_VALUE = 16;
    int TAG_APPID_VALUE_LARK = 1;
    int TAG_APPID_VALUE_CCM = 2;
    int TAG_APPID_VALUE_CALENDAR = 3;
    int TAG_APPID_VALUE_NEO = 16;
    String TAG_DEVICE_ID = "device_id";
    String TAG_X_PASSPORT_ENV = "X-Passport-Env";
    String TAG_X_PASSPORT_TOKEN = "X-Passport-Token";
    String TAG_X_PASSPORT_PWD_TOKEN = "X-Passport-PWD-Token";
    String TAG_QUERY_SCOPE = "query_scope";
    String TAG_X_TERMINAL_TYPE = "X-Terminal-Type";
    String TAG_TERMINAL_TYPE = "terminal_type";
    String TAG_X_DEVICE_INFO = "X-Device-Info";
    String TAG_CONTACT = "contact";
    String TAG_STATUS = "status";
    String TAG_DEVICE_NAME = "device_name";
    String TAG_DEVICE_MODEL = "device_model";
    String TAG_DEVICE_OS = "device_os";
    String TAG_Suite_Session_Unit = "Suite-Session-Unit";
    String TAG_SSO = "sso";
    String TAG_LOCALE = "Locale";
    String TAG_X_LOCALE = "X-Locale";
    String TAG_CURRENT_PWD = "current_pwd";
    String TAG_PWD = "pwd";
    String TAG_MODIFY_PWD_TOKEN = "modify_pwd_token";
    String VALUE_QUERY_SCOPE_ALL = "all";
    String TAG_CAPTCHA_ID = "captcha_id";
    String TAG_X_CAPTCHA_TOKEN = "X-Sec-Captcha-Token";
    String TAG_X_CAPTCHA_ID = "X-Captcha-Id";
    /**
     * Captcha scene ids, one per sign-in step: code verify, password verify, code apply,
     * forgotten-password apply and verify, and login type.
     */
    String APPID_CAPTCHA_VERIFY = "suite_login_verify_code_android";
    String APPID_CAPTCHA_VERIFY_PWD = "suite_login_verify_pwd_android";
    String APPID_CAPTCHA_REGIN_VERIFY = "suite_login_apply_code_android";
    String APPID_CAPTCHA_FORGET_PWD_APPLY_CODE = "suite_login_forget_apply_code_android";
    String APPID_CAPTCHA_FORGET_PASSWORD_VERIFY = "suite_login_forget_verify_code_android";
    String APPID_CAPTCHA_LOGIN = "suite_login_type_android";
    String HTTPS_PREFIX = "https://";
    String TAG_ENABLE_CREATE_TEAM = "enable_create_team";
    String TAG_ENABLE_2FA = "enable_2fa";
    String TAG_X_REQUEST_ID = "X-Request-ID";
    String TAG_X_API_VERSION = "X-Api-Version";
    /**
     * Value sent under the TAG_X_API_VERSION header.
     */
    String TAG_X_API_VERSION_VALUE = "3-2";
}
