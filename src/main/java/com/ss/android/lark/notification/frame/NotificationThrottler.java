/*
 * Batches incoming notification data and shows it in groups. add queues an item in a BatchExecutor
 * that runs on the core thread pool's scheduled executor. When a batch fires, the items are
 * reduced to one per notificationId and posted to the UI thread, where NotificationDisplayFactory
 * displays each one. The batch delay follows app state: it is short in the foreground and long in
 * the background, and each state change flushes pending items before the new delay is set. One
 * shared instance is reached through getInstance.
 */
package com.ss.android.lark.notification.frame;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.notification.NotificationModule;
import com.ss.android.lark.notification.dependency.INotificationModuleDependency;
import com.ss.android.lark.notification.export.entity.BaseNotificationData;
import com.ss.android.thread.BatchExecutor;
import com.ss.android.thread.CoreThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 通知聚合的实现类
 */
public class NotificationThrottler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the instance held by Holder unless the PatchProxy redirect supplies a result. The
     * instance is built on first use, and that is also when its app-state listener is registered.
     */
    public static NotificationThrottler getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14148);
        if (result.isSupported) {
            return (NotificationThrottler) result.result;
        }
        return Holder.INSTANCE;
    }

    /**
     * The JVM initializes Holder once, on first access to INSTANCE, so the constructor runs a
     * single time without explicit locking.
     */
    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final NotificationThrottler INSTANCE = new NotificationThrottler();

        private Holder() {}
    }

    /**
     * Assigned only in init. The null checks in add and addAndFlush cover the case where init
     * returned early through the redirect.
     */
    private BatchExecutor<BaseNotificationData> batchExecutor;
    private ScheduledExecutorService executor = CoreThreadPool.getInstance().getScheduledExecutor();
    private INotificationModuleDependency.IAppStateDependency appStateDependency;

    /**
     * NotificationModule's dependency must already be set, because the app-state dependency is
     * read here before init uses it.
     */
    public NotificationThrottler() {
        appStateDependency = NotificationModule.getDependency().getAppStateDependency();
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14149).isSupported) {
            return;
        }
        // The first delay comes from the app state at construction time. Later changes reach the
        // executor only through the listener registered below.
        int delay = getDelay(appStateDependency.isAppForeground());
        batchExecutor = new BatchExecutor<>(delay, executor);
        batchExecutor.setBatchCallback(new BatchExecutor.BatchCallback<BaseNotificationData>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBatch(List<BaseNotificationData> datas) {
                if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 14157).isSupported) {
                    return;
                }
                // Deduplicating before display means several updates to one notification within a
                // batch window show only the last one.
                List<BaseNotificationData> distinctDatas = distinctById(datas);
                showNotifications(distinctDatas);
            }
        });

        // On each state change, flush runs before setDelay. Items queued under the old delay are
        // handed off at once, and only later items wait for the new delay.
        appStateDependency.addAppStateListener(new INotificationModuleDependency.IAppStateDependency.AppStateChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAppStateChanged(boolean appForeground) {
                if (PatchProxy.proxy(new Object[]{new Byte(appForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14158).isSupported) {
                    return;
                }
                if (batchExecutor != null) {
                    batchExecutor.flush();
                    int delay = getDelay(appForeground);
                    batchExecutor.setDelay(delay);
                }
            }
        });
    }

    public <T extends BaseNotificationData> void add(T baseNotificationData) {
        if (PatchProxy.proxy(new Object[]{baseNotificationData}, this, changeQuickRedirect, false, 14150).isSupported) {
            return;
        }
        if (batchExecutor == null) {
            return;
        }
        batchExecutor.add(baseNotificationData);
    }

    /**
     * Queues the item and flushes right away. The item is shown together with anything already
     * pending, without waiting for the delay.
     */
    public <T extends BaseNotificationData> void addAndFlush(T baseNotificationData) {
        if (PatchProxy.proxy(new Object[]{baseNotificationData}, this, changeQuickRedirect, false, 14151).isSupported) {
            return;
        }
        if (batchExecutor == null) {
            return;
        }
        batchExecutor.add(baseNotificationData);
        batchExecutor.flush();
    }

    /**
     * Keys a SparseArray by notificationId, so a later item replaces an earlier one with the same
     * id. The output is ordered by ascending id, not by arrival. For example, ids [5, 2, 5] give
     * [the item with id 2, the second item with id 5]. An empty batch gives an empty list.
     */
    private List<BaseNotificationData> distinctById(List<BaseNotificationData> datas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 14152);
        if (result.isSupported) {
            return (List<BaseNotificationData>) result.result;
        }
        SparseArray<BaseNotificationData> distinctSparseArray = new SparseArray<>(datas.size());
        for (BaseNotificationData val : datas) {
            distinctSparseArray.put(val.notificationId, val);
        }

        List<BaseNotificationData> distinctList = new ArrayList<>();
        for (int i = 0; i < distinctSparseArray.size(); i++) {
            distinctList.add(distinctSparseArray.valueAt(i));
        }
        return distinctList;
    }


    /**
     * Called from the batch callback, so the display work is posted to the UI thread through
     * UICallbackExecutor.
     */
    private void showNotifications(List<BaseNotificationData> baseNotificationDatas) {
        if (PatchProxy.proxy(new Object[]{baseNotificationDatas}, this, changeQuickRedirect, false, 14153).isSupported) {
            return;
        }
        UICallbackExecutor.post(new ShowNotificationTask(NotificationDisplayFactory.getInstance(), baseNotificationDatas));
    }

    /**
     * Displays every notification in list order, on whichever thread runs the task.
     */
    public static class ShowNotificationTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        NotificationDisplayFactory displayFactory;
        List<BaseNotificationData> notifications;

        public ShowNotificationTask(NotificationDisplayFactory displayFactory, List<BaseNotificationData> notifications) {
            this.displayFactory = displayFactory;
            this.notifications = notifications;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14159).isSupported) {
                return;
            }
            for (BaseNotificationData notification : notifications) {
                displayFactory.display(notification);
            }
        }
    }

    /**
     * Returns 200 in the foreground and 5000 in the background. The value is passed to
     * BatchExecutor as its batch delay.
     */
    private int getDelay(boolean isForeground) {
        return isForeground ? 200 : 5000;
    }
}
