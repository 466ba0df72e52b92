/*
 * Singleton entry point that checks an IFrankieConfig, hands the listener and the patch store path
 * to the PatchManager singleton and starts it, then limits how often remote patch checks run. init
 * must succeed before checkForUpdates does anything, because that method returns while initialized
 * is false. In the patch process init starts the manager directly. In any other process it first
 * registers a content observer on the app's frankie URI, when registerObserverOnInit is set, and
 * then starts the manager. The update interval is static and shared by every caller.
 */
package com.bytedance.frankie;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.frankie.monitor.MossErrorListener;
import com.bytedance.frankie.provider.PatchChangeObserver;
import com.bytedance.frankie.utils.EssayFileUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Frankie {

    private static volatile Frankie instance;

    private volatile boolean initialized = false;

    /**
     * Starts at 0, so with the default interval the first qualifying check fetches at once.
     */
    private volatile long lastCheckTime;

    /**
     * Default is two hours: 2 * 60 * 60 * 1000 = 7,200,000 ms.
     */
    private static long updateIntervalMs = 2 * 60 * 60 * 1000;

    private IFrankieConfig config;

    private Application application;

    private boolean registerObserverOnInit = true;

    private PatchManager patchManager;

    private final List<FrankieListener> listeners = new CopyOnWriteArrayList<>();

    private Frankie() {
    }

    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance.
     */
    public static Frankie getInstance() {
        if (instance == null) {
            synchronized (Frankie.class) {
                if (instance == null) {
                    instance = new Frankie();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化Frankie框架，Frankie使用前必须进行调用一次
     *
     * @param config Frankie框架配置
     */
    public synchronized void init(@NonNull IFrankieConfig config, @Nullable FrankieListener listener) {
        // A second call is ignored even with another config, and the listener passed to it is
        // never added.
        if (initialized) {
            return;
        }
        // This throws before any field is set, so a bad config leaves the object uninitialized and
        // init can be called again.
        validateConfig(config);
        this.config = config;
        application = config.getApplication();
        patchManager = PatchManager.getInstance(application);
        // A null custom path falls back to the EssayFileUtils patch dir. The path becomes the
        // second argument of PatchManager.start.
        String path = this.config.getCustomPath();
        if (path == null) {
            path = getPatchStorePath(application);
        }
        if (listener != null) {
            patchManager.addListener(listener);
        }
        // Any entries held here are moved to patchManager once and then cleared.
        if (listeners.size() > 0) {
            for (FrankieListener l : listeners) {
                patchManager.addListener(l);
            }
            listeners.clear();
        }
        // If this is not the patch process and registerObserverOnInit is false, patchManager is
        // created but never started.
        if (this.config.isPatchProcess()) {
            patchManager.start(this.config.getUpdateVersionCode(), path);
        } else if (registerObserverOnInit) {
            registerPatchChangeObserver(application);
            patchManager.start(this.config.getUpdateVersionCode(), path);
        }
        // Set last, so checkForUpdates sees true only after start has returned.
        initialized = true;
    }

    /**
     * Writes the static field, so the value applies to every later check. A negative value lets
     * every call fetch.
     */
    public void setUpdateInterval(long updateIntervalMs) {
        Frankie.updateIntervalMs = updateIntervalMs;
    }

    public void setErrorListener(MossErrorListener listener) {
        RunTimeMonitorTransfer.registerErrorListener(listener);
    }

    /**
     * 检查patch更新，Frankie会自动根据更新时间间隔进行更新频率限制。
     */
    public void checkForUpdates() {
        // Returns silently when not initialized, when offline, or when this is not the patch
        // process.
        if (!initialized || !NetworkUtils.isNetworkAvailable(application) || !config.isPatchProcess()) {
            return;
        }
        long currTime = System.currentTimeMillis();
        // The comparison is strict. With the default interval, a call exactly 7,200,000 ms after
        // the last fetch is skipped, and one 7,200,001 ms after proceeds.
        if (currTime - lastCheckTime > updateIntervalMs) {
            lastCheckTime = currTime;
            PatchManager.getInstance(application).fetchRemoteConfig();
        }
    }

    public static String getPatchStorePath(Application application) {
        return EssayFileUtils.getPatchDir(application);
    }

    public IFrankieConfig getConfig() {
        return config;
    }

    public Application getApplication() {
        return application;
    }

    public PatchManager getPatchManager() {
        return patchManager;
    }

    /**
     * The checks run in order, and the first null found throws IllegalArgumentException.
     */
    private void validateConfig(IFrankieConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("IFrankieConfig can not be null!");
        } else if (config.getApplication() == null) {
            throw new IllegalArgumentException("IFrankieConfig.getApplication() can not be null!");
        } else if (config.getUpdateVersionCode() == null) {
            throw new IllegalArgumentException("IFrankieConfig.getUpdateVersionCode() can not be null!");
        }
    }

    private void registerPatchChangeObserver(Context context) {
        // Any Throwable is only logged, so init still goes on to start patchManager.
        try {
            //非补丁进程才能够注册
            if (!config.isPatchProcess()) {
                // 注册通知补丁更新的 observer
                Uri registeredUri = Uri.parse("content://" + context.getPackageName() + ".frankie");
                context.getContentResolver().registerContentObserver(registeredUri, true, new PatchChangeObserver(null));
            }
        } catch (Throwable throwable) {
            Log.e("Frankie", "registerContentObserver failed, current process name: " + ProcessUtils.getProcessName(context));
        }
    }
}
