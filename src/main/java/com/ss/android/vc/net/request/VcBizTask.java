/*
 * Starts a task by handing its command, request builder and parser to SdkSender.sendRequest, whose
 * callback routes both success and error through deliver. deliver reads the two flags that
 * postMain() and cancel() set, so those calls take effect only when made before the answer comes
 * back. Each call to start sends the same builder again.
 */
package com.ss.android.vc.net.request;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.squareup.wire.Message;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.vc.common.log.Logger;

/**
 * One request to the SDK: a command, its request builder and the parser of the answer. The answer
 * reaches the callback on the SDK's thread, or on the main thread after postMain(). cancel() stops
 * the delivery, not the request.
 */
public class VcBizTask<T> {
    private static final String TAG = "VcBizTask@";
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Command command;
    private final Message.Builder requestBuilder;
    private final SdkSender.IParser<T> parser;
    /**
     * Volatile because the caller writes these flags while the SDK thread and the main thread read
     * them.
     */
    private volatile boolean postMain = false;
    private volatile boolean canceled = false;

    public VcBizTask(Command command, Message.Builder requestBuilder, SdkSender.IParser<T> parser) {
        this.command = command;
        this.requestBuilder = requestBuilder;
        this.parser = parser;
    }

    public VcBizTask<T> postMain() {
        postMain = true;
        return this;
    }

    public VcBizTask<T> cancel() {
        canceled = true;
        return this;
    }

    /**
     * With no callback, an error still appears in the log, but a success leaves no trace.
     */
    public VcBizTask<T> start() {
        return start(null);
    }

    public VcBizTask<T> start(final IVcGetDataCallback<? super T> callback) {
        Logger.i(TAG, "start " + command);
        SdkSender.sendRequest(command, requestBuilder, new IGetDataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                deliver(() -> {
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                });
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                Logger.w(TAG, "onError " + command + " " + errorResult);
                // The error is wrapped right away, so a delivery posted to the main thread carries
                // the wrapped form.
                VcErrorResult vcErrorResult = new VcErrorResult(errorResult);
                deliver(() -> {
                    if (callback != null) {
                        callback.onError(vcErrorResult);
                    }
                });
            }
        }, parser);
        return this;
    }

    /**
     * cancel is checked twice: once before posting, and again when the posted runnable runs, so a
     * cancel made in between still drops the answer. Without postMain the runnable runs at once on
     * the SDK's callback thread.
     */
    private void deliver(Runnable runnable) {
        if (canceled) {
            return;
        }
        if (postMain) {
            sMainHandler.post(() -> {
                if (!canceled) {
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }
    }
}
