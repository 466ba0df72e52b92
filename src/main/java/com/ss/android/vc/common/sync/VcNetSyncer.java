package com.ss.android.vc.common.sync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the running sync tasks by group (a meeting id), so that a meeting that ends cancels the
 * tasks it started; passes network changes on to their triggers.
 */
public class VcNetSyncer {
    private static final VcNetSyncer INSTANCE = new VcNetSyncer();

    private final Map<String, List<VcSyncTask>> mGroups = new HashMap<>();

    public static VcNetSyncer getInstance() {
        return INSTANCE;
    }

    public synchronized void submit(String group, VcSyncTask task) {
        List<VcSyncTask> tasks = mGroups.get(group);
        if (tasks == null) {
            tasks = new ArrayList<>();
            mGroups.put(group, tasks);
        }
        tasks.add(task);
        task.onNetworkChanged(true);
        task.start();
    }

    public synchronized void cancelTasksByGroup(String group) {
        List<VcSyncTask> tasks = mGroups.remove(group);
        if (tasks == null) {
            return;
        }
        for (VcSyncTask task : tasks) {
            task.cancel();
        }
    }

    public synchronized void onNetworkChanged(boolean connected) {
        for (List<VcSyncTask> tasks : mGroups.values()) {
            for (VcSyncTask task : tasks) {
                task.onNetworkChanged(connected);
            }
        }
    }
}
