/*
 * Holds process-wide RxJava schedulers built from the executors of an IThreadPoolProvider. init
 * must run before io, compute or mainThread, because those getters only return the static fields
 * and give null until then. A later init call replaces all three schedulers.
 */
package com.ss.lark.signinsdk.util.rxjava;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;

public class SignInSdkRxExecutors {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static ExecutorScheduler mIOScheduler;
    private static ExecutorScheduler mComputeScheduler;
    private static ExecutorScheduler mUIScheduler;

    public static void init(IThreadPoolProvider provider) {
        // If PatchProxy reports the call as supported, the method returns before any scheduler is
        // built.
        if(PatchProxy.proxy(new Object[]{provider},null,changeQuickRedirect,true,36352).isSupported){
            return;
        }
        // The false argument builds a non-interruptible scheduler, so disposing a task does not
        // interrupt its executor thread.
        mIOScheduler = new ExecutorScheduler(provider.provideIOExecutor(), false);
        mComputeScheduler = new ExecutorScheduler(provider.provideComputeExecutor(), false);
        mUIScheduler = new ExecutorScheduler(provider.provideUIExecutor(), false);
    }

    public static Scheduler io() {
        return mIOScheduler;
    }

    public static Scheduler compute() {
        return mComputeScheduler;
    }

    public static Scheduler mainThread() {
        return mUIScheduler;
    }
}
