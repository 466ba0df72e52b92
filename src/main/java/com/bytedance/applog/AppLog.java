package com.bytedance.applog;

import android.app.Application;

import com.bytedance.applog.engine.Engine;
import com.bytedance.applog.manager.ConfigManager;
import com.bytedance.applog.manager.DeviceManager;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event log's entry: init starts it once per process (device header, registration with the
 * log server, activation, A/B config and page tracking); the rest reads its state.
 */
public class AppLog {
    /** The device of the running log (its header, ids and A/B config); null until init. */
    public static volatile DeviceManager sDevice;
    private static volatile Engine engine;
    private static volatile int urlParamLevel;
    private static volatile boolean autoAbConfig = true;
    private static final List<IAbConfigObserver> abConfigObservers = new CopyOnWriteArrayList<>();

    /**
     * Told each time the A/B config has been fetched, whether or not it changed.
     */
    public interface IAbConfigObserver {
        void onAbConfigUpdated(boolean changed, JSONObject config, String versions);
    }

    private static final IAbConfigObserver OBSERVERS = new IAbConfigObserver() {
        @Override
        public void onAbConfigUpdated(boolean changed, JSONObject config, String versions) {
            for (IAbConfigObserver observer : abConfigObservers) {
                observer.onAbConfigUpdated(changed, config, versions);
            }
        }
    };

    private AppLog() {
    }

    /**
     * Starts the log for the app id and channel; urlParamLevel says how many device facts go on
     * the request urls (0: all). A second call changes nothing.
     */
    public static synchronized void init(Application application, String appId, String channel, int urlParamLevel) {
        if (engine != null) {
            return;
        }
        AppLog.urlParamLevel = urlParamLevel;
        ConfigManager configManager = new ConfigManager(application);
        DeviceManager deviceManager = new DeviceManager(application, configManager, appId, channel);
        sDevice = deviceManager;
        engine = new Engine(application, deviceManager, configManager);
        engine.start();
    }

    /**
     * The device id the log server gave, or "" before registration.
     */
    public static String getDeviceId() {
        DeviceManager deviceManager = sDevice;
        return deviceManager == null ? "" : deviceManager.getDeviceId();
    }

    /**
     * Whether the started log fetches the A/B config by itself; set before init.
     */
    public static void setAutoAbConfig(boolean auto) {
        autoAbConfig = auto;
    }

    public static boolean isAutoAbConfig() {
        return autoAbConfig;
    }

    /**
     * Logs an event with its params (may be null); the started log sends it to the log server
     * under the registered device.
     */
    public static void onEventV3(String event, JSONObject params) {
        JSONObject record = new JSONObject();
        try {
            record.put("event", event);
            record.put("params", params != null ? params : new JSONObject());
            record.put("local_time_ms", System.currentTimeMillis());
        } catch (org.json.JSONException e) {
            return;
        }
        Engine.receiveEvent(record);
        Engine running = engine;
        if (running != null) {
            running.runAllNow();
        }
    }

    public static int getUrlParamLevel() {
        return urlParamLevel;
    }

    public static JSONObject getAbConfig() {
        DeviceManager deviceManager = sDevice;
        return deviceManager == null ? null : deviceManager.getAbConfig();
    }

    public static String getAbVersions() {
        DeviceManager deviceManager = sDevice;
        return deviceManager == null ? null : deviceManager.getAbVersions();
    }

    public static IAbConfigObserver getAbConfigObserver() {
        return OBSERVERS;
    }

    public static void addAbConfigObserver(IAbConfigObserver observer) {
        abConfigObservers.add(observer);
    }

    public static void removeAbConfigObserver(IAbConfigObserver observer) {
        abConfigObservers.remove(observer);
    }
}
