/*
 * Groups the integer codes used by the sign-in HTTP layer. HttpCodes holds values compared against
 * the code field of a parsed response, and RouterCodes holds a separate set of negative codes. The
 * request base class uses a response code as the key that selects which class the response's data
 * field is parsed into.
 */
package com.ss.lark.signinsdk.v2.http;

public class Codes {
    /**
     * Declared as a non-static inner class, but its static final constants are read directly as
     * HttpCodes.X without any instance.
     */
    public class HttpCodes {
        /**
         * Code 0 is the key that the request base class maps to the subclass's generic type
         * argument when no class has been supplied for it.
         */
        public static final int CODE_SUCCESS                   = 0;

        /**
         * 需要传 captcha_id
         */
        public static final int CODE_NEED_CAPTCHA_ID = 4210;

        /**
         * 字段非法统一返回值
         */
        public static final int  BLANK_NO_CN     = 4208;
        
        public static final int  CODE_INVALID_USER_ID = 4204;
        
        public static final int CODE_DYNAMIC_CALL_NATIVE_ERROR = 4109;

        /**
         * Unless a class is already registered for this code, the request base class maps it to
         * BaseStepData so that its data is still parsed.
         */
        public static final int CODE_TOAST_JUMP = 4209;

        /**
         * 需要用户前往端上(手机或PC) 确认登录
         */
        public static final int    OPPOSITE_TERMINAL = 4205;

        /**
         * Session 过期
         */
        public static final int    VERIFY_EXPIRE     = 4206;


        public static final int CODE_TOAST   = 4401;
        public static final int CODE_FORM    = 4400;
        public static final int CODE_ALERT   = 4402;

        // 用户不存在
        public static final int CP_NO_ACCOUNT        = 4201;
        // 账号验证错误
        public static final int VERIFY_ERROR         = 4202;
        // 用户设置的密码错误
        public static final int PWD_ERROR            = 4203;



    }

    public class RouterCodes {
        /**
         * Every value in this group is negative, while every HttpCodes value is zero or positive,
         * so the two sets cannot clash.
         */
        public static final int CODE_PAGE_SUCCESS               = -100;
        public static final int CODE_PAGE_BACK_SUCCESS          = -101;
        public static final int CODE_UNKNOWN_NEXT_STEP          = -102;
        public static final int CODE_ALL_USER_FROZEN            = -103;
        public static final int CODE_ACTIVE_USER                = -104;
        public static final int CODE_UNKNOWN_ERROR              = -105;
        public static final int CODE_ENTER_APP_SUCCESS          = -106;
        public static final int CODE_GET_DATA_FAILED            = -107;
    }
}
