/*
 * Exercises TaskDependencyResolver on plain threads. Tasks are registered first, then markStarted
 * on a WaitNecessaryTask blocks until the named task classes that were registered have been marked
 * finished. The shared events list records the order the task bodies ran in. It is copy-on-write
 * because the waiter thread and the test thread both append to it.
 */
package com.norriren.meeting.app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.norriren.meeting.app.task.base.TaskDependencyResolver;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * WaitNecessaryTask must not start before the tasks it names have finished, and must not wait
 * for a task that was never queued.
 */
public class TaskDependencyResolverTest {
    static final List<String> events = new CopyOnWriteArrayList<>();

    public static class SlowTask extends AsyncLaunchTask {
        @Override
        public void launch(Context context) {
            events.add("slow");
        }
    }

    @Test
    public void waitNecessaryTaskStartsOnlyAfterItsDependencyFinished() throws Exception {
        // The list is static, so it is cleared at the start of the run.
        events.clear();
        final TaskDependencyResolver resolver = new TaskDependencyResolver();
        final SlowTask slow = new SlowTask();
        final WaitNecessaryTask wait = new WaitNecessaryTask().addTask(SlowTask.class);
        resolver.register(slow);
        resolver.register(wait);

        final CountDownLatch waited = new CountDownLatch(1);
        Thread waiter = new Thread(() -> {
            // Blocks here until SlowTask is marked finished.
            resolver.markStarted(wait);
            events.add("wait");
            resolver.markFinished(wait);
            waited.countDown();
        });
        waiter.start();
        // The waiter stays blocked while the dependency is pending.
        assertEquals(false, waited.await(200, TimeUnit.MILLISECONDS));

        // Runs SlowTask's start, body and finish on the test thread, which releases the waiter.
        resolver.markStarted(slow);
        slow.launch(null);
        resolver.markFinished(slow);

        assertTrue(waited.await(5, TimeUnit.SECONDS));
        // "slow" must come first and "wait" second.
        assertEquals("slow", events.get(0));
        assertEquals("wait", events.get(1));
    }

    @Test
    public void dependencyThatWasNeverQueuedIsNotWaitedFor() throws Exception {
        TaskDependencyResolver resolver = new TaskDependencyResolver();
        WaitNecessaryTask wait = new WaitNecessaryTask().addTask(SlowTask.class);
        resolver.register(wait);
        // Only the waiting task is registered, so markStarted has to return without SlowTask ever
        // finishing.
        Thread t = new Thread(() -> resolver.markStarted(wait));
        t.start();
        // The 2-second bound makes a blocked thread fail the assertion instead of hanging the run.
        t.join(2000);
        assertEquals(false, t.isAlive());
    }
}
