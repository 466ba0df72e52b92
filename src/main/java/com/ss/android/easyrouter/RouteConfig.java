/*
 * Keeps routing defaults in one lazily created instance: a default scheme, a default host and a
 * supported-scheme list that starts with the default scheme. MappingManager reads these to rewrite
 * and check registered routes.
 */
package com.ss.android.easyrouter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class RouteConfig {
    private static volatile RouteConfig instance;

    /** Patch-tool static field. */
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> schemes;
    private String defaultScheme;
    private String defaultHost;

    private RouteConfig() {
        this.schemes = new ArrayList<>();
        this.defaultScheme = "lark";
        this.defaultHost = "inner";
        this.schemes.add(defaultScheme);
    }

    public static RouteConfig getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10840);
        if (proxyResult.isSupported) {
            return (RouteConfig) proxyResult.result;
        }
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the locked recheck stops two threads both constructing one.
        if (instance == null) {
            Class<RouteConfig> cls = RouteConfig.class;
            synchronized (cls) {
                if (instance == null) {
                    instance = new RouteConfig();
                }
            }
        }
        return instance;
    }

    public String getDefaultScheme() {
        return defaultScheme;
    }

    public String getDefaultHost() {
        return defaultHost;
    }

    /**
     * Returns the field itself, so a caller's changes reach every later scheme check.
     */
    public List<String> getSchemes() {
        return schemes;
    }
}
