/*
 * Starts batch effect downloads and turns the resulting task messages into callbacks.
 * downloadEffects first reports every effect to the EffectListener with code 21. It then commits a
 * DownloadEffectListTask that posts its results back through this repository's WeakHandler to
 * handleMsg. There, per-effect results reach the EffectListener as 20 or 26 and list results as
 * onEffectListResult, while provider-download and effect-update messages go to per-task listeners
 * from the listener manager.
 */
package com.ss.android.ugc.effectmanager.effect.repository;

import android.os.Handler;
import android.os.Message;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.WeakHandler;
import com.ss.android.ugc.effectmanager.common.task.BaseTask;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.listener.IDownloadProviderEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.task.result.DownloadProviderEffectTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.EffectListTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.EffectTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.task.DownloadEffectListTask;

import java.util.HashMap;
import java.util.List;

public class EffectRepository implements WeakHandler.IHandler {

    private EffectListener listener;
    private EffectConfiguration effectConfiguration;

    /**
     * Keyed by effect; when a per-effect result arrives, that effect's entry is removed.
     */
    private HashMap<Effect, BaseTask> tasks;
    private Handler handler;
    private EffectContext effectContext;

    public EffectRepository(EffectContext effectContext) {
        this.effectContext = effectContext;
        this.effectConfiguration = effectContext.getConfiguration();
        this.tasks = new HashMap<>();
        this.handler = new WeakHandler(this);
    }

    public void setListener(EffectListener listener) {
        this.listener = listener;
    }

    /**
     * listener is used here without a null check, so setListener must be called before any
     * download.
     */
    public void downloadEffects(List<Effect> effects, String taskFlag) {
        for (Effect effect : effects) {
            // Code 21 with an empty task flag announces each effect as pending before the download
            // starts; EffectStore adds effects to its in-progress list on this code.
            listener.onEffectResult("", effect, 21, null);
        }
        // The task is given handler, so its result messages come back to handleMsg below.
        this.effectConfiguration.getTaskManager().commit(new DownloadEffectListTask(effectContext, effects, taskFlag, handler));
    }

    @Override
    public void handleMsg(Message msg) {
        if (listener == null) {
            return;
        }

        if (msg.what == 15
                && msg.obj instanceof EffectTaskResult) {
            EffectTaskResult effectTaskResult = (EffectTaskResult) msg.obj;
            Effect effect = effectTaskResult.getEffect();
            ExceptionResult exceptionResult = effectTaskResult.getError();
            if (exceptionResult == null) {
                listener.onEffectResult(effectTaskResult.getTaskId(), effect, 20, null);
            } else {
                listener.onEffectResult(effectTaskResult.getTaskId(), effect, 26,
                        exceptionResult);
            }
            // The entry is removed once a result has been reported, whether it succeeded or
            // failed.
            tasks.remove(effect);
        }

        if (msg.what == 17
                && msg.obj instanceof EffectListTaskResult) {
            EffectListTaskResult effectListTaskResult = (EffectListTaskResult) msg.obj;
            ExceptionResult exceptionResult = effectListTaskResult.getError();
            // Both branches forward the effect list; only the error argument differs, and it is
            // null on success.
            if (exceptionResult == null) {
                listener.onEffectListResult(
                        effectListTaskResult.getTaskId(),
                        effectListTaskResult.getEffects(),
                        null
                );
            } else {
                listener.onEffectListResult(
                        effectListTaskResult.getTaskId(),
                        effectListTaskResult.getEffects(),
                        exceptionResult
                );
            }
        }

        if (msg.what == 19
                && msg.obj instanceof DownloadProviderEffectTaskResult) {
            DownloadProviderEffectTaskResult downloadProviderEffectTaskResult = (DownloadProviderEffectTaskResult) msg.obj;
            ExceptionResult exceptionResult = downloadProviderEffectTaskResult.getError();
            // This local variable shadows the field, so the early return at the top still depends
            // on the EffectListener, not on this one.
            IDownloadProviderEffectListener listener =  effectConfiguration.getListenerManager().getDownloadProviderEffectListener(downloadProviderEffectTaskResult.getTaskId());

            if (listener != null) {
                if (exceptionResult == null) {
                    listener.onSuccess(downloadProviderEffectTaskResult.getEffect());
                } else {
                    listener.onFailure(downloadProviderEffectTaskResult.getEffect(), downloadProviderEffectTaskResult.getError());
                }
            }
        }

        // Code 42 reuses EffectTaskResult but only calls onEffectUpdated on the per-task fetch
        // listener; the result's error is not read.
        if (msg.what == 42
                && msg.obj instanceof EffectTaskResult) {
            EffectTaskResult effectTaskResult = (EffectTaskResult) msg.obj;

            IFetchEffectListener fetchEffectListener = effectConfiguration.getListenerManager().getEffectListener(effectTaskResult.getTaskId());
            if (fetchEffectListener != null) {
                fetchEffectListener.onEffectUpdated(effectTaskResult.getEffect());
            }
        }
    }

    /**
     * msgType is 20 on success or 26 on failure for downloads, or 21 when an effect is announced
     * as pending.
     */
    public interface EffectListener {
        void onEffectResult(String taskFlag, Effect effect, int msgType, ExceptionResult exceptionResult);
        void onEffectListResult(String taskFlag, List<Effect> effectList, ExceptionResult exceptionResult);
    }
}
