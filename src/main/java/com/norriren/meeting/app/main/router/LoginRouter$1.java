/*
 * Login callback whose loginRouter field lets LoginRouter$1$1 reach the pending RouterTask.
 */
package com.norriren.meeting.app.main.router;

import com.norriren.meeting.app.main.dependency.IMainModuleDependency;
import com.meituan.robust.ChangeQuickRedirect;

public class LoginRouter$1 implements IMainModuleDependency.ILoginDependency.ILoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    LoginRouter loginRouter;
}
