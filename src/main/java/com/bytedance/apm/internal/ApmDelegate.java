/*
 * A single shared instance that ApmAgent, TraceRecorder and the worker thread all reach through
 * getInstance. init stores the context and the init config. start runs once and registers this as
 * a time task. report appends to the pending list, and flush sends a snapshot of it and requeues
 * the batch on failure. The pending list is guarded by its own monitor, while the two configs are
 * volatile and read once into a local per call.
 */
package com.bytedance.apm.internal;

import android.content.Context;
import android.util.Log;

import com.bytedance.apm.ApmContext;
import com.bytedance.apm.config.ApmInitConfig;
import com.bytedance.apm.config.ApmStartConfig;
import com.bytedance.apm.core.IDynamicParams;
import com.bytedance.apm.thread.AsyncEventManager;
import com.bytedance.services.apm.api.IEncrypt;
import com.bytedance.services.apm.api.IHttpService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the monitor's configs and its log queue. Logs wait in memory until the monitor is started
 * with a start config that enables reporting; then each time task (or a full queue) sends them,
 * with the app's custom and dynamic params as header, through the config's http service to the
 * first monitor url, encrypted by the config's encrypter. A failed send keeps the logs, up to the
 * config's cache count.
 */
public class ApmDelegate implements AsyncEventManager.IMonitorTimeTask {
    private static final ApmDelegate INSTANCE = new ApmDelegate();

    /**
     * The three fields below are volatile so the worker thread sees values set by init and start
     * on other threads.
     */
    private volatile ApmInitConfig initConfig;
    private volatile ApmStartConfig startConfig;
    private volatile boolean started = false;
    /**
     * Oldest log first; always locked on the list itself, never on this.
     */
    private final List<JSONObject> pending = new ArrayList<>();

    public static ApmDelegate getInstance() {
        return INSTANCE;
    }

    /**
     * Can run again and replace the config. The context is set even when the config is null.
     */
    public synchronized void init(Context context, ApmInitConfig config) {
        ApmContext.setContext(context);
        this.initConfig = config;
        if (config != null) {
            ApmContext.setDebugMode(config.getVerboseLog());
        }
    }

    public void start(ApmStartConfig config) {
        synchronized (this) {
            // Only the first non-null config is taken. started flips under the lock, so a
            // concurrent or later start returns without changing the config or calling the
            // listener again.
            if (started || config == null) {
                return;
            }
            this.startConfig = config;
            started = true;
        }
        // Registration and the listener call happen outside the lock, on the thread that called
        // start.
        AsyncEventManager.getInstance().addTimeTask(this);
        if (config.getStartListener() != null) {
            config.getStartListener().onStartComplete();
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * A fresh category object for a log of the given service type.
     */
    public JSONObject newCategory(String serviceType) {
        JSONObject category = new JSONObject();
        try {
            category.put("service_type", serviceType);
        } catch (Exception ignored) {
        }
        return category;
    }

    public void report(JSONObject log) {
        if (log == null) {
            return;
        }
        // Read once so the listener check and the full check below use the same config.
        ApmStartConfig config = startConfig;
        if (config != null && config.getLogListener() != null) {
            config.getLogListener().onLog(log.optString("log_type"), log.toString());
        }
        if (ApmContext.isDebugMode()) {
            Log.d("APM", "log: " + log);
        }
        boolean full;
        synchronized (pending) {
            pending.add(log);
            // Full once the count reaches a positive max cache count. For example, with a max of
            // 100 the 100th queued log triggers a flush. A max of 0 or less, or no start config,
            // never triggers a flush by size.
            full = config != null && config.getMaxCacheCount() > 0 && pending.size() >= config.getMaxCacheCount();
        }
        if (full) {
            // Posted rather than run inline, so the flush runs on the worker thread after work
            // already queued there.
            AsyncEventManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    flush();
                }
            });
        }
    }

    public List<JSONObject> getPendingLogs() {
        synchronized (pending) {
            return new ArrayList<>(pending);
        }
    }

    @Override
    public void onTimeEvent(long timeStamp) {
        flush();
    }

    /**
     * Sends the queued logs; returns whether the server took them.
     */
    public boolean flush() {
        ApmStartConfig config = startConfig;
        // Without an http service nothing leaves the queue, so the logs stay pending.
        if (config == null || config.getHttpService() == null) {
            return false;
        }
        List<JSONObject> batch;
        synchronized (pending) {
            // An empty queue counts as a successful send.
            if (pending.isEmpty()) {
                return true;
            }
            // Snapshot and clear under the lock, so logs reported during the upload land in a
            // fresh queue and are not sent twice.
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        try {
            // Parsing the string form gives a separate object, so the keys added below leave the
            // config's params untouched. A failure anywhere in this block falls through to the
            // requeue.
            JSONObject header = new JSONObject(config.getCustomParams().toString());
            IDynamicParams dynamicParams = config.getDynamicParams();
            if (dynamicParams != null) {
                Map<String, String> dynamic = dynamicParams.getDynamicParams();
                if (dynamic != null) {
                    for (Map.Entry<String, String> e : dynamic.entrySet()) {
                        // A dynamic param overrides a custom param that has the same key.
                        header.put(e.getKey(), e.getValue());
                    }
                }
                // With org.json, putting a null user id removes any "uid" key instead of writing
                // null.
                header.put("uid", dynamicParams.getUserId());
            }
            JSONObject body = new JSONObject();
            body.put("header", header);
            JSONArray data = new JSONArray();
            for (JSONObject log : batch) {
                data.put(log);
            }
            body.put("data", data);
            byte[] bytes = body.toString().getBytes("UTF-8");
            IEncrypt encrypt = config.getEncrypt();
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=utf-8");
            // The content type follows the bytes actually sent: JSON when they are plain,
            // octet-stream when they are encrypted.
            if (encrypt != null) {
                bytes = encrypt.encrypt(bytes);
                headers.put("Content-Type", "application/octet-stream;tt-data=a");
            }
            List<String> urls = config.getMonitorUrls();
            IHttpService http = config.getHttpService();
            // Urls are tried in order. The first non-null response returns success, and a null
            // response or an exception moves on to the next url.
            for (Iterator<String> it = urls.iterator(); it.hasNext(); ) {
                String url = it.next();
                try {
                    byte[] response = http.doPost(url, bytes, headers);
                    if (response != null) {
                        return true;
                    }
                } catch (Exception e) {
                    Log.w("APM", "upload to " + url + " failed: " + e);
                }
            }
        } catch (Exception e) {
            Log.w("APM", "build report failed", e);
        }
        // Reached when every url failed or the body could not be built. The batch goes back in
        // front of any newer logs, keeping arrival order, and then the oldest are dropped. For
        // example, a max of 100 with a batch of 80 and 30 new logs gives 110, so the 10 oldest go.
        synchronized (pending) {
            pending.addAll(0, batch);
            long max = config.getMaxCacheCount();
            // A max of 0 or less means no trimming.
            while (max > 0 && pending.size() > max) {
                pending.remove(0);
            }
        }
        return false;
    }

    public ApmInitConfig getInitConfig() {
        return initConfig;
    }

    public ApmStartConfig getStartConfig() {
        return startConfig;
    }
}
