/*
 * Opens sign-in web pages by building intents and starting activities. The public openCreateTeam
 * can first clear the stored host environment. It then asks the sign-in config for a device id
 * asynchronously: on success it builds the create-team url and launches CreateTeamWebActivity, and
 * on failure it logs and shows a network error toast. The openUrl overloads fill in defaults and
 * end in getStartIntent, which picks the activity class and packs the url, title and button flags
 * into extras. Every method first calls PatchProxy.proxy and returns early, or returns the patched
 * result, when the proxy reports isSupported.
 */
package com.ss.lark.signinsdk.v1.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.IGetDeviceIdCallback;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.widget.toast.OnceUIToast;
import com.ss.lark.signinsdk.util.NavigationUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.HttpConfig;

public class UrlOpenHelper {
    /**
     * Passed to every PatchProxy.proxy call in this class. The proxy's isSupported answer decides
     * whether the method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns before anything is launched, because the activity starts inside the device id
     * callback. Booleans are boxed as Byte 1 or 0 for the proxy's argument array.
     */
    public static void openCreateTeam(final Context context, final String baseUrl, final String session, final String currStep, boolean clearPreviousHostUrl) {
        if (PatchProxy.proxy(new Object[]{context, baseUrl, session, currStep, new Byte(clearPreviousHostUrl ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37505).isSupported) {
            return;
        }
        if (clearPreviousHostUrl) {
            SigninManager.getInstance().getSignInConfig().clearHostEnv(context);
        }
        // A single toast instance is created up front and captured by the callback's error branch.
        final OnceUIToast onceUIToast = new OnceUIToast();
        SigninManager.getInstance().getSignInConfig().getDeviceId(new IGetDeviceIdCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(String deviceId) {
                if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 37514).isSupported) {
                    return;
                }
                // The url combines baseUrl, the device id and session. The private overload takes
                // (url, currentStep, session), so currStep and session swap places relative to
                // this method's own parameters.
                String url = HttpConfig.getCreateTeamUrl(context, baseUrl, deviceId, session);
                UrlOpenHelper.openCreateTeam(context, url, currStep, session);
            }

            public void onError(String error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 37515).isSupported) {
                    return;
                }
                // On the error path nothing is launched; the user only sees the internet error
                // string.
                LogUpload.e("openCreateTeam-getDeviceId", error, null);
                onceUIToast.show(context, R.string.Lark_Login_ErrorMessageOfInternet);
            }
        });
    }

    /**
     * Does nothing when context is null or url is null or "". The extras always set initback and
     * titlebg to true, and also carry current_step and session.
     */
    private static void openCreateTeam(Context context, String url, String currentStep, String session) {
        if (PatchProxy.proxy(new Object[]{context, url, currentStep, session}, null, changeQuickRedirect, true, 37506).isSupported) {
            return;
        }
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, CreateTeamWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putBoolean("initback", true);
            bundle.putBoolean("titlebg", true);
            bundle.putString("current_step", currentStep);
            bundle.putString("session", session);
            intent.putExtras(bundle);
            // With an Activity context, the page opens with the bottom enter/close animations and
            // is started for result with request code 1001, so that activity can receive the
            // outcome. Any other context falls back to a plain start.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(R.anim.signin_sdk_activity_enter_from_bottom, R.anim.signin_sdk_activity_close_to_bottom);
                NavigationUtils.startActivityForResult(activity, intent, 1001);
                return;
            }
            NavigationUtils.startActivity(context, intent);
        }
    }

    /**
     * Same as openUrl(context, url, false): no title and no clear-task.
     */
    public static void openUrl(Context context, String url) {
        if (!PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 37507).isSupported) {
            openUrl(context, url, false);
        }
    }

    /**
     * Same as the four-argument form with isClearTask false.
     */
    public static void openUrl(Context context, String url, String title) {
        if (!PatchProxy.proxy(new Object[]{context, url, title}, null, changeQuickRedirect, true, 37508).isSupported) {
            openUrl(context, url, title, false);
        }
    }

    /**
     * Passes "" as the title, so getStartIntent leaves out the "title" extra.
     */
    public static void openUrl(Context context, String url, boolean isClearTask) {
        if (!PatchProxy.proxy(new Object[]{context, url, new Byte(isClearTask ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37509).isSupported && context != null && !TextUtils.isEmpty(url)) {
            NavigationUtils.startActivity(context, getStartIntent(context, url, "", isClearTask));
        }
    }

    public static void openUrl(Context context, String url, String title, boolean isClearTask) {
        if (!PatchProxy.proxy(new Object[]{context, url, title, new Byte(isClearTask ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37510).isSupported && context != null && !TextUtils.isEmpty(url)) {
            NavigationUtils.startActivity(context, getStartIntent(context, url, title, isClearTask));
        }
    }

    /**
     * Defaults both fromBackBtn and fromTitleBtn to true.
     */
    public static Intent getStartIntent(Context context, String url, String title, boolean isClearTask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, title, new Byte(isClearTask ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37511);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return getStartIntent(context, url, title, isClearTask, true, true);
    }

    /**
     * Example: isClearTask true gives a SigninClearTaskActivity intent; false gives SigninActivity
     * with CLEAR_TOP | CLEAR_TASK.
     */
    public static Intent getStartIntent(Context context, String url, String title, boolean isClearTask, boolean fromBackBtn, boolean fromTitleBtn) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, title, new Byte(isClearTask ? (byte) 1 : (byte) 0), new Byte(fromBackBtn ? (byte) 1 : (byte) 0), new Byte(fromTitleBtn ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37512);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent;
        if (isClearTask) {
            intent = new Intent(context, SigninClearTaskActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK replaces the whole task with the
            // sign-in page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(context, SigninActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // With a null context or empty url, the intent is returned with its flags but no extras.
        if (context == null || TextUtils.isEmpty(url)) {
            return intent;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The title is added only when non-empty, so an empty title yields no "title" key.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        // initback and titlebg carry fromBackBtn and fromTitleBtn as given.
        bundle.putBoolean("initback", fromBackBtn);
        bundle.putBoolean("titlebg", fromTitleBtn);
        intent.putExtras(bundle);
        return intent;
    }
}
