/*
 * Keeps an in-memory map from tag keys to update times and answers whether a tag is newer than
 * what is stored. writeUpdateTag updates the map, registers a write callback under the channel and
 * commits a WriteUpdateTagTask with the map. In handleMsg, code 52 fills the map from a read and
 * drives an IReadUpdateTagListener such as CheckAfterReadListener or WriteAfterReadListener; code
 * 51 fires and then removes the write callback. While tags is null, checks report that an update
 * is needed and writes only call back.
 */
package com.ss.android.ugc.effectmanager.effect.repository;

import android.os.Handler;
import android.os.Message;

import com.ss.android.ugc.effectmanager.common.WeakHandler;
import com.ss.android.ugc.effectmanager.common.utils.LogUtils;
import com.ss.android.ugc.effectmanager.common.utils.ValueConvertUtil;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IReadUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.listener.IWriteUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.task.result.ReadTagTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.WriteTagTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.task.WriteUpdateTagTask;

import java.util.HashMap;

/**
 * 用于检查Tag是否更新的类，提供Tag是否更新的接口
 */

public class UpdateTagRepository implements WeakHandler.IHandler {
    private HashMap<String, String> tags;
    private Handler handler;
    private EffectContext effectContext;

    /**
     * 是否需要更新
     *
     * @param key      要检查是否更新的tag值
     * @param time     要检查是否更新的tag更新时间
     * @param listener 检查后触发的回调类
     */
    final void checkTagNeedUpdate(String key, String time, final IIsTagNeedUpdatedListener listener) {

        if (tags == null) {
            listener.onUpdateNeeded();
            return;
        }

        if (tags.containsKey(key)) {
            // Times are parsed as longs, with -1 for unparsable values: time "200" against stored
            // "100" needs an update, while "100" against "100", or an unparsable time (-1), counts
            // as up to date.
            if (ValueConvertUtil.stringToLong(time, -1L) > ValueConvertUtil.stringToLong(tags.get(key), -1L)) {
                listener.onUpdateNeeded();
            } else {
                listener.onUpToDate();
            }
        } else {
            listener.onUpdateNeeded();
        }
    }

    /**
     * write update tag
     *
     * @param key            tag
     * @param value          tag的更新时间
     * @param channel        写入任务与回调所用的标识
     * @param updateListener 更新tag成功后触发的回调
     */
    final void writeUpdateTag(final String channel, String key, String value, final IUpdateTagListener updateListener) {
        // Without a context no task can be committed, so the listener is told the update is done
        // although nothing was stored.
        if (effectContext == null) {
            if (updateListener != null) {
                updateListener.onUpdated();
            }
            return;
        }

        // tags stays null until a read reply arrives; the write is skipped but still reported as
        // done.
        if (tags == null) {
            if (updateListener != null) {
                updateListener.onUpdated();
            }
            return;
        }

        // The map changes in memory first, so checks made before the write task finishes already
        // see the new time.
        tags.put(key, value);
        // The write callback is registered under channel, which is also passed to the write task.
        effectContext.getConfiguration().getListenerManager().putWriteUpdateTagListener(channel, new IWriteUpdateTagListener() {
            @Override
            public void onWritten() {
                if (updateListener != null) {
                    updateListener.onUpdated();
                }
            }
        });
        effectContext.getConfiguration().getTaskManager().commit(new WriteUpdateTagTask(handler, effectContext, channel, tags));
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 51:
                if (msg.obj instanceof WriteTagTaskResult) {
                    WriteTagTaskResult writeTagTaskResult = (WriteTagTaskResult) msg.obj;
                    if (effectContext == null) return;
                    IWriteUpdateTagListener writeUpdateTagListener = effectContext.getConfiguration().getListenerManager().getWriteUpdateTagListener(writeTagTaskResult.getTaskId());
                    if (writeUpdateTagListener != null) {
                        writeUpdateTagListener.onWritten();
                    }
                    effectContext.getConfiguration().getListenerManager().removeWriteUpdateTagListener(writeTagTaskResult.getTaskId());
                }
                break;
            case 52:
                if (msg.obj instanceof ReadTagTaskResult) {
                    ReadTagTaskResult readTagTaskResult = (ReadTagTaskResult) msg.obj;
                    if (effectContext == null) return;
                    IReadUpdateTagListener readUpdateTagListener = effectContext.getConfiguration().getListenerManager().getReadUpdateTagListener(readTagTaskResult.getTaskId());
                    // Any read reply, even a failed one, creates the map, so later checks compare
                    // against it instead of always reporting an update.
                    if (tags == null) {
                        tags = new HashMap<>();
                    }
                    // putAll merges the read tags over existing entries, so a stored value
                    // replaces one already written in memory under the same key.
                    if (readTagTaskResult.getError() == null) {
                        tags.putAll(readTagTaskResult.getTags());
                        if (readUpdateTagListener != null) {
                            readUpdateTagListener.onSuccess();
                        }
                    } else {
                        if (readUpdateTagListener != null) {
                            readUpdateTagListener.onFailure(readTagTaskResult.getError());
                        }
                    }
                    // onFinish follows onSuccess or onFailure on both paths;
                    // WriteAfterReadListener acts on it, while CheckAfterReadListener uses the
                    // other two.
                    if (readUpdateTagListener != null) {
                        readUpdateTagListener.onFinish();
                    }
                    effectContext.getConfiguration().getListenerManager().removeReadUpdateTagListener(readTagTaskResult.getTaskId());
                }
                break;
            default:
                LogUtils.logError("UpdateTagRepository", "未知错误");
        }
    }
}
