/*
 * Holds static, process-wide state: a ConcurrentHashMap behind the H5Data store, a plugin manager,
 * and a bridge that turns actions into events and offers them to the plugins, first for
 * interception and then for handling. The static initializer registers H5ServicePlugin once, when
 * the class loads. startH5Page hands URLs to DynamicRouter.
 */
package com.norriren.component.dybrid.h5core.env;

import android.os.Bundle;

import com.norriren.component.dybrid.h5api.H5Service;
import com.norriren.component.dybrid.h5api.api.H5Bridge;
import com.norriren.component.dybrid.h5api.api.H5Bundle;
import com.norriren.component.dybrid.h5api.api.H5CallBack;
import com.norriren.component.dybrid.h5api.api.H5Context;
import com.norriren.component.dybrid.h5api.api.H5Data;
import com.norriren.component.dybrid.h5api.api.H5Event;
import com.norriren.component.dybrid.h5api.mapper.DynamicRouter;
import com.norriren.component.dybrid.h5api.utils.H5Log;
import com.norriren.component.dybrid.h5core.manager.H5PluginManagerImpl;
import com.norriren.component.dybrid.h5core.plugins.H5ServicePlugin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The H5 environment of the process: the H5Service (its key-value store and page start) and the
 * bridge that passes actions to the registered plugins. The store is one per process, whichever
 * instance (getInstance or one made by ServiceLoader) is asked.
 */
public class H5Container implements H5Service {
    private static final String TAG = "H5Container";
    /**
     * ConcurrentHashMap accepts no null keys or values, which is why the store below treats a null
     * key as a no-op and a null value as removal.
     */
    private static final Map<String, String> STORE = new ConcurrentHashMap<>();
    private static final H5Data DATA = new H5Data() {
        @Override
        public String getValue(String key) {
            return key == null ? null : STORE.get(key);
        }

        @Override
        public void setValue(String key, String value) {
            if (key == null) {
                return;
            }
            if (value == null) {
                STORE.remove(key);
            } else {
                STORE.put(key, value);
            }
        }

        // Reads the same map as getValue; the two differ in name only.
        @Override
        public String getStoredValue(String key) {
            return key == null ? null : STORE.get(key);
        }
    };
    private static final H5PluginManagerImpl PLUGINS = new H5PluginManagerImpl();
    private static final H5Bridge BRIDGE = new H5Bridge() {
        @Override
        public void initialize() {
            PLUGINS.registerPlugin(new H5ServicePlugin());
        }

        @Override
        public void sendEvent(H5Event event) {
            try {
                // Handling is tried only when no plugin intercepts the event; the warning fires
                // when both return false.
                if (!PLUGINS.interceptEvent(event) && !PLUGINS.handleEvent(event)) {
                    H5Log.warn(TAG, "no plugin handles " + event.getAction());
                }
            } catch (JSONException e) {
                H5Log.e(TAG, "sendEvent " + event.getAction(), e);
            }
        }

        @Override
        public void callAction(String name, JSONObject param, H5CallBack callBack) {
            H5Event event = new H5Event.Builder().action(name).param(param).build();
            event.setCallBack(callBack);
            sendEvent(event);
        }
    };
    private static final H5Container INSTANCE = new H5Container();

    static {
        // Runs after every static field above is assigned, because Java initializes statics in
        // text order; placed above PLUGINS, it would find a null manager.
        BRIDGE.initialize();
    }

    public static H5Container getInstance() {
        return INSTANCE;
    }

    public static H5Bridge getService() {
        return BRIDGE;
    }

    @Override
    public H5Data getData() {
        return DATA;
    }

    /**
     * Opens the page named by the bundle's "u" through DynamicRouter.
     */
    @Override
    public void startH5Page(H5Context context, H5Bundle bundle) {
        Bundle extras = bundle == null ? null : bundle.getBundle();
        String url = extras == null ? null : extras.getString("u");
        // A missing u skips routing through short-circuit evaluation; in either case, a false from
        // DynamicRouter.route only logs a warning.
        if (url == null || !DynamicRouter.route(context.getContext(), url, extras)) {
            H5Log.warn(TAG, "no route for " + url);
        }
    }
}
