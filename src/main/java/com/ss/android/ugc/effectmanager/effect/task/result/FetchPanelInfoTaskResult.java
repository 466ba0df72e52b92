/*
 * Pairs the PanelInfoModel from a panel-info fetch with that fetch's ExceptionResult. The
 * constructor is the only writer and stores both by reference, so the getters return exactly what
 * the producer supplied.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel;

public class FetchPanelInfoTaskResult extends BaseTaskResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  private PanelInfoModel panelInfo;
  private ExceptionResult error;

  public PanelInfoModel getPanelInfo() {
    return panelInfo;
  }

  public ExceptionResult getError() {
    return error;
  }

  public FetchPanelInfoTaskResult(PanelInfoModel panelInfo, ExceptionResult error) {
    this.panelInfo = panelInfo;
    this.error = error;
  }
}
