package com.ss.video.rtc.base.socket.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one thread on which the socket client's transports, engine sockets and managers do their
 * work, so their state needs no locks.
 */
public class EventThread extends Thread {

    private static volatile EventThread thread;

    private static final ExecutorService service = Executors.newSingleThreadExecutor(runnable -> {
        thread = new EventThread(runnable);
        thread.setName("EventThread");
        thread.setDaemon(Thread.currentThread().isDaemon());
        return thread;
    });

    private EventThread(Runnable runnable) {
        super(runnable);
    }

    public static boolean isCurrent() {
        return currentThread() == thread;
    }

    /**
     * Runs the task at once when called on the event thread, else queues it.
     */
    public static void exec(Runnable task) {
        if (isCurrent()) {
            task.run();
        } else {
            nextTick(task);
        }
    }

    /**
     * Queues the task to run after the tasks already queued.
     */
    public static void nextTick(final Runnable task) {
        service.execute(task);
    }
}
