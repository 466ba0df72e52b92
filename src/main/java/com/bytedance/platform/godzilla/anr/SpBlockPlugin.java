package com.bytedance.platform.godzilla.anr;

import com.bytedance.platform.godzilla.common.Logger;
import com.bytedance.platform.godzilla.plugin.BasePlugin;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.LinkedList;

/**
 * Keeps SharedPreferences.apply() from blocking the main thread when an activity or service
 * stops: the system's list of pending apply finishers (QueuedWork.sFinishers) is replaced by one
 * that the wait finds empty. The writes themselves still run on the system's worker.
 */
public class SpBlockPlugin extends BasePlugin {

    @Override
    public void start() {
        super.start();
        try {
            Class<?> queuedWork = Class.forName("android.app.QueuedWork");
            Field field = queuedWork.getDeclaredField("sFinishers");
            field.setAccessible(true);
            Object finishers = field.get(null);
            if (finishers instanceof LinkedList) {
                field.set(null, new NoWaitList((Collection<Runnable>) finishers));
                Logger.info(getPluginName(), "QueuedWork finishers replaced");
            }
        } catch (Throwable e) {
            Logger.error(getPluginName(), "hook failed: " + e);
        }
    }

    @Override
    public String getPluginName() {
        return "SpBlockPlugin";
    }

    private static class NoWaitList extends LinkedList<Runnable> {
        NoWaitList(Collection<Runnable> pending) {
            super(pending);
        }

        @Override
        public Runnable poll() {
            return null;
        }
    }
}
