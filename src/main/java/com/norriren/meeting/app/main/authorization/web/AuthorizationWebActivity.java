/*
 * Hosts AuthorizationWebFragment to show a policy link opened from the consent dialog. onCreate
 * passes the launch intent's extras (url and initback from buildWebIntent) to the fragment as its
 * arguments and places it in fragment_container. Back presses go to the fragment first and fall
 * through to the default only when it declines. Each method checks PatchProxy for a hot patch
 * before running its body.
 */
package com.norriren.meeting.app.main.authorization.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.CookieSyncManager;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.main.R;

public class AuthorizationWebActivity extends BaseFragmentActivity {

    public static final String TAG = "AuthorizationWebActivity";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreate; onBackPressed dereferences it without a check, so it must be set
     * before any back press.
     */
    public AuthorizationWebFragment mFragment;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.web.AuthorizationWebActivity", "onCreate", true);
        // On the patched path nothing below runs, including super.onCreate; only the closing trace
        // is recorded.
        if (PatchProxy.proxy(new Object[] {savedInstanceState}, this, AuthorizationWebActivity.changeQuickRedirect, false, 8073).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.web.AuthorizationWebActivity", "onCreate", false);
        } else {
            super.onCreate(savedInstanceState);

            // Creates the CookieSyncManager singleton for this context before the fragment exists.
            CookieSyncManager.createInstance(this);

            this.setContentView(R.layout.activity_authorization_web);
            Bundle extras = this.processExtraData(this.getIntent());
            // Fragment.instantiate sets extras as the fragment's arguments; a null Bundle leaves
            // the fragment with no arguments.
            this.mFragment = (AuthorizationWebFragment)Fragment.instantiate(this, AuthorizationWebFragment.class.getName(), extras);
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.mFragment).commit();
            Log.i("AuthorizationWebActivity", this.getClass().getSimpleName() + " onCreate", (Throwable)null);
            ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.web.AuthorizationWebActivity", "onCreate", false);
        }
    }

    /**
     * Returns null only for a null intent; missing extras become an empty Bundle, so the fragment
     * gets arguments whenever an intent exists.
     */
    private Bundle processExtraData(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {intent}, this, AuthorizationWebActivity.changeQuickRedirect, false, 8074);
        if (result.isSupported) {
            return (Bundle)result.result;
        } else if (intent == null) {
            return null;
        } else {
            Bundle extras = intent.getExtras();
            return extras == null ? new Bundle() : extras;
        }
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, AuthorizationWebActivity.changeQuickRedirect, false, 8075).isSupported) {
            // Only a false return from the fragment lets the default back handling close the
            // activity.
            if (!this.mFragment.onBackPressed()) {
                super.onBackPressed();
            }

        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.web.AuthorizationWebActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.web.AuthorizationWebActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.web.AuthorizationWebActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
