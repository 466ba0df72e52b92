package com.bytedance.frameworks.baselib.network.dispatcher;

/**
 * A queued network job with a priority; higher priorities run first.
 */
public interface IRequest extends Runnable {
    enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    Priority getPriority();
}
