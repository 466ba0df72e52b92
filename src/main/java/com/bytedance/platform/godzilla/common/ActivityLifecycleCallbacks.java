/*
 * Records the most recent activity to reach each of four lifecycle stages into
 * ActivityLifecycleUtil's shared map, where getActivity reads it back by key. Resume, pause, stop
 * and destroy each overwrite their own slot with a new weak reference, so the map never keeps an
 * activity alive. Create, start and save-state do nothing.
 */
package com.bytedance.platform.godzilla.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package can create the callbacks object.
     */
    ActivityLifecycleCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // When PatchProxy reports that a patch has handled the call, the body is skipped; the same
        // guard opens each method in this document.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5799).isSupported) {
            return;
        }
        ActivityLifecycleUtil.activityRefs.put(0, new WeakReference<>(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5800).isSupported) {
            return;
        }
        ActivityLifecycleUtil.activityRefs.put(1, new WeakReference<>(activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5801).isSupported) {
            return;
        }
        ActivityLifecycleUtil.activityRefs.put(2, new WeakReference<>(activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5802).isSupported) {
            return;
        }
         ActivityLifecycleUtil.activityRefs.put(3, new WeakReference<>(activity));
    }
}
