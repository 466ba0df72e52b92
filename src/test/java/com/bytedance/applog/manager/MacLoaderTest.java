/*
 * Checks that the MAC loader writes a non-empty value under mc in a header and keeps the same
 * value in the config manager's preferences under mac_addr.
 */
package com.bytedance.applog.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MacLoaderTest {

    @Test
    public void macAddressGoesIntoHeaderAndIsCached() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = ShadowWifiInfo.newInstance();
        // A fixed MAC is set on the shadowed Wi-Fi connection, so the loader has an address to
        // read.
        Shadows.shadowOf(info).setMacAddress("AA:BB:CC:DD:EE:01");
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        ConfigManager configManager = new ConfigManager(context);

        JSONObject header = new JSONObject();
        assertTrue(new MacLoader(context, configManager).doLoad(header));
        String mc = header.optString("mc");
        assertFalse(TextUtils.isEmpty(mc));
        // Only the match between the header value and the cached value is checked, not that either
        // equals the MAC set above.
        assertEquals(mc, configManager.getPreferences().getString("mac_addr", null));
    }
}
