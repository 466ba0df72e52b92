/*
 * Keeps a static list of activity-lifecycle callbacks and calls each one with an int event type.
 * Unlike the other observers here, adding and notifying run directly on the caller's thread, and
 * there is no remove method.
 */
package com.norriren.meeting.neolife.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class NeoMainActivityObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static List<INeoActivityLifecycle> lifecycles = new ArrayList<>();

    public static void notifyLifecycle(int type) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type)}, (Object)null, changeQuickRedirect, true, 9999).isSupported) {
            for (INeoActivityLifecycle l : lifecycles) {
                l.onLifecycle(type);
            }
        }
    }

    /**
     * Adding an equal listener twice keeps a single entry, so it is notified once per event.
     */
    public static void addLifecycle(INeoActivityLifecycle listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 10000).isSupported) {
            if (!lifecycles.contains(listener)) {
                lifecycles.add(listener);
            }
        }
    }
}
