/*
 * Runs sync tasks on the syncer singleton with the main looper paused, so retries happen only when
 * the test moves the clock. Each task counts its runs and calls done(true) every time. The counts
 * at each step show the trigger firing after 100 ms and then 200 ms, stopping once the policy runs
 * out, and a group cancel removing only that group's pending retry. Each test cancels its group at
 * the end, since the singleton outlives the test.
 */
package com.ss.android.vc.common.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.TimeUnit;

/**
 * A sync task that keeps failing is run again by its degrading-interval trigger while its retry
 * policy allows; a meeting that ends cancels what its group still has pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class VcNetSyncerTest {

    /**
     * Each run adds one to the count and finishes at once; the retry policy and the interval
     * trigger are set before submit.
     */
    private static class FailingTask extends VcSyncTask {
        int runs;

        FailingTask(String id, int retryTimes) {
            super(id);
            setRetryPolicy(new TimesRetryPolicy(retryTimes));
            addTrigger(new DegradationIntervalTrigger(this, new long[]{100L, 200L}));
        }

        @Override
        public void run() {
            runs++;
            done(true);
        }
    }

    @Test
    public void failingTaskIsRetriedAfterTheIntervalUntilThePolicyRunsOut() {
        FailingTask task = new FailingTask("t1", 1);
        VcNetSyncer.getInstance().submit("meeting-1", task);
        // submit runs the task once straight away, before any looper time passes.
        assertEquals(1, task.runs);

        // 99 ms is just short of the first 100 ms interval, so nothing runs until the next
        // millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(99, TimeUnit.MILLISECONDS);
        assertEquals(1, task.runs);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(2, task.runs);

        // TimesRetryPolicy(1) allows two retries, then the task stops.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(3, task.runs);
        VcNetSyncer.getInstance().cancelTasksByGroup("meeting-1");
    }

    @Test
    public void eachRetryWaitsTheNextIntervalOfTheSchedule() {
        FailingTask task = new FailingTask("t4", 5);
        VcNetSyncer.getInstance().submit("meeting-4", task);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(2, task.runs);

        // The second retry comes after the second interval, 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(199, TimeUnit.MILLISECONDS);
        assertEquals(2, task.runs);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(3, task.runs);
        VcNetSyncer.getInstance().cancelTasksByGroup("meeting-4");
    }

    @Test
    public void endingTheGroupCancelsThePendingRetry() {
        FailingTask task = new FailingTask("t2", 5);
        FailingTask other = new FailingTask("t3", 5);
        VcNetSyncer.getInstance().submit("meeting-2", task);
        VcNetSyncer.getInstance().submit("meeting-3", other);

        VcNetSyncer.getInstance().cancelTasksByGroup("meeting-2");
        shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS);

        assertEquals(1, task.runs);
        // Only the cancelled group's retry is gone: task stays at its first run, while other gets
        // its retry at 100 ms.
        assertEquals(2, other.runs);
        VcNetSyncer.getInstance().cancelTasksByGroup("meeting-3");
    }
}
