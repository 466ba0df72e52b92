/*
 * Lazily creates one process-wide instance that, on API 19 and later, reflectively reads
 * ActivityThread's private mActivities field and keeps a reference to that ArrayMap.
 */
package com.bytedance.platform.godzilla.debug.activityinfo;

import android.os.Build;
import android.util.ArrayMap;

import com.bytedance.platform.godzilla.common.ActivityThreadHelper;
import com.bytedance.platform.godzilla.common.Logger;

import java.lang.reflect.Field;

public class ActivityInfoHook {
    private static volatile ActivityInfoHook instance;
    private ArrayMap activities;

    private ActivityInfoHook() {
        // android.util.ArrayMap exists only from API 19 (KITKAT), so older devices never load the
        // list.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            loadActivityList();
        }
    }

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    public static ActivityInfoHook getInstance() {
        if (instance == null) {
            synchronized (ActivityInfoHook.class) {
                if (instance == null) {
                    instance = new ActivityInfoHook();
                }
            }
        }
        return instance;
    }

    public void loadActivityList() {
        try {
            Object activityThread = ActivityThreadHelper.getActivityThread();
            Field mActivitiesField = activityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
                activities = (ArrayMap) mActivitiesField.get(activityThread);
            }
        } catch (Exception e) {
            // Reflection failures are rethrown in debug mode and otherwise swallowed, which leaves
            // activities null.
            if (Logger.debugMode) {
                throw new RuntimeException(e);
            }
        }
    }
}
