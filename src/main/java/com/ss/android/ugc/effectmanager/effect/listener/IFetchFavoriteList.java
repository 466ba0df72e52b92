/*
 * Callback for loading favorite effects, passing the effect list plus a cursor string on success,
 * or an ExceptionResult on failure.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

public interface IFetchFavoriteList {
    void onSuccess(List<Effect> Effects, String cursor);

    void onFailure(ExceptionResult exception);
}
