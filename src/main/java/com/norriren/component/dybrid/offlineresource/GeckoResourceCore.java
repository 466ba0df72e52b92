/*
 * Forwards prefetch and lookup calls to one static IGecko client. Until setGeckoClient runs,
 * prefetchResources does nothing and getResource returns null. Each method first asks
 * PatchProxy.proxy whether a patch takes the call, and if isSupported is set it returns at once
 * with the patch's result.
 */
package com.norriren.component.dybrid.offlineresource;

import com.norriren.component.dybrid.offlineresource.base.IGecko;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GeckoResourceCore {

    public static ChangeQuickRedirect changeQuickRedirect; // RobustRedirect
    private static IGecko geckoClient;

    /** The offline-package client; the main process's start sets it before the settings pull. */
    public static void setGeckoClient(IGecko client) {
        geckoClient = client;
    }

    public static void prefetchResources(String thpId, List<String> accessKeys) {

        if (PatchProxy.proxy(new Object[]{thpId, accessKeys}, null, changeQuickRedirect, true, 6856).isSupported) return;

        if (geckoClient != null) {
            // The list is handed over as given, so a null or empty list is passed on unchecked.
            geckoClient.prefetchResources(thpId, accessKeys);
        }
    }

    public static ResourceBean getResource(String thpId, String accessKey) {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{thpId, accessKey}, null, changeQuickRedirect, true, 6858);
        if (patchResult.isSupported) {
            return (ResourceBean) patchResult.result;
        }

        // A null client gives null here, and getResourcePath turns that into an empty string.
        return geckoClient != null ? geckoClient.getResource(thpId, accessKey) : null;
    }
}
