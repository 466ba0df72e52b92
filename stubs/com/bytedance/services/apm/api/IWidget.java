// Stand-in for the APM service API library (outside code, not served by any registry).
package com.bytedance.services.apm.api;

/**
 * A pluggable monitor; some run only in the main process.
 */
public interface IWidget {
    boolean isOnlyMainProcess();

    void start();
}
