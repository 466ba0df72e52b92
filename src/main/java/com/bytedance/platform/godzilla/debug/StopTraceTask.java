/*
 * Runnable that calls stop on its manager field, which must be set before it runs.
 */
package com.bytedance.platform.godzilla.debug;

public class StopTraceTask implements Runnable {
    MethodTraceManager manager;
    @Override
    public void run() {
        manager.stop();
    }
}
