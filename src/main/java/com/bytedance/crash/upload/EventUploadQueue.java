/*
 * Holds events in two stages before upload. While the config manager's getProcessName() returns
 * null and the process is within three minutes of NpthBus.getStartTime(), report() parks events in
 * per-log_type queues; otherwise it checks that type's switch and puts the event in pendingEvents.
 * flushTypedQueues moves parked events into pendingEvents, and uploadPending drains pendingEvents
 * in groups, assembling each group through CrashContextAssembly and handing the JSON to
 * CrashUploadManager. Uploads and flushes are posted to the default NpthHandlerThread handler, and
 * uploadTask reposts itself so that, once scheduleUpload starts it, it repeats every
 * FLUSH_INTERVAL.
 */
package com.bytedance.crash.upload;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.crash.Npth;
import com.bytedance.crash.NpthBus;
import com.bytedance.crash.entity.CrashBody;
import com.bytedance.crash.entity.EventBody;
import com.bytedance.crash.runtime.NpthHandlerThread;
import com.bytedance.crash.runtime.ThreadWithHandler;
import com.bytedance.crash.runtime.assembly.CrashContextAssembly;
import com.bytedance.crash.util.NpthLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;

/**
 * Batches log_type events and uploads them every 30 s or when 10 items
 * are queued, whichever comes first.
 */
public final class EventUploadQueue {
    /**
     * Used twice: a pendingEvents size that triggers an immediate upload in addToPending, and the
     * largest number of events assembled into one upload in uploadPending.
     */
    private static final int BATCH_SIZE = 10;
    private static final int FLUSH_INTERVAL = 30 * 1000;
    /**
     * Measured from NpthBus.getStartTime(); inside this window events are parked while
     * getProcessName() is null.
     */
    private static final int GRACE_PERIOD = 3 * 60 * 1000;
    /**
     * When the 101st event of one type is added, the oldest is polled, so each parked queue keeps
     * the newest 100.
     */
    private static final int MAX_PER_TYPE = 100;

    private static volatile EventUploadQueue instance;
    /**
     * Static so the static report path can fill it without an instance; concurrent because
     * callers' threads add while the handler thread drains.
     */
    private static final ConcurrentLinkedQueue<EventBody> pendingEvents = new ConcurrentLinkedQueue<>();
    /**
     * HashMap is not thread-safe, so lookups, creation and clearing of its entries are done inside
     * synchronized(queuesByType).
     */
    private static final HashMap<String, ConcurrentLinkedQueue<EventBody>> queuesByType = new HashMap<>();

    private final ThreadWithHandler handlerThread = NpthHandlerThread.getDefaultHandler();
    /**
     * Set and tested under the lock on handlerThread so only one uploadPending drains the queue at
     * a time.
     */
    private volatile boolean uploading = false;

    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            // When getProcessName() is still null the parked events are left alone for a later
            // run.
            if (!queuesByType.isEmpty() && NpthBus.getConfigManager().getProcessName() != null) {
                flushTypedQueues();
            }
            uploadPending();
            handlerThread.postDelayed(uploadTask, FLUSH_INTERVAL);
        }
    };

    private EventUploadQueue() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static EventUploadQueue getInstance() {
        if (instance == null) {
            synchronized (EventUploadQueue.class) {
                if (instance == null) {
                    instance = new EventUploadQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Runs at the start of every report, posting flushTypedQueues when the typed queues are
     * non-empty and getProcessName() is set, or when it is null but the grace period has passed.
     */
    private static void scheduleFlush() {
        if (NpthBus.getConfigManager().getProcessName() == null) {
            // Keep queuing until the 3-minute grace period expires
            if (System.currentTimeMillis() - NpthBus.getStartTime() > GRACE_PERIOD) {
                // Past the grace period with no process name, flushTypedQueues clears the map and
                // returns early, so parked events are dropped instead of piling up.
                try {
                    NpthHandlerThread.getDefaultHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            flushTypedQueues();
                        }
                    });
                } catch (Throwable ignored) {
                }
            }
        } else if (!queuesByType.isEmpty()) {
            try {
                NpthHandlerThread.getDefaultHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        flushTypedQueues();
                    }
                });
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Example: process name null and 60 s after start, the event is parked under its log_type; at
     * 200 s with the name still null, the else branch reads log_type but the non-null check fails,
     * so the event is not stored.
     */
    public static void report(@NonNull EventBody event) {
        scheduleFlush();
        String logType = null;
        if (NpthBus.getConfigManager().getProcessName() == null && System.currentTimeMillis() - NpthBus.getStartTime() < GRACE_PERIOD) {
            addToTypedQueue(event);
        } else {
            try {
                // An event without a string log_type lands in the catch, leaves logType null and
                // is dropped.
                logType = event.getJson().getString("log_type");
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            if (!TextUtils.isEmpty(logType) && NpthBus.getConfigManager().getProcessName() != null) {
                // Only types whose switch returns true reach pendingEvents; others are discarded.
                if (NpthBus.getConfigManager().getProcessName().getLogTypeSwitch(logType)) {
                    addToPending(event);
                }
            }

        }
    }


    /**
     * Example: the 10th queued event gives size 10 ≥ 10 and posts an upload; at 9 the events wait
     * for the periodic task.
     */
    private static void addToPending(EventBody event) {
        pendingEvents.add(event);
        int size = pendingEvents.size();
        boolean shouldFlush = size >= BATCH_SIZE;

        NpthLog.log("[enqueue] size=" + size);
        if (shouldFlush) {
            triggerUpload();
        }
    }

    /**
     * An event lacking log_type throws JSONException and is not parked.
     */
    private static void addToTypedQueue(EventBody event) {
        try {
            String logType = event.getJson().getString("log_type");
            ConcurrentLinkedQueue<EventBody> queue;
            // Lookup and creation share the lock so two threads cannot each install a separate
            // queue for the same type.
            synchronized (queuesByType) {
                queue = queuesByType.get(logType);
                if (queue == null) {
                    queue = new ConcurrentLinkedQueue<>();
                    queuesByType.put(logType, queue);
                }
            }

            queue.add(event);
            if (queue.size() > MAX_PER_TYPE) {
                queue.poll();
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The copy and clear happen together under the lock, so events parked afterwards go into new
     * queues and are not part of this pass.
     */
    private static void flushTypedQueues() {
        HashMap<String, ConcurrentLinkedQueue<EventBody>> snapshot;
        synchronized (queuesByType) {
            snapshot = new HashMap<>(queuesByType);
            queuesByType.clear();
        }

        if (NpthBus.getConfigManager().getProcessName() == null) {
            return;
        }

        for (Map.Entry<String, ConcurrentLinkedQueue<EventBody>> entry : snapshot.entrySet()) {
            String logType = entry.getKey();
            ConcurrentLinkedQueue<EventBody> queue = entry.getValue();

            // A type whose switch is off is skipped, and its events are discarded along with the
            // snapshot.
            if (queue == null || (NpthBus.getConfigManager().getProcessName() != null && !NpthBus.getConfigManager().getProcessName().getLogTypeSwitch(logType))) {
                continue;
            }
            try {
                while (!queue.isEmpty()) {
                    EventBody event = queue.poll();
                    // poll can still return null if another thread drained the queue after the
                    // isEmpty check.
                    if (event == null) break;
                    // Each move can trigger an upload once pendingEvents reaches BATCH_SIZE.
                    addToPending(event);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Before Npth.isInitialized() nothing is posted; events stay in pendingEvents until a later
     * trigger or the periodic task.
     */
    private static void triggerUpload() {
        if (!Npth.isInitialized()) {
            return;
        }
        try {
            NpthHandlerThread.getDefaultHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().uploadPending();
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * If the queue is empty, waits the full interval instead of firing
     * immediately.
     */
    public void scheduleUpload() {
        if (pendingEvents.isEmpty()) {
            handlerThread.postDelayed(uploadTask, FLUSH_INTERVAL);
        } else {
            handlerThread.post(uploadTask);
        }
    }

    /**
     * Wraps one body in a list for the assembler; a null result means nothing is sent.
     */
    public void uploadCrash(CrashBody crash) {
        CrashBody merged = CrashContextAssembly.getInstance().assemble(Arrays.asList(crash));
        if (merged != null) {
            CrashUploadManager.getInstance().upload(merged.getJson());
        }
    }

    public void uploadPending() {
        // The check and set are atomic under this lock, so a second caller returns at once instead
        // of draining concurrently.
        synchronized (handlerThread) {
            if (uploading) {
                return;
            }
            uploading = true;
        }
        LinkedList batch = new LinkedList<>();
        // Example: 23 pending events give batches of 10, 10 and 3, so three upload calls; events
        // added during the drain are picked up too.
        while (!pendingEvents.isEmpty()) {
            try {
                for (int i = 0; i < BATCH_SIZE && !pendingEvents.isEmpty(); i++) {
                    batch.add(pendingEvents.poll());
                }
                if (!batch.isEmpty()) {
                    CrashBody merged = CrashContextAssembly.getInstance().assemble(batch);
                    if (merged != null) {
                        CrashUploadManager.getInstance().upload(merged.getJson());
                    }
                    batch.clear();
                } else {
                    // Reached when another consumer emptied the queue after the loop check.
                    break;
                }
            } catch (Throwable t) {
                // A failure is logged and the loop goes on to the next iteration.
                NpthLog.logError(t);
            }
        }
        // Clears the guard so a later call can drain again.
        uploading = false;
    }
}
