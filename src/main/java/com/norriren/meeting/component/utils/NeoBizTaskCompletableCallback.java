/*
 * Adapts an INeoDataCallback to an RxJava CompletableEmitter, so a task's outcome can finish a
 * Completable.
 */
package com.norriren.meeting.component.utils;

import com.norriren.meeting.component.net.INeoDataCallback;
import com.norriren.meeting.component.net.NeoErrorResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.CompletableEmitter;

/**
 * 将任务结果回调给 CompletableEmitter
 *
 */
public final class NeoBizTaskCompletableCallback implements INeoDataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and not set by the constructor, so code in this package must assign it
     * before the task reports; otherwise either callback throws a NullPointerException.
     */
    CompletableEmitter emitter;

    public NeoBizTaskCompletableCallback() {
    }

    /**
     * bizData is discarded; only completion is signalled.
     */
    public void onSuccess(Object bizData) {
        if (!PatchProxy.proxy(new Object[]{bizData}, this, changeQuickRedirect, false, 8585).isSupported) {
            this.emitter.onComplete();
        }
    }

    public void onError(NeoErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8586).isSupported) {
            this.emitter.onError(errorResult.getException());
        }
    }
}
