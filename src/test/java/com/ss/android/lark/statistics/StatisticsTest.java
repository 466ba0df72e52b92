/*
 * Checks two behaviours of Statistics. Events go to a dependency set later through
 * setLazyDependency, but only while that dependency reports the process. Header fields given to
 * updateHeader last until reset. The stub dependency returns fixed identity values and records
 * each sendEvent in a blocking queue. The test polls that queue with timeouts because delivery may
 * happen off the test thread. tearDown clears the static dependency and stops the executor it
 * handed out.
 */
package com.ss.android.lark.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ss.android.lark.statistics.entity.HitPointEntity;
import com.ss.android.lark.statistics.helper.CustomHitPointHeaderHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StatisticsTest {
    /**
     * A single thread handed to Statistics through getScheduledExecutor; tearDown shuts it down.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final LinkedBlockingQueue<Object[]> sent = new LinkedBlockingQueue<>();

    @After
    public void tearDown() {
        Statistics.setLazyDependency(null);
        executor.shutdownNow();
    }

    /**
     * reportProcess is the only difference between the two stubs, and it decides whether events
     * reach sendEvent.
     */
    private StatisticsLazy.ILazyStatisticsDepend dependency(final boolean reportProcess) {
        return new StatisticsLazy.ILazyStatisticsDepend() {
            public ScheduledExecutorService getScheduledExecutor() { return executor; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public void sendEvent(String eventName, JSONObject params, StatisticsLazy.IGetDataCallback<HitPointEntity> callback) {
                sent.add(new Object[]{eventName, params});
            }
            public boolean isReportProcess() { return reportProcess; }
            public String getEncryptedUserTenantId() { return "t"; }
            public String getEncryptedUserIdentifier() { return "u"; }
            public String getRomName() { return "rom"; }
            public String getRomVersion() { return "1"; }
            public boolean isAccountReady() { return true; }
            public String getVersionName() { return "1.0"; }
            // Answers the device id at once with "d".
            public void getDeviceId(StatisticsLazy.IGetDataCallback<String> callback) { callback.onSuccess("d"); }
        };
    }

    @Test
    public void eventsReachTheDependencyOnlyInReportingProcesses() throws Exception {
        // This event is sent before any dependency exists; the first event polled is
        // vc_user_protocol, so this one never reaches the stub.
        Statistics.sendEvent("before_dependency");
        Statistics.setLazyDependency(dependency(true));
        JSONObject params = new JSONObject().put("from", "test");
        Statistics.sendEvent("vc_user_protocol", params);
        Statistics.sendEvent("upload_avatar");

        // poll returns null after 5 seconds, which would make the next line fail.
        Object[] first = sent.poll(5, TimeUnit.SECONDS);
        assertEquals("vc_user_protocol", first[0]);
        assertEquals("test", ((JSONObject) first[1]).getString("from"));
        Object[] second = sent.poll(5, TimeUnit.SECONDS);
        assertEquals("upload_avatar", second[0]);
        // An event sent without params reaches the stub with an empty JSONObject.
        assertEquals(0, ((JSONObject) second[1]).length());

        Statistics.setLazyDependency(dependency(false));
        Statistics.sendEvent("push_show");
        // 300 ms with nothing queued is taken to mean the event was dropped.
        assertNull(sent.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void headerCarriesUserUntilReset() {
        // The user, tenant and ROM name values come back under user_unique_id, tenant_id and
        // sys_rom_base_version.
        Statistics.updateHeader("user-hash", "device-1", "tenant-hash", "MIUI", "12");
        Map<String, Object> header = CustomHitPointHeaderHolder.Companion.createCustomHitPointHeader();
        assertEquals("user-hash", header.get("user_unique_id"));
        assertEquals("tenant-hash", header.get("tenant_id"));
        assertEquals("MIUI", header.get("sys_rom_base_version"));

        Statistics.reset();
        header = CustomHitPointHeaderHolder.Companion.createCustomHitPointHeader();
        // reset leaves the user and tenant keys as empty strings, not null or absent.
        assertTrue(((String) header.get("user_unique_id")).isEmpty());
        assertTrue(((String) header.get("tenant_id")).isEmpty());
    }
}
