/*
 * Contract for a switchable check that decides whether a service's throwable counts as caught.
 */
package com.bytedance.platform.godzilla.crash.boostcrash.api.fileProviderInstalledFailed;

public interface ExceptionCatcher {

    boolean isEnabled();

    boolean catchException(Object service, Throwable e);
}
