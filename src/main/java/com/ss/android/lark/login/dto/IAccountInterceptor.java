/*
 * Describes one account check that may halt the login flow: whether it intercepts, the bean to
 * show, and the current and next step codes.
 */
package com.ss.android.lark.login.dto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IAccountInterceptor {

    boolean isIntercepted();

    AccountInterceptorBean getInterceptorBean();

    int getCurrentStep();

    int getNextStep();

    interface OnAccountInterceptEndCallback {
        void onInterceptEnd();
    }

    /**
     * Step codes are source-retained int constants, so nothing checks them at run time: 0 STOP, 1
     * NEXT, 2 DIRECT.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Step {
        int STOP = 0;

        int NEXT = 1;

        int DIRECT = 2;
    }
}
