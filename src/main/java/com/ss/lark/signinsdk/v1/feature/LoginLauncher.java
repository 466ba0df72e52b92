package com.ss.lark.signinsdk.v1.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ss.lark.signinsdk.v2.featurec.login.LoginActivity;
import com.ss.lark.signinsdk.v2.featurec.login.LoginClearTaskActivity;

/**
 * Starts the login screen. A forced login (the session ended) clears the task first, so the user
 * cannot go back into the signed-in app; the register variant opens the register page at once.
 */
public class LoginLauncher {
    static final String TAG_OPEN_CREATE_TEAM = "tag_open_create_team";

    public static void login(Context context, boolean forceLogin) {
        start(context, forceLogin, false);
    }

    public static void loginWithOpenRegisterPage(Context context, boolean forceLogin) {
        start(context, forceLogin, true);
    }

    private static void start(Context context, boolean forceLogin, boolean openRegisterPage) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, forceLogin ? LoginClearTaskActivity.class : LoginActivity.class);
        if (forceLogin) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TAG_OPEN_CREATE_TEAM, openRegisterPage);
        context.startActivity(intent);
    }
}
