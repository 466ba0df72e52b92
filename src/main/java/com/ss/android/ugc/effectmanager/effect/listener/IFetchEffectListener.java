/*
 * Callback for fetching one effect: success and update hand over the effect, while failure may
 * pass a null effect but, per its annotations, a non-null ExceptionResult.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public interface IFetchEffectListener {
    void onSuccess(Effect effect);

    void onFailure(@Nullable Effect effect, @NonNull ExceptionResult e);

    void onEffectUpdated(Effect effect);
}
