/*
 * Serves the activities recorded by ActivityLifecycleCallbacks: the map is written by those
 * callbacks and read here by key.
 */
package com.bytedance.platform.godzilla.common;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ActivityLifecycleUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Keys: 0 last resumed, 1 last paused, 2 last stopped, 3 last destroyed activity.
    static HashMap<Integer, WeakReference<Activity>> activityRefs = new HashMap<>();

    private static WeakReference<Activity> firstActivity = null;
    private static WeakReference<Activity> secondActivity = null;
    private static WeakReference<Activity> thirdActivity = null;
    private static WeakReference<Activity> fourthActivity = null;

    /**
     * Returns null when the key has no entry or when the weakly held activity has already been
     * collected. For example, getActivity(1) gives the last paused activity while it is still
     * alive, and any key other than 0 to 3 gives null.
     */
    public static Activity getActivity(int level){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(level)}, null, changeQuickRedirect, true, 5798);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if(activityRefs.get(level) != null){
            return activityRefs.get(level).get();
        }
        return null;
    }
}
