/*
 * Relays a task's lifecycle events (start, finish, success with a typed result, failure with an
 * ExceptionResult) to the single SyncTaskListener set through setListener. Each notify method
 * first calls PatchProxy.proxy with the static changeQuickRedirect and returns without notifying
 * when the result reports isSupported. Otherwise it forwards the event to the listener, and does
 * nothing while no listener is set. The order of events is left to callers and is not checked
 * here.
 */
package com.ss.android.ugc.effectmanager.effect.sync;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

public class SyncTask<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SyncTaskListener<T> listener;
    private boolean finished;

    public void notifyStart(SyncTask<T> syncTask) {
        if (PatchProxy.proxy(new Object[]{syncTask}, this, changeQuickRedirect, false, 24838).isSupported) {
            return;
        }
        // Reading the field once into a local makes the null check and the call use the same
        // listener, even if setListener replaces it in between.
        final SyncTaskListener<T> syncTaskListener = listener;
        if (syncTaskListener != null) {

            // Forwards the task given as the argument, which need not be this instance.
            syncTaskListener.onStart(syncTask);
        }
    }

    public void notifyFinish(SyncTask<T> syncTask) {
        if (PatchProxy.proxy(new Object[]{syncTask}, this, changeQuickRedirect, false, 24839).isSupported) {
            return;
        }
        final SyncTaskListener<T> syncTaskListener = listener;
        if (syncTaskListener != null) {

            syncTaskListener.onFinish(syncTask);
        }
    }

    public void notifySuccess(SyncTask<T> syncTask, T result) {
        if (PatchProxy.proxy(new Object[]{syncTask, result}, this, changeQuickRedirect, false, 24840).isSupported) {
            return;
        }
        final SyncTaskListener<T> syncTaskListener = listener;
        if (syncTaskListener != null) {

            syncTaskListener.onSuccess(syncTask, result);
        }
    }

    public void notifyError(SyncTask<T> syncTask, ExceptionResult exceptionResult) {
        if (PatchProxy.proxy(new Object[]{syncTask, exceptionResult}, this, changeQuickRedirect, false, 24841).isSupported) {
            return;
        }
        final SyncTaskListener<T> syncTaskListener = listener;
        if (syncTaskListener != null) {

            syncTaskListener.onFailed(syncTask, exceptionResult);
        }
    }

    public void setListener(@NonNull SyncTaskListener<T> listener) {
        this.listener = listener;
    }

    public boolean getFinished() {
        return finished;
    }

    public void noOp() {
        // do nothing
    }
}
