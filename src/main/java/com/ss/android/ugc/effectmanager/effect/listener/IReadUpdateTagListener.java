/*
 * Callback for reading an update tag, with success and failure plus a separate finish
 * notification.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

public interface IReadUpdateTagListener {
    void onSuccess();
    void onFailure(ExceptionResult e);
    void onFinish();
}
