/*
 * Runs the whole event log start against a local recording server that answers the device register
 * and A/B config paths with fixed JSON. The test registers an observer, starts the log and waits
 * for the observer's first call. It then checks the changed flag, versions, device id and config
 * content, and polls until the stored config appears. Last, it checks that the config request
 * carried the registered device id and the app id.
 */
package com.bytedance.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.server.Api;
import com.bytedance.applog.server.UriConfig;
import com.norriren.meeting.app.LocalRecorder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The event log from its start: the device registers with the log server, then fetches the A/B
 * config under the id the server gave, and the config's observers hear of it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    @Rule
    public final LocalRecorder server = new LocalRecorder("neo.applog.url", "")
            .answer("/device_register/", "{\"device_id\":\"6001\",\"install_id\":\"7001\"}")
            .answer("/abtest_config/", "{\"message\":\"success\",\"data\":{\"configs\":{\"vc_new_grid\":{\"val\":true}},\"versions\":\"88\"}}");

    @Before
    public void setUp() {
        // Points the log's server calls at the local server before each test.
        Api.setUriConfig(new UriConfig(server.baseUrl()));
    }

    @Test
    public void startRegistersTheDeviceThenFetchesTheAbConfigUnderItsId() throws Exception {
        final BlockingQueue<Object[]> updates = new LinkedBlockingQueue<>();
        AppLog.IAbConfigObserver observer = (changed, config, versions) -> updates.add(new Object[]{changed, config, versions});
        AppLog.addAbConfigObserver(observer);
        try {
            AppLog.init(RuntimeEnvironment.getApplication(), "1234", "local_test", 0);
            // Waits up to 20 seconds for the first observer call; null here means the start chain
            // never reached the config.
            Object[] update = updates.poll(20, TimeUnit.SECONDS);
            assertNotNull(update);
            assertTrue((Boolean) update[0]);
            assertEquals("88", update[2]);
            assertEquals("6001", AppLog.getDeviceId());
            assertTrue(((org.json.JSONObject) update[1]).getJSONObject("vc_new_grid").getBoolean("val"));
            // the observers hear first; the config is kept right after
            for (int i = 0; i < 50 && AppLog.getAbConfig() == null; i++) {
                Thread.sleep(100);
            }
            assertEquals("88", AppLog.getAbVersions());
            assertTrue(server.received("/abtest_config/", "device_id=6001", "aid=1234"));
        } finally {
            // Removes the observer even when an assertion fails, so later tests do not feed this
            // queue.
            AppLog.removeAbConfigObserver(observer);
        }
    }
}
