/*
 * Resolves the patch config API address and the patches info class name, each from an override
 * when one is set.
 */
package com.bytedance.frankie;

public class FlavorConfig {

    // the patch server: a setting that points at this machine
    private static String overrideUrl = System.getProperty("neo.hotfix.url");

    private static String overridePatchesPackage;

    /**
     * A non-empty neo.hotfix.url system property wins; otherwise the built-in local default
     * address is returned.
     */
    public static String getApiUrl() {
        if (overrideUrl != null && overrideUrl.length() > 0) {
            return overrideUrl;
        }
        return "http://localhost:8295/api/plugin/config/v3/";
    }

    /**
     * With a non-empty package override, the result is that package name plus .PatchesInfoImpl;
     * otherwise the fixed default class name is returned.
     */
    public static String getPatchesInfoClassName() {
        if (overridePatchesPackage != null && overridePatchesPackage.length() > 0) {
            return overridePatchesPackage + ".PatchesInfoImpl";
        }
        return "com.bytedance.ies.patch.PatchesInfoImpl";
    }
}
