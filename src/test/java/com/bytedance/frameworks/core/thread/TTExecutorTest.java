/*
 * Checks TTExecutor and the ordering of TTRunnable. A task given to executeOnPrimary must run on a
 * pool thread named with the tt-primary- prefix, and a null task given to executeOnSecondary must
 * throw IllegalArgumentException. TTRunnables placed in a PriorityBlockingQueue must come out
 * highest priority first.
 */
package com.bytedance.frameworks.core.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TTExecutorTest {

    @Test
    public void executeOnPrimaryRunsTaskOnPoolThread() throws Exception {
        // The task runs on another thread, so the latch signals completion and await bounds the
        // wait at five seconds.
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous task hand the thread name back to the test.
        final String[] threadName = new String[1];
        TTExecutor.getInstance().executeOnPrimary(new TTRunnable(TTPriority.Priority.HIGH) {
            @Override
            public void run() {
                threadName[0] = Thread.currentThread().getName();
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(threadName[0], threadName[0].startsWith("tt-primary-"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullTaskIsRejected() {
        TTExecutor.getInstance().executeOnSecondary(null);
    }

    @Test
    public void higherPriorityTasksAreTakenFirst() {
        // The queue has no comparator, so it orders by TTRunnable's natural ordering.
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>();
        List<String> order = new ArrayList<>();
        queue.add(named(TTPriority.Priority.LOW, "low", order));
        queue.add(named(TTPriority.Priority.IMMEDIATE, "immediate", order));
        // A null priority ranks between IMMEDIATE and LOW, as the expected order immediate,
        // normal, low shows.
        queue.add(named(null, "normal", order));
        while (!queue.isEmpty()) {
            // Tasks are polled and run on the test thread, so the order list needs no locking.
            queue.poll().run();
        }
        assertEquals(java.util.Arrays.asList("immediate", "normal", "low"), order);
    }

    private static TTRunnable named(TTPriority.Priority priority, final String name, final List<String> order) {
        return new TTRunnable(priority) {
            @Override
            public void run() {
                order.add(name);
            }
        };
    }
}
