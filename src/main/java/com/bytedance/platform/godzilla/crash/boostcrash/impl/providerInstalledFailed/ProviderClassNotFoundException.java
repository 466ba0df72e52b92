/*
 * Treats a ClassNotFoundException as caught only when some frame of the current thread's stack has
 * a method name containing installProvider.
 */
package com.bytedance.platform.godzilla.crash.boostcrash.impl.providerInstalledFailed;

import com.bytedance.platform.godzilla.crash.boostcrash.api.fileProviderInstalledFailed.ExceptionCatcher;

public class ProviderClassNotFoundException implements ExceptionCatcher {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean catchException(Object service, Throwable e) {
        // This is the calling thread's stack, not e's own trace, so the result depends on where
        // catchException is invoked from.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (e instanceof  ClassNotFoundException) {
            for (StackTraceElement stackTraceElement : stackTrace) {
                if (stackTraceElement.getMethodName().contains("installProvider")) {
                    return true;
                }
            }
        }
        return false;
    }
}
