/*
 * Holds the user id, sign-in listener and activity that the launch-dialog runnables pass to
 * SigninListener.openMainScreen.
 */
package com.ss.android.lark.login.service.impl;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.login.service.ILoginService;

public class LaunchDialogCallback implements ILoginService.IDialogActionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    String userId;
    SigninListener listener;
    Activity activity;
}
