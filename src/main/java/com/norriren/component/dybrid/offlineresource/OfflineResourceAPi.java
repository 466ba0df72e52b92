/*
 * Keeps two lazily built static tables: biz configs keyed by a path string, and per-biz lists of
 * paths to prefetch. preloadAll hands each list to GeckoResourceCore.prefetchResources.
 * getResourcePath finds a config, asks GeckoResourceCore for its resource and builds a directory
 * path from it. Every method first lets PatchProxy.proxy take over the call.
 */
package com.norriren.component.dybrid.offlineresource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineResourceAPi {

    public static ChangeQuickRedirect changeQuickRedirect; // RobustRedirect
    /**
     * Created on the first register or lookup; a later register under the same key replaces the
     * earlier config.
     */
    private static HashMap<String, BizConfig> bizConfigs;
    /**
     * Maps a biz name to its paths in insertion order; duplicates are kept.
     */
    private static HashMap<String, List<String>> preloadResources;

    public static void preloadAll() {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6859).isSupported) return;

        if (preloadResources == null) {
            return;
        }

        for (String bizName : preloadResources.keySet()) {
            List<String> resourceList = preloadResources.get(bizName);
            // The biz name goes in as the thpId argument and the path list as the access keys.
            GeckoResourceCore.prefetchResources(bizName, resourceList);
        }
    }

    public static void addPreloadResource(String bizName, String rootPath) {

        if (PatchProxy.proxy(new Object[]{bizName, rootPath}, null, changeQuickRedirect, true, 6860).isSupported) return;

        if (preloadResources == null) {
            preloadResources = new HashMap<>();
        }
        if (preloadResources.get(bizName) == null) {
            preloadResources.put(bizName, new ArrayList<>());
        }
        // There is no duplicate check: adding ("a", "x") twice leaves ["x", "x"], and preloadAll
        // sends both.
        preloadResources.get(bizName).add(rootPath);
    }

    public static void registerBizConfig(String rootPath, BizConfig bizConfig) {

        if (PatchProxy.proxy(new Object[]{rootPath, bizConfig}, null, changeQuickRedirect, true, 6861).isSupported) return;

        if (bizConfigs == null) {
            bizConfigs = new HashMap<>();
        }
        bizConfigs.put(rootPath, bizConfig);
    }

    public static BizConfig getBizConfig(String rootPath) {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{rootPath}, null, changeQuickRedirect, true, 6862);
        if (patchResult.isSupported) {
            return (BizConfig) patchResult.result;
        }

        // Building the map here means a lookup before any register returns null instead of
        // throwing.
        if (bizConfigs == null) {
            bizConfigs = new HashMap<>();
        }
        return bizConfigs.get(rootPath);
    }


    public static String getResourcePath(String thpId) {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{thpId}, null, changeQuickRedirect, true, 6863);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }

        String result = null;
        // The thpId is the lookup key, so the config must have been registered under that same
        // string.
        BizConfig bizConfig = OfflineResourceAPi.getBizConfig(thpId);
        if (bizConfig == null) {
            return result;
        }
        ResourceBean resourceBean = GeckoResourceCore.getResource(bizConfig.bizName, bizConfig.bizKey);
        if (resourceBean == null) {
            // A known config with no resource gives an empty string, while an unknown config gives
            // null above.
            return "";
        }
        // For example, root dir "/data/res", bizName "mail" and thpId "p1" give
        // "/data/res/mail/p1/", always with a trailing slash.
        return new StringBuilder().append(resourceBean.getRootDir()).append("/").append(bizConfig.bizName).append("/").append(thpId).append("/").toString();
    }
}
