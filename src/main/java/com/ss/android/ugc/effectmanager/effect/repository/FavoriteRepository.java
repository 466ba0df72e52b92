/*
 * Forwards the results of favorite-list tasks to per-task listeners in the configuration's
 * listener manager. Code 40 carries the outcome of changing the favorites; code 41 carries a
 * fetched list of favorite effects together with its cursor. Results whose task id has no
 * registered listener are dropped, and any other code is logged as an error.
 */
package com.ss.android.ugc.effectmanager.effect.repository;

import android.os.Message;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.WeakHandler;
import com.ss.android.ugc.effectmanager.common.utils.LogUtils;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchFavoriteList;
import com.ss.android.ugc.effectmanager.effect.listener.IModFavoriteList;
import com.ss.android.ugc.effectmanager.effect.task.result.FavoriteTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.FetchFavoriteListTaskResult;

public class FavoriteRepository implements WeakHandler.IHandler {
    private EffectConfiguration effectConfiguration;
    private String logTag;

    public FavoriteRepository(EffectContext effectContext) {
        this.effectConfiguration = effectContext.getConfiguration();
    }

    @Override
    public void handleMsg(Message msg) {

        switch (msg.what) {
            case 40:
                if (msg.obj instanceof FavoriteTaskResult) {
                    FavoriteTaskResult taskResult = (FavoriteTaskResult) msg.obj;
                    IModFavoriteList taskListener = effectConfiguration.getListenerManager().getModFavoriteListener(taskResult.getTaskId());
                    if (taskListener != null) {
                        // Success is decided by the result's own isSuccess flag rather than by
                        // checking for an error; on success, the ids from the result are passed
                        // on.
                        if (taskResult.isSuccess()) {
                            taskListener.onSuccess(taskResult.getIds());
                        } else {
                            taskListener.onFailure(taskResult.getError());
                        }
                    }
                }
                break;
            case 41:
                if (msg.obj instanceof FetchFavoriteListTaskResult) {
                    FetchFavoriteListTaskResult taskResult = (FetchFavoriteListTaskResult) msg.obj;
                    IFetchFavoriteList taskListener = effectConfiguration.getListenerManager().getFetchFavoriteListener(taskResult.getTaskId());
                    if (taskListener != null) {
                        if (taskResult.getError() == null) {
                            // The cursor is handed to the listener together with the effects.
                            taskListener.onSuccess(taskResult.getEffects(), taskResult.getCursor());
                        } else {
                            taskListener.onFailure(taskResult.getError());
                        }
                    }
                }
                break;
            // Only unknown codes reach this log; a known code with the wrong object type breaks
            // out silently.
            default:
                LogUtils.logError(logTag, "未知错误");
        }
    }
}
