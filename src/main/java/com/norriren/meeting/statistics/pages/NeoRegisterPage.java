/*
 * Register page event that carries a from_source value staged beforehand. putParam stores values
 * in a static map that all instances share. putCommonParams takes from_source out of that map,
 * sets the action to display and reports the page.
 */
package com.norriren.meeting.statistics.pages;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class NeoRegisterPage extends NeoHitPointPage {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so a value put before any page object exists is still found later; putting the same
     * key twice keeps only the last value.
     */
    private static Map<String, String> pendingParams = new HashMap<>();

    public static void putParam(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 10120).isSupported) {
            return;
        }
        pendingParams.put(key, value);
    }

    /**
     * Takes and removes a pending param; empty if absent.
     */
    private static String sendInternal(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10121);
        if (result.isSupported) {
            return (String) result.result;
        }
        String value = pendingParams.get(key);
        pendingParams.remove(key);
        // A null stored value also comes back as empty. Because of the removal, a staged value
        // serves one report only, and a second putCommonParams sends an empty from_source.
        return value == null ? "" : value;
    }

    public void putCommonParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10122).isSupported) {
            return;
        }
        put("from_source", sendInternal("from_source"));
        setActionName("display");
        reportPage();
    }

    @Override
    public String getEventName() {
        return "vc_register_page";
    }
}
