/*
 * Read-tag callback that holds back a tag write until the read reply has been handled, so that
 * UpdateTagRepository has created its tags map.
 */
package com.ss.android.ugc.effectmanager.effect.repository;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IReadUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;

public class WriteAfterReadListener implements IReadUpdateTagListener {
    String key;
    String value;
    String channel;
    IUpdateTagListener updateListener;
    UpdateTagRepository repository;

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(ExceptionResult exceptionResult) {

    }

    // Writes the tag once reading has finished, whether it succeeded or not
    @Override
    public void onFinish() {
        // After any read reply tags is non-null, so the write is committed instead of only calling
        // back.
        repository.writeUpdateTag(channel, key, value, updateListener);
    }
}
