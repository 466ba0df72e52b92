/*
 * Tests of BatchExecutor on a real single-thread scheduled executor. Items added within one batch
 * window reach the callback as one list in the order they were added, and flush hands pending
 * items over without waiting for the window. A flush with nothing pending must deliver no batch.
 */
package com.ss.android.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BatchExecutorTest {

    @Test
    public void itemsOfOneWindowArriveAsOneBatch() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        final List<List<String>> batches = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        // The three adds below all fall within this window of 300, so they must arrive together.
        BatchExecutor<String> batchExecutor = new BatchExecutor<>(300, executor);
        batchExecutor.setBatchCallback(datas -> {
            batches.add(datas);
            done.countDown();
        });
        batchExecutor.add("a");
        batchExecutor.add("b");
        batchExecutor.add("c");
        // The latch waits at most 5 seconds for the first batch.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, batches.size());
        // The batch keeps the order in which the items were added.
        assertEquals(Arrays.asList("a", "b", "c"), batches.get(0));
        executor.shutdownNow();
    }

    @Test
    public void flushHandsOverPendingItemsAtOnce() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        final List<List<Integer>> batches = new ArrayList<>();
        final CountDownLatch first = new CountDownLatch(1);
        // With a window of 60000, a batch that arrives within the 5-second wait must come from
        // flush.
        BatchExecutor<Integer> batchExecutor = new BatchExecutor<>(60000, executor);
        batchExecutor.setBatchCallback(datas -> {
            batches.add(datas);
            first.countDown();
        });
        batchExecutor.add(1);
        batchExecutor.add(2);
        batchExecutor.flush();
        assertTrue(first.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(1, 2), batches.get(0));
        // An empty flush delivers nothing.
        batchExecutor.flush();
        // Waits for a no-op on the same single thread, so any task queued by the empty flush has
        // run before the batches are counted.
        executor.submit(() -> null).get();
        assertEquals(1, batches.size());
        // Stops the executor's thread so it does not outlive the test.
        executor.shutdownNow();
    }
}
