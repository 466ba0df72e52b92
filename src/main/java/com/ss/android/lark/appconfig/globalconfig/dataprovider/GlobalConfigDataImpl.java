/*
 * Loads remote configuration pairs over the network and serves them to readers, with one instance
 * for global data and one for local data. fetchConfig merges a successful response into configMap
 * under the write lock. finishLoad then marks the instance ready, notifies the listeners queued so
 * far and copies the map into the matching Sp store. A failed request also marks it ready and
 * notifies, but stores nothing. getConfig reads under the read lock and falls back to the caller's
 * default.
 */
package com.ss.android.lark.appconfig.globalconfig.dataprovider;

import android.os.Looper;
import android.support.annotation.GuardedBy;
import android.support.annotation.Nullable;

import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.appconfig.AppConfigModule;
import com.ss.android.lark.appconfig.globalconfig.IGlobalConfigDataProvider;
import com.ss.android.lark.appconfig.globalconfig.helper.Sp;
import com.ss.android.lark.appconfig.globalconfig.listener.OnGlobalConfigDataChangeListener;
import com.ss.android.lark.appconfig.globalconfig.net.AppGlobalRequest;
import com.ss.android.lark.appconfig.globalconfig.net.AppGlobalResponseModel;
import com.ss.android.lark.appconfig.statistics.ConfigHitPoint;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.util.DevEnvUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

/**
 * 全局配置数据
 */
public class GlobalConfigDataImpl implements IGlobalConfigDataProvider {

    @GuardedBy("readWriteLock")
    private Map<String, Object> configMap = new ConcurrentHashMap<>();
    /**
     * Fair lock: waiting threads get it roughly in arrival order, so a response write is not
     * starved by a stream of getConfig reads.
     */
    private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock(true);
    /**
     * Set once a load ends, on success or failure, and never reset here; after that,
     * addDataChangeListener posts callbacks at once instead of queueing them.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Makes listener registration exclusive with the snapshot, notify and clear sequence in
     * finishLoad, so a listener is either queued before the snapshot or sees ready as true.
     */
    private final Object listenerLock = new Object();

    /**
     * Used as a concurrent set: each listener maps to the shared placeholder, so adding the same
     * listener twice keeps one entry.
     */
    @GuardedBy("mLock")
    private ConcurrentHashMap<OnGlobalConfigDataChangeListener, Object> listeners = new ConcurrentHashMap<>();
    private final Object placeholder = new Object();

    // 是否是全局的数据
    private boolean isGlobal = false;

    private GlobalConfigDataImpl(boolean isGlobal) {
        this.isGlobal = isGlobal;
    }

    /**
     * Both instances live in the holder class and are created on its first use; isGlobal also
     * picks the request variant and the Sp store.
     */
    public static IGlobalConfigDataProvider getInstance(boolean isGlobal) {
        return isGlobal ? SingleDataProviderImplHolder.globalInstance : SingleDataProviderImplHolder.localInstance;
    }

    @Override
    public void fetchConfig() {

        AppGlobalRequest request = new AppGlobalRequest(isGlobal);
        request.request(new BaseRequestCallback<AppGlobalResponseModel>() {

            @Override
            public void onError(ErrorResult result) {
                AppConfigModule.getDependency().uploadLog("GlobalConfigDataImpl", "onError " + result.getErrorMessage() + " " + result.getErrorType());
                // A failure still ends loading: listeners are notified, and readers keep whatever
                // was merged earlier, or get defaults if nothing was.
                finishLoad(false);
            }

            @Override
            public void onSuccess(AppGlobalResponseModel result) {
                handleResponse(result);
            }

            public void handleResponse(AppGlobalResponseModel model) {
                Log.d("GlobalConfigDataImpl", "success ");
                readWriteLock.writeLock().lock();
                try {
                    JSONObject object = model.getData();
                    if (object != null) {
                        Iterator<String> iterator = object.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            Object value = object.opt(key);
                            // ConcurrentHashMap rejects null keys and values, so such entries are
                            // skipped; keys are only added or overwritten, so a key missing from a
                            // later response keeps its old value.
                            if (key != null && value != null) {
                                configMap.put(key, value);
                            }
                        }
                    }
                    ConfigHitPoint.saveRemoteGlobalConfig(new JSONObject(configMap));
                } finally {
                    readWriteLock.writeLock().unlock();
                }

                finishLoad(true);
            }
        });
    }

    @Override
    public void addDataChangeListener(@Nullable OnGlobalConfigDataChangeListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (listenerLock) {
            if (ready.get()) {
                UICallbackExecutor.postAsync(listener::onGlobalConfigDataChanged);
            } else {
                Log.d("GlobalConfigDataImpl", "registerOnDataChangeListener:" + listener);
                listeners.put(listener, placeholder);
            }
        }
    }

    private void finishLoad(boolean isSuccess) {
        // ready is set before the lock is taken, so a listener that registers meanwhile was either
        // queued and is in the snapshot, or it waits for the lock, sees ready and is posted
        // directly.
        ready.set(true);
        synchronized (listenerLock) { // 通知与清空监听者需与注册互斥
            DataReadyToResult readyToResult = snapshotListeners();
            notifyListeners(readyToResult);
            listeners.clear();

            if (isSuccess) {
                Sp sp = isGlobal ? Sp.getGlobalInstance() : Sp.getLocalInstance();
                // Only a successful load writes to Sp, and it writes the whole merged map, not
                // just the last response.
                for (Map.Entry<String, Object> entry : configMap.entrySet()) {
                    sp.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private void notifyListeners(final DataReadyToResult readyToResult) {
        if (readyToResult.listeners == null) {
            return;
        }
        // On the main thread listeners are called inline; otherwise the same snapshot is posted,
        // and the posted task re-enters notifyListeners, taking the inline branch if it runs on
        // the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            for (OnGlobalConfigDataChangeListener listener : readyToResult.listeners) {
                Log.d("GlobalConfigDataImpl", "notifyListeners :  " + listener);
                listener.onGlobalConfigDataChanged();
            }
        } else {
            UICallbackExecutor.postAsync(() -> dispatchListeners(readyToResult));
        }
    }

    private void dispatchListeners(DataReadyToResult readyToResult) {
        notifyListeners(readyToResult);
    }

    private DataReadyToResult snapshotListeners() {
        Set<OnGlobalConfigDataChangeListener> set = null;
        // With no listeners the set stays null, which makes notifyListeners return at once.
        if (listeners.size() > 0) {
            set = new HashSet<>(listeners.keySet());
        }
        return new DataReadyToResult(set);

    }

    private Object getCachedValue(String key) {
        readWriteLock.readLock().lock();
        try {
            // An empty map means nothing has loaded yet, so the lookup returns null and getConfig
            // uses the default.
            if (configMap.isEmpty()) {
                return null;
            } else {
                return configMap.get(key);
            }
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    @Nullable
    @Override
    public <T> T getConfig(String key, @Nullable T defaultValue) {
        Object value = getCachedValue(key);
        // The cast to T is unchecked, so a stored value of another type is returned as is.
        // Example: enable_passport_2c not yet loaded gives null, so the passed default true is
        // returned.
        return value == null ? defaultValue : (T) value;
    }

    private boolean isDebugEnv() {
        return DevEnvUtil.isDebuggable(AppConfigModule.getDependency().getContext());
    }

    private void reportCastError(String key, Object value) {
        if (isDebugEnv()) {
            throw new ClassCastException(" key:" + key + " value:" + value);
        } else {
            AppConfigModule.getDependency().uploadLog("GlobalConfigDataImpl", "ClassCastException key:" + key + " value:" + value);
        }
    }

    /**
     * 单例辅助类
     */
    public static class SingleDataProviderImplHolder {
        private final static IGlobalConfigDataProvider globalInstance = new GlobalConfigDataImpl(true);
        private final static IGlobalConfigDataProvider localInstance = new GlobalConfigDataImpl(false);

        private SingleDataProviderImplHolder() {
        }
    }

    /**
     * 监听结果保存
     */
    public static class DataReadyToResult {
        Set<OnGlobalConfigDataChangeListener> listeners;

        DataReadyToResult(Set<OnGlobalConfigDataChangeListener> listeners) {
            this.listeners = listeners;
        }
    }
}
