/*
 * Runs network jobs on one static pool shared by every ApiThread, wrapping each job in a Task that
 * the priority queue can order. compareTo sorts higher priorities first and then earlier-created
 * jobs first. A Task renames its thread to the job's name while the job runs.
 */
package com.bytedance.frameworks.baselib.network.dispatcher;

import android.os.Process;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A network job run off the caller's thread: start() queues it on a shared pool, where queued jobs
 * of a higher priority run before lower ones and equal priorities keep their order.
 */
public abstract class ApiThread implements IRequest, Comparable<ApiThread> {
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    private final String name;
    private final Priority priority;
    /**
     * Taken at construction, not at start(), so jobs of equal priority keep their creation order.
     */
    private final long sequence = SEQUENCE.incrementAndGet();

    public ApiThread(String name, Priority priority) {
        this.name = name;
        this.priority = priority == null ? Priority.NORMAL : priority;
    }

    public ApiThread(String name) {
        this(name, Priority.NORMAL);
    }

    public String getName() {
        return name;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public void start() {
        // A task handed straight to a newly created core thread skips the queue, so the ordering
        // applies only once jobs are waiting.
        EXECUTOR.execute(new Task(this));
    }

    private static final class Task implements Runnable, Comparable<Task> {
        private final ApiThread job;

        Task(ApiThread job) {
            this.job = job;
        }

        @Override
        public void run() {
            Thread current = Thread.currentThread();
            String old = current.getName();
            current.setName(job.name == null ? old : job.name);
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                job.run();
            } finally {
                // Restored in finally so that a pooled thread does not keep a finished job's name,
                // even if run throws.
                current.setName(old);
            }
        }

        @Override
        public int compareTo(Task other) {
            return job.compareTo(other.job);
        }
    }

    @Override
    public int compareTo(ApiThread other) {
        // Reversed ordinals put the higher priority first: this HIGH (2) against LOW (0) gives 0 -
        // 2 = -2, so this job sorts ahead.
        int byPriority = other.priority.ordinal() - priority.ordinal();
        return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }
}
