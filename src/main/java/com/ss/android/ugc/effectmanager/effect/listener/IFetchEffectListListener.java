/*
 * Callback for fetching several effects at once, delivering the resulting list of effects or an
 * ExceptionResult.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

public interface IFetchEffectListListener {

    void onSuccess(List<Effect> effects);

    void onFailure(ExceptionResult e);
}
