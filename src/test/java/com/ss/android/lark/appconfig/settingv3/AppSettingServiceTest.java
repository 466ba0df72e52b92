/*
 * Drives AppSettingService.initialize against a fake SDK transport and checks that the settings it
 * pulls reach their handlers. The dependency records every feature gate key the module asks about
 * and answers false to each. The transport decodes each request Packet, records its command and
 * replies with a GetSettingsResponse holding a single ttwebview_config entry. The test then polls
 * for up to 5 s until TTWebViewConfigHandler has that value. The transport is static on SdkSender,
 * so tearDown clears it for later tests.
 */
package com.ss.android.lark.appconfig.settingv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.SpConfig;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.appconfig.AppConfigModule;
import com.ss.android.lark.appconfig.dependency.IAppConfigModuleDependency;
import com.ss.android.lark.appconfig.settingv3.ttwebview.TTWebViewConfigHandler;
import com.ss.android.lark.appconfig.userconfig.IAccountChangeListener;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsResponse;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.sdk.SdkSender;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppSettingServiceTest {

    @After
    public void tearDown() {
        // Without this reset, the next test in the same JVM would still send through this test's
        // lambda.
        SdkSender.setTransport(null);
    }

    private static IAppConfigModuleDependency dependency(final List<String> features) {
        return new IAppConfigModuleDependency() {
            public String getEnvName() { return "test"; }
            public String getUserId() { return "u1"; }
            public void getDeviceId(IGetDataCallback<String> callback) { callback.onSuccess("d1"); }
            public boolean isEnabled() { return true; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public void registerAccountChangeListener(IAccountChangeListener listener) { }
            public void unregisterAccountChangeListener(IAccountChangeListener listener) { }
            public HttpHeaders appendHeaders(HttpHeaders headers, boolean needDId) { return headers; }
            public void resetHostEnv() { }
            public void uploadLog(String tag, String message) { }
            // Logs each key asked about and answers false, so the test can see which gates were
            // checked while every optional handler stays off.
            public boolean isFeatureEnabled(String key) { features.add(key); return false; }
            public void setSendLogUrls(String[] urlArray) { }
            public void sendEvent(String event, JSONObject param) { }
        };
    }

    @Test
    public void pulledSettingsReachTheHandlers() throws Exception {
        // Sets up the shared preferences for user "u1", the same id the dependency's getUserId
        // returns, before the module is built.
        SpInit.init(RuntimeEnvironment.getApplication(), () -> "u1", new SpConfig(1));
        List<String> asked = new ArrayList<>();
        // The instance is not kept; it is built only for the side effects of its constructor.
        new AppConfigModule(dependency(asked));
        final List<Command> commands = new ArrayList<>();
        SdkSender.setTransport(bytes -> {
            try {
                Packet request = Packet.ADAPTER.decode(bytes);
                commands.add(request.cmd);
                GetSettingsResponse.Builder response = new GetSettingsResponse.Builder();
                response.settings.put("ttwebview_config", "{\"enable\":true}");
                // The reply echoes the request's cmd and context_id with status 0, so it pairs
                // with its request as a success, and the payload carries the one encoded setting.
                return Packet.ADAPTER.encode(new Packet.Builder().setCmd(request.cmd).setContextId(request.context_id)
                        .setStatus(0).setPayload(ByteString.of(response.build().encode())).build());
            } catch (java.io.IOException e) {
                // A decode IOException is rethrown as an AssertionError because the transport
                // lambda cannot throw a checked exception.
                throw new AssertionError(e);
            }
        });

        AppSettingService.getInstance().initialize();

        // The pulled setting arrives off the test thread, so this polls every 20 ms for up to 5 s;
        // on a timeout, the assertion below fails on the null it saw.
        long deadline = System.currentTimeMillis() + 5000;
        while (TTWebViewConfigHandler.getInstance().getSetting() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals("{\"enable\":true}", TTWebViewConfigHandler.getInstance().getSetting());
        // The first command the service sends must be GET_SETTINGS.
        assertEquals(Command.GET_SETTINGS, commands.get(0));
        // The optional handlers are taken only when their gates are on.
        assertTrue(asked.contains(AppConfigModule.FG_CUSTOM_NAV));
        assertTrue(asked.contains("lark.browser.security.link"));
    }
}
