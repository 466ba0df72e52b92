/*
 * Shows a privacy consent dialog on launch and sends the user onward based on the answer. The
 * overseas or China variant of the dialog is picked by Env.isOversea. Agreeing stores consent
 * through Authorizationer, passes the launch intent to the dependency's openTarget, finishes, and
 * kills this process two seconds later. Disagreeing kills the process at once. Links tapped inside
 * the dialog go through interceptUrl into AuthorizationWebActivity. Every method first asks
 * PatchProxy whether a hot patch handles the call, and if so returns the patched result instead of
 * running its body.
 */
package com.norriren.meeting.app.main.authorization;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.norriren.meeting.app.main.app.UpdateChecker;
import com.norriren.meeting.app.main.authorization.web.AuthorizationWebActivity;
import com.norriren.meeting.integrator.app.Env;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.main.R;
import com.ss.android.thread.ThreadUtils;

public class AuthorizationActivity extends Activity {

    public interface OpenUrlInterceptor {
        /**
         * Intercept the open of url.
         * @param url url
         * @return If intercept, return true. Otherwise return false.
         */
        boolean intercept(String url);
    }

    /**
     * Hot-patch redirect slot read by every PatchProxy.proxy call in this class; each method runs
     * its own body unless a patch installed here claims the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to true by interceptUrl each time a dialog link is opened.
     */
    private boolean urlOpened = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.AuthorizationActivity", "onCreate", true);
        // When a patch claims onCreate, the layout, dialog and routing below are skipped, but the
        // closing trace on the last line still runs.
        if (!PatchProxy.proxy(new Object[] {savedInstanceState}, this, AuthorizationActivity.changeQuickRedirect, false, 8059).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_authorized);
            // Unpatched, showProtectGuidelineDialog always shows the dialog and returns true, so
            // routing waits for a button press; the delayed proceedToMain below runs only when a
            // patch makes it return false.
            boolean showVendorGuideDialog = this.showProtectGuidelineDialog(this);
            // With kill false, Authorizationer ends only the first running process named exactly
            // as the package, the app's default process.
            Authorizationer.killOtherProcesses(this, false);
            if (!showVendorGuideDialog) {
                AuthorizationActivity finalThis = this;
                // Posting with a 200 ms delay makes proceedToMain run after onCreate has returned,
                // not inside it.
                ThreadUtils.runOnMainThreadDelayed(() -> {
                    finalThis.proceedToMain();
                    return;
                }, 200L);
            }
        }
        ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.AuthorizationActivity", "onCreate", false);
    }

    /**
     * Builds the consent dialog, shows it and returns true to report that a dialog is on screen.
     * Both builder variants receive interceptUrl as their link handler and get the same Agree
     * (right) and Disagree (left) buttons.
     */
    private boolean showProtectGuidelineDialog(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context}, this, AuthorizationActivity.changeQuickRedirect, false, 8060);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            LKUIDialogBuilder builder;
            com.ss.android.lark.log.Log.i("AuthorizationActivity", "showNeoProtectGuidelineDialog");
            if (Env.isOversea()) {
                com.ss.android.lark.log.Log.i("AuthorizationActivity", "Oversea ProtectGuidelineDialog");
                AuthorizationActivity finalThis = this;
                builder = UpdateChecker.buildPrivacyCheckboxDialog(context, (url) -> finalThis.interceptUrl(url));
            } else {
                com.ss.android.lark.log.Log.i("AuthorizationActivity", "China ProtectGuidelineDialog");
                AuthorizationActivity finalThis = this;
                builder = UpdateChecker.buildChinaPrivacyDialog(context, (url) -> finalThis.interceptUrl(url));
            }

            AuthorizationActivity finalThis = this;
            // onDisagreeClicked is static, so the Disagree lambda needs no captured reference to
            // this activity, unlike the Agree lambda.
            builder.addActionButton(com.ss.android.lark.utils.R.id.lkui_dialog_btn_right, R.string.View_N_Agree, (dialog, which) -> finalThis.onAgreeClicked(dialog, which)).addActionButton(com.ss.android.lark.utils.R.id.lkui_dialog_btn_left, R.string.View_N_Disagree, (dialog, which) -> {
                onDisagreeClicked(dialog, which);
            });
            builder.build().show();
            return true;
        }
    }

    /**
     * Order matters here: proceedToMain stores consent, starts the target and finishes; the flag
     * is then written again; 2000 ms later killApp ends the current process, so anything still
     * running in it stops then.
     */
    private void onAgreeClicked(DialogInterface dialog, int id) {
        if (!PatchProxy.proxy(new Object[] {dialog, id}, this, AuthorizationActivity.changeQuickRedirect, false, 8066).isSupported) {
            this.proceedToMain();
            Authorizationer.setPolicyAgreed(this);
            com.ss.android.lark.log.Log.i("AuthorizationActivity", "[Agree] ProtectGuidelineDialog dismiss");
            (new Handler(Looper.getMainLooper())).postDelayed(AuthorizationActivity::killApp, 2000L);
        }
    }

    /**
     * Kills the process this code runs in; it is posted from onAgreeClicked with a delay rather
     * than run at once.
     */
    private static void killApp() {
        if (!PatchProxy.proxy(new Object[0], null, AuthorizationActivity.changeQuickRedirect, true, 8067).isSupported) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Declining stores nothing, so isPolicyAgreed keeps returning false, and the process is killed
     * immediately.
     */
    private static void onDisagreeClicked(DialogInterface dialog, int id) {
        if (!PatchProxy.proxy(new Object[] {dialog, id}, null, AuthorizationActivity.changeQuickRedirect, true, 8065).isSupported) {
            com.ss.android.lark.log.Log.i("AuthorizationActivity", "[DisAgree] ProtectGuidelineDialog dismiss");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Shared by the delayed start path and the Agree button. It stores consent, passes this
     * activity's launch intent, which carries the extras copied by
     * AuthorizationModule.launchAuthorization, to openTarget, then finishes. An
     * AuthorizationModule must have been constructed first, or getDependency returns null and the
     * call throws.
     */
    private void proceedToMain() {
        if (!PatchProxy.proxy(new Object[0], this, AuthorizationActivity.changeQuickRedirect, false, 8061).isSupported) {
            Authorizationer.setPolicyAgreed(this);
            AuthorizationModule.getDependency().openTarget(this, getIntent());
            finish();
        }
    }

    /**
     * Link handler given to the dialog builders: opens the url in AuthorizationWebActivity with
     * initback true and returns true, so the caller treats the link as handled even when the start
     * fails.
     */
    private boolean interceptUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {url}, this, AuthorizationActivity.changeQuickRedirect, false, 8062);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            this.urlOpened = true;
            if (this.urlOpened) {
                Intent intent = this.buildWebIntent(url, true);
                this.startActivitySafely(intent);
                return true;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns false for a null intent or when startActivity throws, for example when no activity
     * matches; the exception message is logged rather than propagated.
     */
    private boolean startActivitySafely(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {intent}, this, AuthorizationActivity.changeQuickRedirect, false, 8063);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else if (intent == null) {
            return false;
        } else {
            try {
                this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Log.e("AuthorizationActivity", e.getMessage());
                return false;
            }
        }
    }

    /**
     * The url and initback extras are added only for a non-empty url; with a null or empty url the
     * intent carries no extras, and AuthorizationWebActivity then gives its fragment an empty
     * Bundle.
     */
    public Intent buildWebIntent(String url, boolean initBack) {
        // initBack is boxed as a Byte of 1 or 0 to fit the patch call's argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {url, new Byte(initBack ? (byte) 1 : (byte) 0)}, this, AuthorizationActivity.changeQuickRedirect, false, 8064);
        if (result.isSupported) {
            return (Intent)result.result;
        } else {
            Intent intent = new Intent(this, AuthorizationWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("initback", initBack);
                intent.putExtras(bundle);
            }

            return intent;
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.AuthorizationActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.AuthorizationActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.authorization.AuthorizationActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
