/*
 * Replaces the statistics dependency with one that queues each event's name and params in sent,
 * schedules work on a fresh single-thread executor and gives fixed answers for device id, version
 * and account state. Each test builds events through NeoHitPointEvent or NeoLaunchToLogin and
 * reads sent with a timeout, because delivery can happen on the executor thread. The @After method
 * clears the dependency and stops the executor.
 */
package com.norriren.meeting.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.norriren.meeting.statistics.dependency.INeoHitPointMeetingDependency;
import com.norriren.meeting.statistics.monitor.NeoLaunchToLogin;
import com.ss.android.lark.statistics.entity.HitPointEntity;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.statistics.StatisticsLazy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Analytics: an event built with create().setActionName().put() reaches the statistics sender
 * with the caller's values and the common ones; events sent async carry the meeting's ids; the
 * launch-to-login time is reported once per launch.
 */
@RunWith(RobolectricTestRunner.class)
public class NeoHitPointEventTest {
    /**
     * A blocking queue hands events from whichever thread calls sendEvent to the test thread; poll
     * with a timeout returns null if nothing arrives in time.
     */
    private final LinkedBlockingQueue<Object[]> sent = new LinkedBlockingQueue<>();
    private ScheduledExecutorService executor;

    @Before
    public void setUp() {
        // A new executor per test, shut down in tearDown, so scheduled work from one test cannot
        // run in the next.
        executor = Executors.newSingleThreadScheduledExecutor();
        Statistics.setLazyDependency(new StatisticsLazy.ILazyStatisticsDepend() {
            @Override
            public ScheduledExecutorService getScheduledExecutor() {
                return executor;
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void sendEvent(String eventName, JSONObject params, StatisticsLazy.IGetDataCallback<HitPointEntity> callback) {
                // The callback is never called; the queued name and params are what the sender
                // built.
                sent.add(new Object[]{eventName, params});
            }

            @Override
            public boolean isReportProcess() {
                return true;
            }

            @Override
            public String getEncryptedUserTenantId() {
                return "";
            }

            @Override
            public String getEncryptedUserIdentifier() {
                return "";
            }

            @Override
            public String getRomName() {
                return "";
            }

            @Override
            public String getRomVersion() {
                return "";
            }

            @Override
            public boolean isAccountReady() {
                return true;
            }

            @Override
            public String getVersionName() {
                return "1.0";
            }

            @Override
            public void getDeviceId(StatisticsLazy.IGetDataCallback<String> callback) {
                // The device id is answered at once, on the calling thread.
                callback.onSuccess("device");
            }
        });
    }

    @After
    public void tearDown() {
        // Cleared so later tests do not send into this test's queue.
        Statistics.setLazyDependency(null);
        executor.shutdownNow();
    }

    @Test
    public void sendDeliversTheEventWithItsValuesAndTheStagingFlag() throws Exception {
        NeoHitPointEvent.create().setActionName("invite").put("from_source", "search_by_net_null")
                .send("vc_contacts_search_page");

        // Waits up to 5 seconds; if nothing arrives, poll returns null and the next line fails.
        Object[] event = sent.poll(5, TimeUnit.SECONDS);
        assertEquals("vc_contacts_search_page", event[0]);
        JSONObject params = (JSONObject) event[1];
        assertEquals("invite", params.getString("action_name"));
        assertEquals("search_by_net_null", params.getString("from_source"));
        // app_name and network_type are values the sender adds to every event, so only their
        // presence is checked.
        assertTrue(params.has("app_name"));
        assertTrue(params.has("network_type"));
        // Events sent with send() carry _staging_flag 1; sendAsync events carry none.
        assertEquals(1, params.getInt("_staging_flag"));
    }

    @Test
    public void eachEventCarriesOnlyItsOwnValues() throws Exception {
        NeoHitPointEvent event = NeoHitPointEvent.create();
        // The same event object is sent twice, the first time with user_list_num, the second
        // without any put.
        event.setActionName("add").put("user_list_num", "3").send("vc_contacts_page");
        event.setActionName("back").send("vc_contacts_page");

        // The first event is taken off the queue and discarded; the second is the one under test.
        sent.poll(5, TimeUnit.SECONDS);
        JSONObject second = (JSONObject) sent.poll(5, TimeUnit.SECONDS)[1];
        assertEquals("back", second.getString("action_name"));
        // Values put before one send must not travel with the next.
        assertFalse(second.has("user_list_num"));
    }

    @Test
    public void asyncEventsCarryTheMeetingAndNoStagingFlag() throws Exception {
        // the meeting in progress, as Meeting registers itself
        NeoHitPointModule.setMeetingDependency(new INeoHitPointMeetingDependency() {
            public String getUserType() {
                return "host";
            }

            public String getConferenceId() {
                return "m-1";
            }

            public String getInteractiveId() {
                return "i-1";
            }

            public String getCallType() {
                return "meeting";
            }

            public String getEnvId() {
                return "env-1";
            }
        });
        try {
            NeoHitPointEvent.create().setActionName("copy_link").sendAsync("vc_meeting_page_onthecall");
            JSONObject params = (JSONObject) sent.poll(5, TimeUnit.SECONDS)[1];
            assertEquals("copy_link", params.getString("action_name"));
            assertEquals("m-1", params.getString("conference_id"));
            assertEquals("host", params.getString("user_type"));
            assertEquals("i-1", params.getString("interactive_id"));
            assertFalse(params.has("_staging_flag"));
        } finally {
            // Reset in finally so later events carry no meeting ids.
            NeoHitPointModule.setMeetingDependency(null);
        }
    }

    @Test
    public void launchToLoginIsReportedOncePerLaunch() throws Exception {
        // Records the launch start; the sleep puts time between it and the report so the reported
        // total is above zero.
        NeoLaunchToLogin.onAppAttach();
        SystemClock.sleep(5);
        NeoLaunchToLogin.reportLaunchToLogin();
        // The second report in the same launch must send nothing.
        NeoLaunchToLogin.reportLaunchToLogin();

        Object[] event = sent.poll(5, TimeUnit.SECONDS);
        assertEquals("vc_launch_to_login", event[0]);
        // total_time_coast arrives as a string and is parsed to a long.
        assertTrue(Long.parseLong(((JSONObject) event[1]).getString("total_time_coast")) > 0);
        // Waits 500 ms for a second event and expects none.
        assertNull(sent.poll(500, TimeUnit.MILLISECONDS));
    }
}
