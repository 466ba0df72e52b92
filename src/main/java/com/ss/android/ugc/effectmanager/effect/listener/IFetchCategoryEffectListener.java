/*
 * Callback for a category effect fetch, receiving either one CategoryPageModel on success or an
 * ExceptionResult on failure.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel;

public interface IFetchCategoryEffectListener {

    void onSuccess(CategoryPageModel categoryPageModel);

    void onFailure(ExceptionResult e);
}
