/*
 * Runs the base sign-in web activity unchanged, adding APM trace markers around onCreate, onResume
 * and onWindowFocusChanged and a patch hook on onCreate.
 */
package com.ss.lark.signinsdk.v1.web;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SigninClearTaskActivity extends SigninActivity {
    /**
     * Patch redirect for this class; when a patch handles onCreate, the superclass setup is
     * skipped entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.SigninClearTaskActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37458).isSupported) {
            // Closes the trace before the early return so the start and end markers stay paired.
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.SigninClearTaskActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.SigninClearTaskActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.SigninClearTaskActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.SigninClearTaskActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.SigninClearTaskActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
