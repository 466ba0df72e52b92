/*
 * Builds the route table from route keys to MappingPage targets. The constructor starts a thread
 * that runs loadMappings: every IMappingInitializer found by ServiceLoader fills one
 * DuplicateCheckHashMap, then registerMappings parses each value as a URI whose path is the target
 * class name and whose superclass query parameter is kept. Pages using the literal scheme "lark"
 * or host "inner" take RouteConfig's defaults, and pages are stored under their rebuilt URL. After
 * registering, loadMappings runs the deferred default and scheme rechecks whose flags are set, all
 * while holding the manager's monitor.
 */
package com.ss.android.easyrouter.mapping;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.easyrouter.RouteConfig;
import com.ss.android.easyrouter.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

public class MappingManager {
    /** Patch-tool static field. */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keyed by MappingPage.buildUrl(), so a page whose scheme or host changes must be re-keyed, as
     * updateDefaultSchemeAndHost does.
     */
    private Map<String, MappingPage> pages;
    /**
     * When true at the end of loading, updateDefaultSchemeAndHost runs and the flag is cleared;
     * the scheme-check flag below works the same way.
     */
    private volatile boolean needUpdateDefaultSchemeAndHost;
    private volatile boolean needUpdateSupportScheme;
    /**
     * Becomes true once registration succeeds; later loadMappings calls then do nothing.
     */
    private volatile boolean initialized;

    public MappingManager() {
        this.needUpdateDefaultSchemeAndHost = false;
        this.needUpdateSupportScheme = false;
        this.initialized = false;
        // The constructor returns before loading finishes, so pages may still be empty when first
        // read; the thread started below fills it.
        this.pages = new HashMap<>();
        // Route mappings are loaded in the background.
        new Thread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10871);
                if (proxyResult.isSupported) {
                    return;
                }
                // Runs under the manager's monitor because loadMappings is synchronized.
                MappingManager.this.loadMappings();
            }
        }).start();
    }

    private synchronized void loadMappings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10862);
        if (!proxyResult.isSupported) {
            // The initialized check inside the synchronized method makes concurrent or repeated
            // calls register mappings once.
            if (!this.initialized) {
                // An initializer that reuses a key with a different target makes this map throw
                // IllegalStateException, which ends the loader thread before initialized is set.
                DuplicateCheckHashMap mappings = new DuplicateCheckHashMap();
                // Every initializer writes into the same map, so all of them share one duplicate
                // check.
                for (IMappingInitializer initializer : ServiceLoader.load(IMappingInitializer.class)) {
                    initializer.initialize(mappings);
                }
                registerMappings(mappings);
                // Set only after registration succeeds, and before the deferred steps, which need
                // the full pages map.
                this.initialized = true;
                if (this.needUpdateDefaultSchemeAndHost) {
                    updateDefaultSchemeAndHost();
                    this.needUpdateDefaultSchemeAndHost = false;
                }
                if (this.needUpdateSupportScheme) {
                    updateSupportScheme();
                    this.needUpdateSupportScheme = false;
                }
            }
        }
    }

    private void registerMappings(Map<String, String> mappings) {
        // Does nothing if proxied, or if mappings is null or empty.
        if (!PatchProxy.proxy(new Object[]{mappings}, this, changeQuickRedirect, false, 10863).isSupported && mappings != null && mappings.size() > 0) {
            for (Map.Entry<String, String> entry : mappings.entrySet()) {
                // Entries with an empty key or value are skipped without a log.
                if (!(TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue()))) {
                    // Example: the value "com.a.B?superclass=com.a.C" parses as a relative URI
                    // with path "com.a.B" and superclass "com.a.C".
                    Uri uri = Uri.parse(entry.getValue());
                    String targetClassName = uri.getPath();
                    // Values whose URI has no path are dropped.
                    if (!TextUtils.isEmpty(targetClassName)) {
                        // Null when the query has no superclass parameter.
                        String superclass = uri.getQueryParameter("superclass");
                        Logger.debug("MappingManager#mapping: " + entry.getKey() + " ---> " + targetClassName);
                        MappingPage page = new MappingPage(entry.getKey(), targetClassName, superclass);
                        if ("lark".equals(page.scheme)) {
                            page.scheme = RouteConfig.getInstance().getDefaultScheme();
                        }
                        if ("inner".equals(page.host)) {
                            page.host = RouteConfig.getInstance().getDefaultHost();
                        }
                        // An unsupported scheme only logs a warning; the page is still registered.
                        if (!RouteConfig.getInstance().getSchemes().contains(page.scheme)) {
                            Logger.warn(String.format("The scheme \"%s\" is not in support schemes, please check spell is right? the class is %s", new Object[]{page.scheme, page.targetClassName}));
                        }
                        // A later page whose rebuilt URL matches an earlier one replaces it, since
                        // pages is a plain HashMap with no duplicate check.
                        this.pages.put(page.buildUrl(), page);
                    }
                }
            }
        }
    }

    private void updateDefaultSchemeAndHost() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10867).isSupported) {
            Logger.debug("MappingManager#doUpdateDefaultSchemeAndHost");
            // A fresh map is needed because changing scheme or host changes buildUrl, and pages
            // cannot be re-keyed while it is being iterated.
            HashMap<String, MappingPage> map = new HashMap<>();
            Set<Map.Entry<String, MappingPage>> entries = this.pages.entrySet();
            for (Map.Entry<String, MappingPage> entry : entries) {
                // Entries with a null page are not copied, so they disappear when pages is
                // refilled.
                if (!(entry == null || entry.getValue() == null)) {
                    if ("lark".equals(entry.getValue().scheme)) {
                        entry.getValue().scheme = RouteConfig.getInstance().getDefaultScheme();
                    }
                    if ("inner".equals(entry.getValue().host)) {
                        entry.getValue().host = RouteConfig.getInstance().getDefaultHost();
                    }
                    // Pages whose new URLs collide keep only the one iterated last.
                    map.put(entry.getValue().buildUrl(), entry.getValue());
                }
            }
            this.pages.clear();
            this.pages.putAll(map);
        }
    }

    private void updateSupportScheme() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10869).isSupported) {
            Logger.debug("MappingManager#doUpdateSupportScheme");
            Set<Map.Entry<String, MappingPage>> entries = this.pages.entrySet();
            for (Map.Entry<String, MappingPage> entry : entries) {
                // Only warns; no page is removed or changed.
                if (entry != null && entry.getValue() != null && !RouteConfig.getInstance().getSchemes().contains(entry.getValue().scheme)) {
                    Logger.warn(String.format("The scheme \"%s\" is not in support schemes, please check spell is right? the class is %s", new Object[]{entry.getValue().scheme, entry.getValue().targetClassName}));
                }
            }
        }
    }

    /** Rejects a second, different target registered under an existing route key. */
    public static class DuplicateCheckHashMap extends HashMap<String, String> {
        /** Patch-tool static field. */
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final String DUPLICATE_ERROR = "There is the same key in the router, please define url %s again and clean project！！！ \n%s -> %s\n%s -> %s .";

        /**
         * Private, so instances are created only inside MappingManager.
         */
        private DuplicateCheckHashMap() {
        }

        @Override
        public String put(String key, String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10872);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Putting a key again with an equal value is allowed; a different value throws. A null
            // value for a key already present throws NullPointerException from value.equals.
            if (containsKey(key) && !value.equals(get(key))) {
                // The message gives the key, then the new key -> value, then the existing key ->
                // target.
                throw new IllegalStateException(String.format(DUPLICATE_ERROR, new Object[]{key, key, value, key, get(key)}));
            }
            return super.put(key, value);
        }
    }
}
