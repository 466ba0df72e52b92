/*
 * Holds either a page of favorite effects with its paging cursor or an ExceptionResult, and each
 * case has its own constructor.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

public class FetchFavoriteListTaskResult extends BaseTaskResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Starts empty and is only ever appended to, so getEffects never returns null; after the error
   * constructor it stays empty and cursor stays null.
   */
  private List<Effect> effects = new ArrayList<>();
  private String cursor;
  private ExceptionResult error;

  public List<Effect> getEffects() {
    return effects;
  }

  public String getCursor() {
    return cursor;
  }

  public ExceptionResult getError() {
    return error;
  }

  public FetchFavoriteListTaskResult(List<Effect> effects, String cursor) {
    this.effects.clear();
    // Copies the entries so that later changes to the caller's list leave this result alone; error
    // stays null in this case.
    this.effects.addAll(effects);
    this.cursor = cursor;
  }

  public FetchFavoriteListTaskResult(ExceptionResult error) {
    this.error = error;
  }
}
