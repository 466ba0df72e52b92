/*
 * Pairs a single Effect with the ExceptionResult of the task that produced it. The constructor is
 * the only place either field is written, and the getters return both unchanged, nulls included.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public class EffectTaskResult extends BaseTaskResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Effect effect;
  private ExceptionResult error;

  public Effect getEffect() {
    return effect;
  }

  public ExceptionResult getError() {
    return error;
  }

  public EffectTaskResult(Effect effect, ExceptionResult error) {
    this.effect = effect;
    this.error = error;
  }
}
