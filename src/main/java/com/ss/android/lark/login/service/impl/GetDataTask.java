/*
 * Chains tasks so that data flows from each task into the next one. start walks back to the first
 * task, which runs process with null. A task's onSuccess hands its data to its own callback and
 * then to the next task's process. onError sends the error to this task's handleError and
 * callback, then on down every later task with isSelfError set to false.
 */
package com.ss.android.lark.login.service.impl;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;

/**
 * 将多个子任务串联
 * 子任务完成后可通过{@link GetDataTask#passToNext(Object)}通知给下一个任务
 */
public abstract class GetDataTask<Pre, Data, Next> implements IGetDataCallback<Data> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GetDataTask<?, Pre, Data> previousTask;
    private GetDataTask<Data, Next, ?> nextTask;
    private IGetDataCallback<Data> callback;

    public GetDataTask(IGetDataCallback<Data> callback) {
        this.callback = callback;
    }

    /**
     * 设置前一个任务
     */
    public GetDataTask<?, Pre, Data> setPreviousTask(GetDataTask<?, Pre, Data> previousTask) {
        // Links both directions and returns the earlier task, so a chain is built backwards. For
        // example, c.setPreviousTask(b).setPreviousTask(a) gives a to b to c.
        this.previousTask = previousTask;
        this.previousTask.nextTask = this;
        return this.previousTask;
    }

    /**
     * 执行子任务串
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13644).isSupported) {
            return;
        }
        // This recursion reaches the head of the chain whichever task start is called on. For a to
        // b to c, c.start() ends in a.process(null).
        if (this.previousTask != null) {
            this.previousTask.start();
        } else {
            this.process(null);
        }
    }

    /**
     * 将结果传递给下一级任务
     */
    public void passToNext(Data data) {
        if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 13645).isSupported) {
            return;
        }
        if (this.nextTask != null) {
            this.nextTask.process(data);
        }
    }

    public void propagateError(boolean isSelfError, ErrorResult result) {
        if (PatchProxy.proxy(new Object[] { new Byte(isSelfError ? (byte) 1 : (byte) 0), result }, this, changeQuickRedirect, false, 13646).isSupported) {
            return;
        }
        // 处理error逻辑
        handleError(isSelfError, result);
        // 直接传递给回调方
        if (callback != null) {
            callback.onError(result);
        }
        // 传递给nextTask
        if (this.nextTask != null) {
            // Passing false lets later tasks tell an upstream failure from their own. A failure in
            // a reaches the handlers of a, b and c.
            this.nextTask.propagateError(false, result);
        }
    }

    @Override
    public void onSuccess(Data data) {
        if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 13647).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
        this.passToNext(data);
    }

    @Override
    public void onError(@NonNull ErrorResult result) {
        if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 13648).isSupported) {
            return;
        }
        this.propagateError(true, result);
    }

   public abstract void process(Pre pre);

   public abstract void handleError(boolean isSelfError, @NonNull ErrorResult error);

}
