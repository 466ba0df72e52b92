/*
 * Trigger contract: start and stop scheduling, plus network change notices.
 */
package com.ss.android.vc.common.sync;

public interface ITrigger extends IContextMonitor {
    void start();
    void stop();
}
