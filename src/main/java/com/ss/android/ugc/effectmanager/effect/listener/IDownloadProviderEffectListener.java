/*
 * Callback for downloading a provider effect; both outcomes receive the ProviderEffect involved,
 * and failure also receives an exception result.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;

public interface IDownloadProviderEffectListener {
    void onSuccess(ProviderEffect providerEffect);

    void onFailure(ProviderEffect providerEffect, ExceptionResult e);
}
