/*
 * Callback for a panel info request, receiving a PanelInfoModel on success or an ExceptionResult
 * when the request fails.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel;

public interface IFetchPanelInfoListener {
    void onSuccess(PanelInfoModel model);

    void onFailure(ExceptionResult exceptionResult);
}
