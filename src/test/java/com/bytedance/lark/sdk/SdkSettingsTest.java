/*
 * Covers GET_SETTINGS, GET_FEATURE_GATING_CONFIG and CHECK_UPDATE sent through SdkSender to a
 * fresh SdkServer per test, plus FeatureGatingModule pulling its gates from that server. Each test
 * first seeds the server with setSetting, setFeatureGate or setLatestVersion, then reads the
 * answers back through the client request path. tearDown clears the transport after each test.
 */
package com.bytedance.lark.sdk;

import static com.bytedance.lark.sdk.SdkAccountTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ss.android.lark.SpInit;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.featuregating.dependency.IFeatureGatingModuleDependency;
import com.ss.android.lark.featuregating.interfaces.IFeatureGatingService;
import com.ss.android.lark.featuregating.interfaces.ILoginStatusChangeListener;
import com.ss.android.lark.pb.videoconference.v1.CheckUpdateRequest;
import com.ss.android.lark.pb.videoconference.v1.CheckUpdateResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetFeatureGatingConfigRequest;
import com.ss.android.lark.pb.videoconference.v1.GetFeatureGatingConfigResponse;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsResponse;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Settings, feature gates and the update check, through SdkSender and the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkSettingsTest {
    private SdkServer server;

    @Before
    public void setUp() {
        server = new SdkServer();
        SdkSender.setTransport(server);
    }

    @After
    public void tearDown() {
        SdkSender.setTransport(null);
    }

    @Test
    public void settingsAnswerTheAskedKeysThatAreSet() {
        // Only one of the two asked keys has a value, so the answer map holds exactly that key.
        // Unset keys are left out, not returned as empty values.
        server.setSetting("neo_notification_approve_times", "3");
        GetSettingsRequest.Builder request = new GetSettingsRequest.Builder();
        request.keys = Arrays.asList("neo_notification_approve_times", "neo_godzilla_config");
        SdkSender.SdkResult<GetSettingsResponse> asked = send(Command.GET_SETTINGS, request, GetSettingsResponse.ADAPTER);
        assertEquals(Collections.singletonMap("neo_notification_approve_times", "3"), asked.data.settings);

        // no keys: every setting, the invitation domain pointing at this machine among them
        SdkSender.SdkResult<GetSettingsResponse> all = send(Command.GET_SETTINGS, new GetSettingsRequest.Builder(), GetSettingsResponse.ADAPTER);
        assertEquals("localhost", all.data.settings.get("neo_feishu_invite_url_domain"));
        assertEquals("3", all.data.settings.get("neo_notification_approve_times"));
    }

    @Test
    public void featureGatesAnswerEachAskedKey() {
        server.setFeatureGate("vc.subtitle", true);
        // Both asked keys come back. The gate never set on the server reads false rather than
        // being missing, unlike an unset setting.
        GetFeatureGatingConfigRequest.Builder request = new GetFeatureGatingConfigRequest.Builder()
                .version("1.0.0").os("android").featureKeys(Arrays.asList("vc.subtitle", "vc.live"));
        SdkSender.SdkResult<GetFeatureGatingConfigResponse> result = send(Command.GET_FEATURE_GATING_CONFIG, request, GetFeatureGatingConfigResponse.ADAPTER);
        assertEquals(2, result.data.features.size());
        assertTrue(result.data.features.get("vc.subtitle"));
        assertFalse(result.data.features.get("vc.live"));
    }

    @Test
    public void featureGatingServiceTakesTheServersGates() {
        server.setFeatureGate("vc.subtitle", true);
        server.setFeatureGate("vc.live", false);
        SpInit.init(RuntimeEnvironment.getApplication(), () -> "guest", null);
        // The dependency supplies no local feature switches and ignores login listeners, so the
        // gates checked afterwards come from the server through syncFullConfig.
        IFeatureGatingService service = new FeatureGatingModule(new IFeatureGatingModuleDependency() {
            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public Map<String, Boolean> getFeatureSwitches() {
                return Collections.emptyMap();
            }

            @Override
            public void addLoginStatusListener(ILoginStatusChangeListener listener) {
            }
        }).getFeatureGatingService();
        // isEnabled is read right after syncFullConfig returns, so the test expects the sync to
        // have taken effect by then.
        service.syncFullConfig();
        assertTrue(service.isEnabled("vc.subtitle"));
        assertFalse(service.isEnabled("vc.live"));
    }

    @Test
    public void updateCheckComparesTheSentVersion() {
        // The assertions treat these values as the latest version, the minimum version and the
        // policy version. 2.9.5 lies between the minimum and the latest, so the update is
        // SUGGESTED. 1.8 is below 2.0.0, so it is REQUIRED. 2.10.0 needs no update.
        server.setLatestVersion("2.10.0", "2.0.0", 7);
        CheckUpdateRequest.Builder request = new CheckUpdateRequest.Builder();
        request.platform = "Android";
        request.policyVersion = 1L;

        // Versions are compared part by part as numbers. Since 9 is less than 10, 2.9.5 counts as
        // older than 2.10.0, even though it sorts after it as text.
        request.version = "2.9.5";
        CheckUpdateResponse suggested = send(Command.CHECK_UPDATE, request, CheckUpdateResponse.ADAPTER).data;
        assertTrue(suggested.need_update);
        assertEquals(CheckUpdateResponse.UpdateStatus.SUGGESTED, suggested.update_stat);
        assertEquals("2.10.0", suggested.version.version_number);
        assertEquals(Long.valueOf(7), suggested.policy_version);

        request.version = "1.8";
        assertEquals(CheckUpdateResponse.UpdateStatus.REQUIRED, send(Command.CHECK_UPDATE, request, CheckUpdateResponse.ADAPTER).data.update_stat);

        // At the latest version, need_update is false and no version record is returned.
        request.version = "2.10.0";
        CheckUpdateResponse current = send(Command.CHECK_UPDATE, request, CheckUpdateResponse.ADAPTER).data;
        assertFalse(current.need_update);
        assertNull(current.version);
    }
}
