/*
 * Returns true only when the given activity passes VCCommonUtils.checkActivity, the app state
 * dependency reports a top activity, and that activity's class name does not start with
 * com.ss.android.vc.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;

public class FloatWindowAutoNav {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isFloatWidnowAutoNav(Activity activity) {
        Activity topActivity;
        // When a patch handles the call, its boxed Boolean becomes the result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 28866);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!VCCommonUtils.checkActivity(activity) || (topActivity = VideoChatModuleDependency.getAppStateDependency().getTopActivity()) == null || topActivity.getClass().getName().startsWith("com.ss.android.vc")) {
            return false;
        }
        return true;
    }
}
