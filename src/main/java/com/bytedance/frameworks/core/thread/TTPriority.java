package com.bytedance.frameworks.core.thread;

/**
 * A task that carries a priority; a higher value runs first.
 */
public interface TTPriority {
    enum Priority {
        LOW(0), NORMAL(1), HIGH(2), IMMEDIATE(3);

        private final int value;

        Priority(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * The pool a task was handed to.
     */
    enum ThreadType {
        PRIMARY, SECONDARY, SCHEDULED
    }

    Priority getPriority();
}
