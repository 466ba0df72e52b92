/*
 * Carries the outcome of a favorite operation: the favorite flag, the affected ids and an
 * ExceptionResult. Success is judged by the error alone.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

import java.util.ArrayList;
import java.util.List;

public class FavoriteTaskResult extends BaseTaskResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  private boolean favorite;
  private List<String> ids = new ArrayList<>();
  private ExceptionResult error;

  public ExceptionResult getError() {
    return error;
  }

  /**
   * True whenever error is null, whatever the ids hold; for example, an empty id list with a null
   * error counts as success.
   */
  public boolean isSuccess() {
    return error == null;
  }

  public boolean getFavorite() {
    return favorite;
  }

  public List<String> getIds() {
    return ids;
  }

  public FavoriteTaskResult(boolean favorite, List<String> ids, ExceptionResult error) {
    this.favorite = favorite;
    // Copying into this object's own list keeps later edits to the caller's list out of the
    // result; a null ids argument makes addAll throw NullPointerException.
    this.ids.clear();
    this.ids.addAll(ids);
    this.error = error;
  }
}
