/*
 * Runs the whole app start through ConfiguredServersApp, which loads values into the passport
 * server and the SDK server before LarkTestApp's own start runs. The test then waits for those
 * values to appear in the global remote config and the TTWebView setting handler, and, after a
 * sign-in, in the feature gates. Each check polls with LarkTestApp.waitFor, because the loads
 * finish asynchronously.
 */
package com.ss.android.lark.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.integrator.provider.FeatureGatingModuleProvider;
import com.ss.android.lark.LarkTestApp;
import com.ss.android.lark.appconfig.globalconfig.helper.RemoteConfigKeys;
import com.ss.android.lark.appconfig.globalconfig.service.AppGlobalConfigService;
import com.ss.android.lark.appconfig.settingv3.ttwebview.TTWebViewConfigHandler;
import com.ss.android.lark.featuregating.interfaces.IFeatureGatingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start loads the global config from the passport server (InitAppGlobalConfigTask) and
 * the settings from the SDK (InitBaseFeatureTask); a sign-in refreshes the feature gates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RemoteConfigAtStartTest.ConfiguredServersApp.class)
public class RemoteConfigAtStartTest {

    /** The servers hold their config before the app starts. */
    public static class ConfiguredServersApp extends LarkTestApp {
        @Override
        public void attachBaseContext(Context base) {
            // These values are set before super.attachBaseContext because the app start that loads
            // them begins inside that call.
            passport().setGlobalConfig("enable_webview_preload", false);
            Sdk.getServer().setSetting("ttwebview_config", "{\"enable\":true}");
            Sdk.getServer().setFeatureGate("neo_fg2_live_button_visible", true);
            super.attachBaseContext(base);
        }
    }

    @Test
    public void startLoadsConfigAndSettingsAndSignInRefreshesGates() {
        AppGlobalConfigService.RemoteConfig remote = AppGlobalConfigService.getInstance().getRemoteConfig();
        // the key's default is true: false can only come from the server
        assertTrue(LarkTestApp.waitFor(() -> !remote.getBoolean(RemoteConfigKeys.enableWebviewPreload)));
        // The setting stays null until the SDK settings load lands; after that it is expected to
        // be the raw JSON string the server was given.
        assertTrue(LarkTestApp.waitFor(() -> TTWebViewConfigHandler.getInstance().getSetting() != null));
        assertEquals("{\"enable\":true}", TTWebViewConfigHandler.getInstance().getSetting());

        IFeatureGatingService gates = FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService();
        // The gate is on at the server but expected off before sign-in, so a later true can only
        // come from the refresh that sign-in starts.
        assertFalse(gates.isEnabled("neo_fg2_live_button_visible"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Signs in as user "u1" with a session from the passport server, which is what starts the
        // gate refresh the next line waits for.
        LarkTestApp.signIn(activity, "u1");
        assertTrue(LarkTestApp.waitFor(() -> gates.isEnabled("neo_fg2_live_button_visible")));
    }
}
