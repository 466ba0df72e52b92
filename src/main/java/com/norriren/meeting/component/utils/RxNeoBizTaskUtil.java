/*
 * Wraps a callback-based NeoBizTask in an RxJava Single. The task starts only when the Single is
 * subscribed, through an anonymous INeoDataCallback that forwards success data or the error's
 * exception to the emitter.
 */
package com.norriren.meeting.component.utils;

import com.norriren.meeting.component.net.INeoDataCallback;
import com.norriren.meeting.component.net.NeoBizTask;
import com.norriren.meeting.component.net.NeoErrorResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

public class RxNeoBizTaskUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> Single<T> toSingle(final NeoBizTask<T> task) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, (Object)null, changeQuickRedirect, true, 8579);
        // Single.create runs the lambda once per subscriber, so each subscription starts the task
        // again.
        return proxy.isSupported ? (Single)proxy.result : Single.<T>create((emitter) -> {
            RxNeoBizTaskUtil.executeTask(task, emitter);
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    private static void executeTask(NeoBizTask task, final SingleEmitter emitter) throws Exception {
        if (!PatchProxy.proxy(new Object[]{task, emitter}, (Object)null, changeQuickRedirect, true, 8582).isSupported) {
            task.start(new INeoDataCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @SuppressWarnings({"unchecked", "rawtypes"}) public void onSuccess(Object data) {
                    if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8583).isSupported) {
                        // Raw types let the untyped data pass as T unchecked; under RxJava 2 a
                        // null value reaches the subscriber as a NullPointerException error.
                        emitter.onSuccess(data);
                    }
                }

                public void onError(NeoErrorResult error) {
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8584).isSupported) {
                        emitter.onError(error.getException());
                    }
                }
            });
        }
    }
}
