/*
 * Reports whether an update check found an update, paired with the check's ExceptionResult, both
 * set once in the constructor.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

public class EffectCheckUpdateResult extends BaseTaskResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Being primitive, this can never be null; a failed check still carries whatever boolean the
   * producer passed.
   */
  private boolean updateAvailable;
  private ExceptionResult error;

  public ExceptionResult getError() {
    return error;
  }

  public boolean getUpdateAvailable() {
    return updateAvailable;
  }

  public EffectCheckUpdateResult(boolean updateAvailable, ExceptionResult error) {
    this.updateAvailable = updateAvailable;
    this.error = error;
  }
}
