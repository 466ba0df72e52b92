/*
 * Holds one CategoryPageModel and the ExceptionResult of the fetch that built it. Both are
 * assigned once in the constructor and read back through plain getters; neither is copied or
 * checked, so either may be null as passed.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel;

public class FetchCategoryEffectTaskResult extends BaseTaskResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  private CategoryPageModel categoryPage;
  private ExceptionResult error;

  public CategoryPageModel getCategoryPage() {
    return categoryPage;
  }

  public ExceptionResult getError() {
    return error;
  }

  public FetchCategoryEffectTaskResult(CategoryPageModel categoryPage, ExceptionResult error) {
    this.categoryPage = categoryPage;
    this.error = error;
  }
}
