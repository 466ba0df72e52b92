/*
 * Supplies the three executors, for I/O, computation and the UI thread, that SignInSdkRxExecutors
 * wraps as RxJava schedulers.
 */
package com.ss.lark.signinsdk.util.rxjava;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public interface IThreadPoolProvider {
    ExecutorService provideIOExecutor();

    ExecutorService provideComputeExecutor();

    Executor provideUIExecutor();
}
