/*
 * Gives the sign-in SDK's IThreadPoolProvider the app's shared executors. Each method returns the
 * IO, compute or UI executor of the CoreThreadPool singleton, unless a PatchProxy patch returns
 * one instead. Nothing is cached here, so every call asks CoreThreadPool again.
 */
package com.ss.android.lark.login.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.thread.CoreThreadPool;
import com.ss.lark.signinsdk.util.rxjava.IThreadPoolProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ThreadPoolProvider implements IThreadPoolProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package can create the provider.
     */
    ThreadPoolProvider() {
    }

    @Override
    public ExecutorService provideIOExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13818);
        if (result.isSupported) {
            return (ExecutorService) result.result;
        } else {
            return CoreThreadPool.getInstance().getIOExecutor();
        }
    }

    @Override
    public ExecutorService provideComputeExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13819);
        if (result.isSupported) {
            return (ExecutorService) result.result;
        } else {
            return CoreThreadPool.getInstance().getComputeExecutor();
        }
    }

    /**
     * Declared as a plain Executor, not an ExecutorService, so callers can only submit work to it
     * and cannot manage its lifecycle.
     */
    @Override
    public Executor provideUIExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13820);
        if (result.isSupported) {
            return (Executor) result.result;
        } else {
            return CoreThreadPool.getInstance().getUIExecutor();
        }
    }
}
