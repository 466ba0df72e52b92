/*
 * Callback for a channel check: onResult reports whether the file exists, and onFailure carries
 * the error.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

public interface ICheckChannelListener {
    void onResult(boolean fileExist);

    void onFailure(ExceptionResult exception);
}
