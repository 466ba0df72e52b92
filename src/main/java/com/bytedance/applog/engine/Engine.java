package com.bytedance.applog.engine;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IPicker;
import com.bytedance.applog.collector.Navigator;
import com.bytedance.applog.manager.ConfigManager;
import com.bytedance.applog.manager.DeviceManager;
import com.bytedance.applog.store.Page;
import com.bytedance.applog.util.TLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Takes the records the collectors make and keeps them, oldest first, until they are sent; at
 * most MAX_PENDING are kept, the oldest dropping out.
 *
 * A started engine runs the log's workers (registration, activation, sending the app's events
 * and, unless turned off, the A/B config) on its own thread, each again after the delay it asks for, and tracks the app's
 * pages; coming to the foreground runs the waiting workers at once.
 */
public class Engine implements IPicker {
    private static final int MAX_PENDING = 300;
    /** a worker asking to wait longer than this waits for the next foreground */
    private static final long MAX_WAIT = 24L * 3600 * 1000;
    private static final LinkedList<Page> pending = new LinkedList<>();
    private static final LinkedList<JSONObject> events = new LinkedList<>();

    private final Application application;
    private final DeviceManager deviceManager;
    private final List<BaseWorker> workers;
    private final List<Runnable> runs = new ArrayList<>();
    private Handler handler;

    public Engine(Application application, DeviceManager deviceManager, ConfigManager configManager) {
        this.application = application;
        this.deviceManager = deviceManager;
        this.workers = new ArrayList<>(Arrays.asList(new Register(application, deviceManager),
                new Activator(application, deviceManager), new Sender(application, deviceManager)));
        if (AppLog.isAutoAbConfig()) {
            workers.add(new AbConfiger(application, deviceManager, configManager));
        }
    }

    public static void receive(Page page) {
        synchronized (pending) {
            pending.add(page);
            if (pending.size() > MAX_PENDING) {
                pending.removeFirst();
            }
        }
    }

    /**
     * Keeps an event the app logged until the sender has sent it; at most MAX_PENDING wait, the
     * oldest dropping out.
     */
    public static void receiveEvent(JSONObject event) {
        synchronized (events) {
            events.add(event);
            if (events.size() > MAX_PENDING) {
                events.removeFirst();
            }
        }
    }

    static List<JSONObject> pendingEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    static void removeEvents(List<JSONObject> sent) {
        synchronized (events) {
            events.removeAll(sent);
        }
    }

    public synchronized void start() {
        if (handler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("applog_engine");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(deviceManager::load);
        for (final BaseWorker worker : workers) {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    boolean registered = deviceManager.getRegisterStatus() != 0;
                    long delay = worker.getDelay();
                    if (!worker.isDone() && delay <= MAX_WAIT) {
                        handler.postDelayed(this, Math.max(delay, 0));
                    }
                    if (!registered && deviceManager.getRegisterStatus() != 0) {
                        runAllNow();
                    }
                }
            };
            runs.add(run);
            handler.post(run);
        }
        application.registerActivityLifecycleCallbacks(new Navigator(this));
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        TLog.d("foreground " + foreground, null);
        if (foreground) {
            runAllNow();
        }
    }

    /**
     * Runs every worker now instead of after its wait (once the device is registered, the app is
     * back in the foreground, or an event waits to be sent).
     */
    public synchronized void runAllNow() {
        if (handler == null) {
            return;
        }
        for (Runnable run : runs) {
            handler.removeCallbacks(run);
            handler.post(run);
        }
    }
}
