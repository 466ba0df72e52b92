/*
 * Read-tag callback that runs the tag-freshness check only after stored tags have been read
 * successfully; its package-private fields must be set before the read reply arrives.
 */
package com.ss.android.ugc.effectmanager.effect.repository;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IReadUpdateTagListener;

public class CheckAfterReadListener implements IReadUpdateTagListener {
    String key;
    String time;
    IIsTagNeedUpdatedListener listener;
    UpdateTagRepository repository;


    @Override
    public void onSuccess() {
        // By this point the read reply has created and filled the tags map, so the check compares
        // against read values.
        repository.checkTagNeedUpdate(key, time, listener);
    }

    // A failed read is treated as needing an update
    @Override
    public void onFailure(ExceptionResult exceptionResult) {
        listener.onUpdateNeeded();
    }

    @Override
    public void onFinish() {

    }
}
