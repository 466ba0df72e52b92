package com.ss.android.lark.sdk;

import static org.junit.Assert.assertTrue;

import com.bytedance.lark.sdk.Sdk;
import com.ss.android.lark.LarkTestApp;
import com.ss.android.lark.appconfig.RemoteConfigAtStartTest;
import com.ss.android.lark.appconfig.settingv3.ttwebview.TTWebViewConfigHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A setting the server pushes (PUSH_SETTINGS through PushDispatcher.onPush2) reaches the started app's handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RemoteConfigAtStartTest.ConfiguredServersApp.class)
public class SettingsPushTest {

    @Test
    public void pushedSettingReachesItsHandler() {
        TTWebViewConfigHandler handler = TTWebViewConfigHandler.getInstance();
        // the start's pull is done: it brought the server's first value
        assertTrue(LarkTestApp.waitFor(() -> "{\"enable\":true}".equals(handler.getSetting())));

        Sdk.getServer().pushSetting("ttwebview_config", "{\"enable\":false}");
        assertTrue(LarkTestApp.waitFor(() -> "{\"enable\":false}".equals(handler.getSetting())));
    }
}
