/*
 * Activity registered with the router as "pending_approve". It inflates the pending-approval
 * layout and then builds the MVP trio: a view bound to this activity, a model read from the
 * launching Intent, and a presenter that joins them. The presenter is created and destroyed along
 * with the activity.
 */
package com.ss.lark.signinsdk.v2.featurec.pending_approve;

import android.os.Bundle;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.pending_approve.mvp.PendingApproveModel;
import com.ss.lark.signinsdk.v2.featurec.pending_approve.mvp.PendingApprovePresenter;
import com.ss.lark.signinsdk.v2.featurec.pending_approve.mvp.PendingApproveView;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

@RouterAnno(name = "pending_approve", teaName = "enter_pending_approve")
public class PendingApproveActivity extends BaseActivity<PendingApprovePresenter> {
    private static final String TAG = "PendingApproveActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUpload.i(TAG, "enter", "");
        // The layout is set before initMVP, so the content views exist when the view and presenter
        // are created.
        setContentView(R.layout.signin_sdk_activity_pending_approve);
        initMVP();
    }

    private void initMVP() {
        PendingApproveView pendingApproveView = new PendingApproveView(this);
        PendingApproveModel model = new PendingApproveModel(getIntent());
        // Assigns the mPresenter field inherited from BaseActivity, which onDestroy later relies
        // on.
        mPresenter = new PendingApprovePresenter(this, model, pendingApproveView);
        mPresenter.create();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the base activity's own cleanup runs.
        mPresenter.destroy();
        super.onDestroy();
    }
}
