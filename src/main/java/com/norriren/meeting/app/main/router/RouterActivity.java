/*
 * Receives incoming links and passes each one on: it reads the intent's URI and its "internal"
 * extra. If the main module is not ready, it hands the URI to MainActivity. Otherwise it routes
 * the URI through RouterUtil, falls back to opening MainActivity, and finishes at once with no
 * transition animation. ActivityAgent trace calls bracket the lifecycle methods.
 */
package com.norriren.meeting.app.main.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.norriren.meeting.app.main.MainModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.EasyRouter;

public class RouterActivity extends Activity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.router.RouterActivity", "onCreate", true);
        // When a patch handles onCreate, the trace opened above must still be closed before
        // returning.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8125).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.app.main.router.RouterActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        routeUri();
        ActivityAgent.onTrace("com.norriren.meeting.app.main.router.RouterActivity", "onCreate", false);
    }

    private void routeUri() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8126).isSupported) {
            return;
        }
        Uri uri = getIntent().getData();
        boolean internal = false;
        // Reading extras can throw; any failure keeps internal false and routing goes on.
        try {
            internal = getIntent().getBooleanExtra("internal", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!MainModule.getDependency().isMainReady()) {
            // NEW_TASK with CLEAR_TOP reuses an existing MainActivity in its task and clears the
            // activities above it; the link travels as extra_uri_from_link.
            EasyRouter.build(com.norriren.meeting.app.main.app.MainActivity.class)
                    .flags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    .param("extra_uri_from_link", uri)
                    .open(this);
        } else {
            // A false result means no route took the URI, so the URI is logged and MainActivity
            // opens without it.
            if (!RouterUtil.tryRouteUri(this, uri, internal)) {
                Log.e("RouterActivity", "uriRoute:" + uri);
            EasyRouter.build(com.norriren.meeting.app.main.app.MainActivity.class)
                    .flags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    .open(RouterActivity.this);
            }
            finish();
            // Zero animations keep this short-lived screen from being seen as it closes.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.router.RouterActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.norriren.meeting.app.main.router.RouterActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.router.RouterActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
