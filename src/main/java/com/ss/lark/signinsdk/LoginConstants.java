/*
 * Groups constant values shared across the sign-in flow: server error codes, log level names,
 * router step keys, result keys returned from the create-team web page, and the two ways a native
 * window can be left.
 */
package com.ss.lark.signinsdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginConstants {
    public static class ErrorCodes {
        //该租户下的联系方式都没有使用权限
        public static final int NO_USERS = 1301;
        //该租户账号已被禁止使用
        public static final int NO_ACCOUNT = 1300;
    }

    /**
     * SOURCE retention keeps this annotation out of the runtime, so it only marks String values as
     * one of the four level names for readers and tools; it cannot be checked by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LevelTypes {
        String TYPE_DEBUG = "DEBUG";
        String TYPE_INFO = "INFO";
        String TYPE_WARN = "WARN";
        String TYPE_ERROR = "ERROR";
    }

    public static class RouterSteps {
        public static final String VERIFY_CODE = "verify_code"; //验证码
        public static final String VERIFY_PWD = "verify_pwd";   //验证密码
        public static final String VERIFY_SUCCESS = "verify_success";   //验证成功
        public static final String SET_PWD = "set_pwd";     //设置密码
        public static final String LOGIN_APP = "login_app";   //进入应用
        public static final String REDIRECT_LOGIN_SERVICE = "redirect_login_service"; // 进入登录服务
        /**
         * The step value is the string web_step, not create_team, so comparisons must use this
         * constant rather than a literal built from its name.
         */
        public static final String CREATE_TEAM = "web_step";    //创建团队
        public static final String LOGIN_TYPE = "login_type";
        public static final String GUIDE_TYPE = "guide_type";
    }

    public static class CreateTeamWebResults {
        public  static final String RESULT_CREATE_TEAM = "create_team_data";
        public  static final String RESULT_LOGIN_APP = "result_login_app";
        public  static final String RESULT_LOGIN_APP_USER = "result_login_app_user";
        public  static final String RESULT_LOGIN_APP_ERRORMSG = "result_login_app_error_msg";
        public  static final String RESULT_USERLIST_RESPONSE = "userlist_response";
    }

    public static class NativeWindowBackTypes {
        public static final int BACK = 0; //返回
        public static final int CLOSE = 1; //点击关闭按钮
    }
}
