/*
 * Carries a ProviderEffectModel and the ExceptionResult of the task that produced it.
 * DownloadProviderEffectTaskResult wraps a single ProviderEffect, while this class holds the model
 * type. Both fields are set once and returned as stored.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel;

public class ProviderEffectTaskResult extends BaseTaskResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  private ProviderEffectModel providerEffect;
  private ExceptionResult error;

  public ProviderEffectModel getProviderEffect() {
    return providerEffect;
  }

  public ExceptionResult getError() {
    return error;
  }

  public ProviderEffectTaskResult(ProviderEffectModel providerEffect, ExceptionResult error) {
    this.providerEffect = providerEffect;
    this.error = error;
  }
}
