package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.norriren.meeting.integrator.LoginStatusChangedEventListenerContainer;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;

/**
 * A session saved by an earlier run counts as a login: the login-status listeners hear it once at
 * start, as they would after signing in.
 */
public class InitLoginStatusTask extends AbstractLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        boolean isLogin = NeoAccountManager.getInstance().isLarkLogin();
        Log.i("InitLoginStatusTask", "login at start: " + isLogin);
        if (isLogin) {
            LoginStatusChangedEventListenerContainer.dispatchLoginStatusChanged(true);
        }
    }
}
