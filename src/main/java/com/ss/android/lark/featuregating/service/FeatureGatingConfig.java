/*
 * Reads switch keys and defaults from the host dependency's getFeatureSwitches map on every call,
 * so FeatureGatingContext must already hold a dependency. Neither method caches anything.
 */
package com.ss.android.lark.featuregating.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FeatureGatingConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static List<String> getFeatureKeys() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12735);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            // Copies the key set into a new list, so the caller can change the list without
            // touching the dependency's map.
            return new ArrayList<>(FeatureGatingContext.getDependency().getFeatureSwitches().keySet());
        }
    }

    public static Boolean getDefaultValue(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 12736);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            Boolean v = FeatureGatingContext.getDependency().getFeatureSwitches().get(key);
            // A key the host does not declare, or maps to null, defaults to false, so this never
            // returns null unless the patch proxy supplies the value.
            return v == null ? false : v;
        }
    }
}
