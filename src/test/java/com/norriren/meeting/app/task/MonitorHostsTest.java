/*
 * Checks, under Robolectric, that the app start's monitoring reaches two local recorder hosts.
 * Class rules start one recorder for the monitor logs and one for the patch host, whose config
 * answer lists a small jar with that jar's MD5. The custom application seeds a device id and
 * registers a patch listener before the start runs. The latch and flag that listener fills are
 * static state read by the patch test. The APM test fires the monitor's timed tasks by hand, while
 * the patch test only waits for the patch round the start set off itself.
 */
package com.norriren.meeting.app.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.apm.thread.AsyncEventManager;
import com.bytedance.frankie.FrankieListener;
import com.bytedance.frankie.PatchManager;
import com.meituan.robust.Patch;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.LocalRecorder;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.ss.android.lark.SpConfig;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.util.share_preference.GlobalSP;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * The start's monitors reach their hosts on this machine: the APM logs go to the monitor host at
 * the monitor's tick; with the hotfix gate on (as seeded) the patch query reaches the patch host,
 * which offers an unsigned patch, and the patch is downloaded but refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonitorHostsTest.KnownDeviceApplication.class)
public class MonitorHostsTest {
    /**
     * Built once at class load, before the rules below, because the config answer embeds its MD5
     * and "/patch.jar" serves the same bytes, so the checksum matches what is downloaded.
     */
    private static final byte[] PATCH_JAR = jar();

    @ClassRule
    public static final LocalRecorder MONITOR = new LocalRecorder("neo.apm.url", "");
    @ClassRule
    public static final LocalRecorder PATCH_HOST = new LocalRecorder("neo.hotfix.url", "/api/plugin/config/v3/")
            .answer("/api/plugin/config/v3/", "{\"data\":{\"patch\":[{\"url\":\"{base}/patch.jar\",\"md5\":\"" + md5(PATCH_JAR) + "\"}]}}")
            .answer("/patch.jar", PATCH_JAR);

    /**
     * Counted down by the patch listener when the start's patch round reports a result.
     */
    static final CountDownLatch PATCHED = new CountDownLatch(1);
    /**
     * Starts true, so a round that never reports cannot pass the refusal check by default.
     */
    static final AtomicBoolean APPLIED = new AtomicBoolean(true);

    /** A start with consent given and a device id from an earlier launch; it hears the patch results. */
    public static class KnownDeviceApplication extends AppStartTest.ConsentGivenApplication {
        @Override
        public void attachBaseContext(Context base) {
            // Prefs are initialised ahead of super.attachBaseContext so the device id written next
            // is stored before the inherited start code runs.
            SpInit.init(base, () -> "", new SpConfig(1));
            // This id is the device_id query parameter the patch test expects on the config
            // request.
            GlobalSP.getInstance().putString("device_id", "6001");
            super.attachBaseContext(base);
        }

        @Override
        public void onCreate() {
            // Registered before super.onCreate so the listener is in place while the start runs
            // its patch round.
            PatchManager.getInstance(this).addListener(new FrankieListener() {
                public void onRemoteData(String json) {
                }

                public void onPatchStart(String json) {
                }

                public void onPatchResult(boolean isSuccess, Patch patch) {
                    // Counts as applied if either the callback flag or the patch's own flag says
                    // so; the unsigned jar must leave both false.
                    APPLIED.set(isSuccess || patch.isAppliedSuccess());
                    PATCHED.countDown();
                }

                public void onPatchError(int code, String msg) {
                }
            });
            super.onCreate();
        }
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void apmLogsOfTheStartReachTheMonitorHost() throws Exception {
        // Opening the main screen runs the start; the wait holds until APM has started and has
        // logs queued.
        Screens.open(MainActivity.class);
        Screens.waitFor(() -> ApmDelegate.getInstance().isStarted() && !ApmDelegate.getInstance().getPendingLogs().isEmpty());
        // Fires the due timed tasks now rather than waiting for the monitor's tick, which uploads
        // the queued logs.
        AsyncEventManager.getInstance().runTimeTasks(System.currentTimeMillis());
        // The collect request body must carry both an aid and a log_type field.
        assertTrue(MONITOR.received("/monitor/collect/", "\"aid\"", "\"log_type\""));
        assertTrue(ApmDelegate.getInstance().getPendingLogs().isEmpty());
    }

    @Test
    public void withTheGateOnTheStartQueriesThePatchHostAndRefusesAnUnsignedPatch() throws Exception {
        // A 20-second bound turns a patch round that never reports into a failure with this
        // message.
        assertTrue("patch round did not finish", PATCHED.await(20, TimeUnit.SECONDS));
        assertTrue(PATCH_HOST.received("/api/plugin/config/v3/?device_id=6001"));
        assertTrue(PATCH_HOST.received("/patch.jar"));
        // The jar was fetched, yet no applied patch was reported.
        assertFalse(APPLIED.get());
    }

    /**
     * Builds an in-memory jar with one four-byte classes.dex entry and no signature.
     */
    private static byte[] jar() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (JarOutputStream jar = new JarOutputStream(bytes)) {
                jar.putNextEntry(new JarEntry("classes.dex"));
                jar.write(new byte[]{1, 2, 3, 4});
                jar.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String md5(byte[] data) {
        try {
            // BigInteger with signum 1 reads the 16 digest bytes as unsigned, and %032x pads with
            // leading zeros, so a digest starting with a zero byte still gives 32 hex characters.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
