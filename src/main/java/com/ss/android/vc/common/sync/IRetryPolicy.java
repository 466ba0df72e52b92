/*
 * Contract answering whether another retry is allowed; asking may use one up.
 */
package com.ss.android.vc.common.sync;

public interface IRetryPolicy {
    boolean willRetry();
}
