/*
 * Adds ActivityAgent trace markers around onCreate, onResume and onWindowFocusChanged and
 * otherwise behaves like SuiteLoginActivity, whose methods it calls through super.
 */
package com.ss.lark.signinsdk.v1.feature;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;

public class SuiteLoginClearTaskActivity extends SuiteLoginActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These markers wrap the parent's own, so the trace for this class spans the parent's
        // onCreate trace and all its setup.
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SuiteLoginClearTaskActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SuiteLoginClearTaskActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SuiteLoginClearTaskActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SuiteLoginClearTaskActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SuiteLoginClearTaskActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
