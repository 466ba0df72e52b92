package com.ss.android.vc.dependency;

/**
 * Lets the video chat module hold up an account switch or logout (for example during a
 * meeting): needIntercept says whether to ask, getDetail what to show, and the two intercept
 * calls give the step to go to on confirm or cancel.
 */
public interface IAccountInterceptor {
    boolean needIntercept();

    AccountInterceptorBean getDetail();

    int interceptOnConfirm();

    int interceptOnCancel();
}
