package com.bytedance.platform.godzilla;

import com.bytedance.platform.godzilla.common.ConsumeExceptionHandler;
import com.bytedance.platform.godzilla.common.UncaughtExceptionConsumer;

/**
 * Holds the process-wide exception handler that the plugins' consumers join; the handler is
 * installed with the first consumer.
 */
public enum GodzillaCore {
    INSTANCE;

    private final ConsumeExceptionHandler handler = new ConsumeExceptionHandler();

    public synchronized void addUncaughtExceptionConsumer(UncaughtExceptionConsumer consumer) {
        handler.install();
        handler.addConsumer(consumer);
    }
}
