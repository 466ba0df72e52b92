/*
 * Result codes and step names shared by the after-login flow: LoginHelper reports Codes values
 * through onResult and matches Steps strings in onStep to time each stage.
 */
package com.ss.lark.signinsdk.afterlogin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AfterLogin {


    /**
     * Source retention: the annotation only marks int parameters and is dropped at compile time,
     * while its constants stay usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Codes {
        int SUCCESS = 0;
        int PARAMS_ERROR = 400;
        int GET_CHATTER_ERROR = 401;
        int CANCELLED = 402;
        int UNKNOWN_ERROR = 403;
    }

    public static class Steps {
        public static final String GET_CHATTER = "get_chatter";
        public static final String USER_PROTOCOL = "user_protocol";
        /**
         * 从登录成功回调到回调给业务线登录成功
         */
        public static final String TOTAL = "total";


        public static final String BEFORE_GET_CHATTER = "before_get_chatter";
        public static final String BEFORE_USER_PROTOCOL = "before_user_protocol";

    }
}
