/*
 * Turns the app's activity lifecycle into page records and foreground/background signals. A resume
 * opens a Page for the activity, naming the last paused page as its referrer, and passes it to
 * Engine.receive. A pause closes that page by sending a timed copy. All state is static, so every
 * Navigator instance shares it. startedCount tracks how many activities are started: the first
 * start reports foreground to the picker, and the count dropping to zero reports background and
 * resets the referrer chain.
 */
package com.bytedance.applog.collector;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.applog.IPicker;
import com.bytedance.applog.engine.Engine;
import com.bytedance.applog.store.Page;
import com.bytedance.applog.util.TLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;

public class Navigator implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final IPicker picker;

    /**
     * 记录已创建的Activity的hash
     */
    private static final HashSet<Integer> createdActivityHashes = new HashSet<>(8);
    /**
     * Name of the most recently closed page; it becomes the referrer of the next opened page, and
     * while null, onActivityStopped ignores stop events.
     */
    private static String lastPageKey;
    /**
     * Set when a page is closed on pause and reset to 0 when the app goes to background.
     */
    private static long lastPauseTime;
    private static String referrer;
    /**
     * Page opened by the latest resume; null after a pause, so a second pause does not close it
     * again.
     */
    private static Page currentPage;
    private static Page pausedPage;
    private static long pageDuration;
    /**
     * Number of started activities, raised on start and lowered on stop; crossing between 0 and 1
     * marks the foreground/background switch.
     */
    private static int startedCount = 0;
    /**
     * 根据activity的DecorView的hash来区分
     */
    private static int decorViewHash = -1;
    /**
     * Last resumed top-level activity, cleared on its pause; child activities never set or clear
     * it.
     */
    private static Object resumedActivity;
    private static Object pendingObject;

    public Navigator(IPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 1468).isSupported) {
            return;
        }
        // Marks the activity as freshly created, so its next resume counts as an entry rather than
        // a return.
        createdActivityHashes.add(activity.hashCode());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1465).isSupported) {
            return;
        }
        startedCount++;
        // 由后台到前台
        if (startedCount == 1) {
            if (picker != null) {
                picker.onForegroundChanged(true);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1461).isSupported) {
            return;
        }
        long now = System.currentTimeMillis();
        // The previous page's name becomes the referrer: pausing com.x.A and then resuming com.x.B
        // gives B lastPage "com.x.A".
        currentPage = createPage(activity.getClass().getName(), "", now, lastPageKey);
        // 如果create和resume是成对的，那么认为是"进入"的事件，否则是"唤醒"的事件
        currentPage.back = createdActivityHashes.remove(activity.hashCode()) ? 0 : 1;

        // Only top-level activities own the window, so embedded child activities leave the decor
        // view hash alone.
        if (!activity.isChild()) {
            decorViewHash = activity.getWindow().getDecorView().hashCode();
            resumedActivity = activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1462).isSupported) {
            return;
        }
        if (pausedPage != null) {
            releaseObject(pendingObject);
        }
        if (currentPage != null) {
            // The name must be saved before currentPage is cleared, because the next resume reads
            // it as the referrer.
            lastPageKey = currentPage.name;
            lastPauseTime = System.currentTimeMillis();
            closePage(currentPage, lastPauseTime);
            currentPage = null;

            if (!activity.isChild()) {
                decorViewHash = -1;
                resumedActivity = null;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1466).isSupported) {
            return;
        }
        // With no closed page recorded, the stop is dropped entirely and startedCount is not
        // decremented.
        if (lastPageKey == null) {
            return;
        }
        startedCount--;
        // 由前台到后台
        if (startedCount <= 0) {
            lastPageKey = null;
            referrer = null;
            pageDuration = 0;
            lastPauseTime = 0;

            if (picker != null) {
                picker.onForegroundChanged(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1467).isSupported) {
            return;
        }
        // Removes the hash of an activity destroyed before it was resumed, so no stale entry
        // remains.
        createdActivityHashes.remove(activity.hashCode());
    }

    public static void releaseObject(Object object) {
    }

    /**
     * Builds an open page record: duration -1 marks it as not yet closed, a null referrer becomes
     * "", and the record is sent to Engine.receive before it is returned.
     */
    public static Page createPage(String activity, String fragment, long time,
                                  String referrer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, fragment, new Long(time), referrer}, null, changeQuickRedirect, true, 1463);
        if (result.isSupported) {
            return (Page) result.result;
        }
        Page page = new Page();
        // A non-empty fragment is joined to the name with a colon: "com.x.Main" and "Home" give
        // "com.x.Main:Home".
        if (!TextUtils.isEmpty(fragment)) {
            page.name = activity + ":" + fragment;
        } else {
            page.name = activity;
        }
        page.timestamp = time;
        page.duration = -1;
        page.lastPage = referrer == null ? "" : referrer;
        Engine.receive(page);
        return page;
    }

    /**
     * Sends a copy of the page stamped with the close time, whose duration is the close time minus
     * the open time: opened at 1000 and closed at 4500 gives 3500.
     */
    public static Page closePage(Page page, long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, new Long(time)}, null, changeQuickRedirect, true, 1464);
        if (result.isSupported) {
            return (Page) result.result;
        }
        Page closedPage = (Page) page.copy();
        closedPage.timestamp = time;
        long duration = time - page.timestamp;
        // If the clock went backwards, the duration is not written and only an error is logged;
        // the copy is still sent.
        if (duration >= 0) {
            closedPage.duration = duration;
        } else {
            // 理论上存在close的page的时长为负的可能，这里需要排查
            TLog.error(null);
        }
        Engine.receive(closedPage);

        return closedPage;
    }
}
