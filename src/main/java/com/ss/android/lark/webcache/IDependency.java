/*
 * Services the host supplies to the cache: logging, app channel and version, an optional executor
 * and a base URL.
 */
package com.ss.android.lark.webcache;

import java.util.concurrent.ExecutorService;

public interface IDependency {
    void log(String tag, String msg, Throwable throwable);
    String getAppChannel();
    String getAppVersion();
    ExecutorService getExecutor();
    String getBaseUrl();
}
