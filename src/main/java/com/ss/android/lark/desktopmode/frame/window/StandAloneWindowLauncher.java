/*
 * Starts an activity for result from a standalone parameter object, and opens it in a separate
 * sized window when the platform gives launch options. Width and height are converted from dp to
 * pixels before the options are asked for. The launch goes through the fragment if one is given,
 * else through the activity, so the result comes back to whichever caller started it.
 */
package com.ss.android.lark.desktopmode.frame.window;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.desktopmode.base.StandAloneParam;
import com.ss.android.lark.desktopmode.utils.DesktopUtil;
import com.ss.android.util.UIUtils;

public class StandAloneWindowLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launchStandAloneWindow(Activity activity, Fragment fragment, StandAloneParam standAloneParam) {
        // A hot-patch proxy may take over the whole call; if it reports support, nothing below
        // runs.
        if (PatchProxy.proxy(new Object[]{activity, fragment, standAloneParam}, null, changeQuickRedirect, true, 12278).isSupported) {
            return;
        }
        // Options are null when no separate window can be opened; fall back to a normal launch
        ActivityOptions activityOptions = DesktopUtil.getActivityOptions(activity,
                UIUtils.dpToPx(activity, (float) standAloneParam.getTargetWindowWidth()),
                UIUtils.dpToPx(activity, (float) standAloneParam.getTargetWindowHeight()));
        if (activityOptions == null) {
            if (fragment == null) {
                activity.startActivityForResult(standAloneParam.getIntent(), standAloneParam.getRequestCode());
            } else {
                fragment.startActivityForResult(standAloneParam.getIntent(), standAloneParam.getRequestCode());
            }
        } else {
            Intent intent = standAloneParam.getIntent();
            // The request code and the options bundle go through the same fragment-or-activity
            // choice as the plain launch above.
            if (fragment == null) {
                activity.startActivityForResult(intent, standAloneParam.getRequestCode(), activityOptions.toBundle());
            } else {
                fragment.startActivityForResult(intent, standAloneParam.getRequestCode(), activityOptions.toBundle());
            }
        }
    }
}
