/*
 * Callback for fetching provider effects, handed a ProviderEffectModel when the fetch succeeds or
 * an ExceptionResult when it fails.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel;

public interface IFetchProviderEffect {

    void onSuccess(ProviderEffectModel providerEffectModel);

    void onFailure(ExceptionResult e);
}
