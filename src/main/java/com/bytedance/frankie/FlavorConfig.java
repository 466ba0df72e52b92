package com.bytedance.frankie;

public class FlavorConfig {

    private static String overrideUrl;

    private static String overridePatchesPackage;

    public static String getApiUrl() {
        if (overrideUrl != null && overrideUrl.length() > 0) {
            return overrideUrl;
        }
        return "https://config.example/api/plugin/config/v3/";
    }

    public static String getPatchesInfoClassName() {
        if (overridePatchesPackage != null && overridePatchesPackage.length() > 0) {
            return overridePatchesPackage + ".PatchesInfoImpl";
        }
        return "com.bytedance.ies.patch.PatchesInfoImpl";
    }
}
