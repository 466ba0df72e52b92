/*
 * Holds the step info for the pending-approval screen, filled from the launching Intent when the
 * model is built, and hands it back unchanged through getStepInfo.
 */
package com.ss.lark.signinsdk.v2.featurec.pending_approve.mvp;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.lark.signinsdk.v2.featurec.model.PendingApproveStepInfo;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

public class PendingApproveModel extends BaseModel2 implements IPendingApproveContract.IModel {
    private static final String TAG = "PendingApproveModel";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marked for Router.initParams, which the constructor calls with the Intent; no other code
     * here assigns this field.
     */
    @RouterFieldAnno
    private PendingApproveStepInfo stepInfo;

    public PendingApproveModel(Intent intent) {
        Router.initParams(this, intent);
    }

    @Override
    public PendingApproveStepInfo getStepInfo() {
        return stepInfo;
    }

    /**
     * The delegate is ignored because this model raises no callbacks.
     */
    @Override
    public void setModelDelegate(Delegate delegate) {
    }
}
