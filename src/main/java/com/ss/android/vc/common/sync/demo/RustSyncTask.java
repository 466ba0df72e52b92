/*
 * Runs a VcBizTask as the body of a VcSyncTask, retried up to the given count through
 * TimesRetryPolicy and re-triggered on a degrading interval schedule. run() starts the request and
 * forwards each result to the optional caller callback, then calls done.
 */
package com.ss.android.vc.common.sync.demo;

import com.ss.android.vc.common.sync.DegradationIntervalTrigger;
import com.ss.android.vc.common.sync.TimesRetryPolicy;
import com.ss.android.vc.common.sync.VcSyncTask;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizTask;
import com.ss.android.vc.net.request.VcErrorResult;

/**
 * <p>
 * 我们会使用rust的业务请求任务作为同步任务的执行体
 */
public class RustSyncTask<R> extends VcSyncTask {

    private VcBizTask<R> vcBizTask;

    /**
     * May be null; results are then only reported through done.
     */
    private IVcGetDataCallback callback;

    private boolean postOnMain = false;
    /**
     *
     * @param taskId 任务id
     * @param retryTimes  重试次数
     * @param vcBizTask  rust的业务请求
     * @param callback   rust业务请求执行后会回调给这个
     */
    public RustSyncTask(String taskId, int retryTimes, VcBizTask<R> vcBizTask, IVcGetDataCallback callback) {
        super(taskId);
        this.vcBizTask = vcBizTask;
        this.callback = callback;
        setRetryPolicy(new TimesRetryPolicy(retryTimes));
        addTrigger(new DegradationIntervalTrigger(this, new long[]{2L, 4L, 8L, 16L, 32L, 60L}));
    }

    /**
     * Only takes effect if called before run(), which is where the flag is read.
     */
    public RustSyncTask<R> postMain() {
        postOnMain = true;
        return this;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Cancels the sync task and the underlying request together.
        vcBizTask.cancel();
    }

    @Override
    public void run() {
        if (postOnMain) {
            vcBizTask.postMain();
        }
        vcBizTask.start(new IVcGetDataCallback<R>() {
            @Override
            public void onSuccess(R data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
                done(false);
            }

            @Override
            public void onError(VcErrorResult result) {
                if (callback != null) {
                    callback.onError(result);
                }
                // Integer division picks out codes 220000 to 229999, e.g. 221234/10000 = 22, which
                // end the task with done(false).
                if (result.errorResult.getErrorCode()/10000 == 22) {
                    //业务错误码，肯定不能重试啊
                    done(false);
                } else {
                    // Every other error code reaches done(true) instead.
                    done(true);
                }
            }
        });
    }


}
