/*
 * Routes the results of finished channel, panel-info, provider, category and update-check tasks,
 * delivered as Android Messages, to their callbacks. handleMsg tests msg.what together with the
 * type of msg.obj. The channel result goes to the single EffectListListener set through
 * setListener, tagged 23 for success or 27 for failure. The other kinds look up a per-task
 * listener by task id in the configuration's listener manager. Nothing is dispatched until
 * setListener has been called.
 */
package com.ss.android.ugc.effectmanager.effect.repository;

import android.os.Message;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.WeakHandler;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.listener.ICheckChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchCategoryEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchPanelInfoListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchProviderEffect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.task.result.EffectChannelTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.EffectCheckUpdateResult;
import com.ss.android.ugc.effectmanager.effect.task.result.FetchCategoryEffectTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.FetchPanelInfoTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.ProviderEffectTaskResult;

public class EffectChannelRepository implements WeakHandler.IHandler {
    private EffectConfiguration effectConfiguration;
    /**
     * Receives channel results only; the other message kinds go to listeners looked up per task.
     */
    private EffectListListener listener;

    public EffectChannelRepository(EffectContext effectContext) {
        this.effectConfiguration = effectContext.getConfiguration();
    }

    public void setListener(EffectListListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMsg(Message msg) {
        // This return comes before every branch, so panel, provider, category and check results
        // are also dropped while this listener is unset, even though they don't use it.
        if (listener == null) {
            return;
        }

        // Both the code and the object type must match; a known code with a different object type
        // falls through every branch and is ignored.
        if (msg.what == 14
                && msg.obj instanceof EffectChannelTaskResult) {
            EffectChannelTaskResult effectChannelTaskResult = (EffectChannelTaskResult) msg.obj;
            ExceptionResult exceptionResult = effectChannelTaskResult.getError();
            if (exceptionResult == null) {
                // 23 marks success and 27 failure, the same codes
                // EffectStore.dispatchChannelResult switches on; the response is passed along in
                // both cases.
                listener.onResult(effectChannelTaskResult.getTaskId(), effectChannelTaskResult.getResponse(), 23, null);
            } else {
                listener.onResult(effectChannelTaskResult.getTaskId(), effectChannelTaskResult.getResponse(), 27, exceptionResult);
            }
        }

        if (msg.what == 22
                && msg.obj instanceof FetchPanelInfoTaskResult) {
            FetchPanelInfoTaskResult fetchPanelInfoTaskResult = (FetchPanelInfoTaskResult) msg.obj;
            // Panel info results go to the listener registered under the result's task id.
            IFetchPanelInfoListener fetchPanelInfoListener = effectConfiguration.getListenerManager().getPanelInfoListener(fetchPanelInfoTaskResult.getTaskId());
            ExceptionResult exceptionResult = fetchPanelInfoTaskResult.getError();
            if (exceptionResult == null) {
                fetchPanelInfoListener.onSuccess(fetchPanelInfoTaskResult.getPanelInfo());
            } else {
                fetchPanelInfoListener.onFailure(exceptionResult);
            }
        }

        if (msg.what == 18
                && msg.obj instanceof ProviderEffectTaskResult) {
            ProviderEffectTaskResult providerEffectTaskResult = (ProviderEffectTaskResult) msg.obj;
            ExceptionResult exceptionResult = providerEffectTaskResult.getError();

            IFetchProviderEffect fetchProviderEffect = effectConfiguration.getListenerManager().getProviderEffect(providerEffectTaskResult.getTaskId());
            // A result whose task has no registered provider listener is dropped.
            if (fetchProviderEffect != null) {
                if (exceptionResult == null) {
                    fetchProviderEffect.onSuccess(providerEffectTaskResult.getProviderEffect());
                } else {
                    fetchProviderEffect.onFailure(providerEffectTaskResult.getError());
                }
            }
        }

        if (msg.what == 21
                && msg.obj instanceof FetchCategoryEffectTaskResult) {
            FetchCategoryEffectTaskResult fetchCategoryEffectTaskResult = (FetchCategoryEffectTaskResult) msg.obj;
            ExceptionResult exceptionResult = fetchCategoryEffectTaskResult.getError();

            IFetchCategoryEffectListener fetchCategoryEffectListener = effectConfiguration.getListenerManager().getCategoryEffectListener(fetchCategoryEffectTaskResult.getTaskId());
            if (fetchCategoryEffectListener != null) {
                if (exceptionResult == null) {
                    fetchCategoryEffectListener.onSuccess(fetchCategoryEffectTaskResult.getCategoryPage());
                } else {
                    fetchCategoryEffectListener.onFailure(exceptionResult);
                }
            }
        }

        if (msg.what == 13
                && msg.obj instanceof EffectCheckUpdateResult) {
            EffectCheckUpdateResult effectListTaskResult = (EffectCheckUpdateResult) msg.obj;
            ExceptionResult exceptionResult = effectListTaskResult.getError();
            // This local variable shadows the listener field; the update-check result reports
            // whether an update is available for the channel.
            ICheckChannelListener listener = effectConfiguration.getListenerManager().getCheckChannelListener(effectListTaskResult.getTaskId());
            if (listener != null) {
                if (exceptionResult == null) {
                    listener.onResult(effectListTaskResult.getUpdateAvailable());
                } else {
                    listener.onFailure(exceptionResult);
                }
            }
        }
    }

    /**
     * Receiver of channel results: taskFlag is the task id, msgType is 23 on success or 27 on
     * failure, and exceptionResult is null on success.
     */
    public interface EffectListListener {
        void onResult(String taskFlag, EffectChannelResponse effectChannelResponse, int msgType, ExceptionResult exceptionResult);
    }
}
