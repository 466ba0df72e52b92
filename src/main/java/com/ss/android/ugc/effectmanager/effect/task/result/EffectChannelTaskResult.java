/*
 * Holds the EffectChannelResponse of a channel request together with its ExceptionResult. Both are
 * stored by reference in the constructor and never reassigned, so getResponse and getError return
 * exactly what the producer passed, including null.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

public class EffectChannelTaskResult extends BaseTaskResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  private EffectChannelResponse response;
  private ExceptionResult error;
  public EffectChannelResponse getResponse() {
    return response;
  }
  public ExceptionResult getError() {
    return error;
  }

  public EffectChannelTaskResult(EffectChannelResponse response, ExceptionResult error) {
    this.response = response;
    this.error = error;
  }
}
