/*
 * Drives the pending-approval page. create hands the model's step info to the view. The view's
 * next callback builds a BaseStepData for the login page and passes it to the Router together with
 * the stored activity. The activity is finished in the router's completion callback, whatever code
 * that callback reports.
 */
package com.ss.lark.signinsdk.v2.featurec.pending_approve.mvp;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.router.NextSteps;
import com.ss.lark.signinsdk.v2.router.Router;

/**
 * Pending-approval screen: shows the step's texts; "next" (only enabled when the server says so)
 * returns to the login page, going back to it when it is still open.
 */
public class PendingApprovePresenter extends BasePresenter<IPendingApproveContract.IModel, IPendingApproveContract.IView, IPendingApproveContract.IView.Delegate> {
    private static final String TAG = "PendingApprovePresenter";

    private final Activity mContext;

    public PendingApprovePresenter(Activity context, IPendingApproveContract.IModel model, IPendingApproveContract.IView view) {
        super(model, view);
        mContext = context;
    }

    @Override
    public void create() {
        super.create();
        getView().showView(getModel().getStepInfo());
    }

    @Override
    public IPendingApproveContract.IView.Delegate createViewDelegate() {
        return new IPendingApproveContract.IView.Delegate() {
            @Override
            public void onClickNext(View view) {
                LogUpload.i(TAG, "next: back to login", null);
                // The login step is built here rather than taken from the server, with an empty
                // JSONObject as stepInfo instead of null. backFirst is set so the router can go
                // back to a login page already open.
                BaseStepData login = new BaseStepData();
                login.nextStep = NextSteps.PAGE_LOGIN;
                login.stepInfo = new JSONObject();
                login.backFirst = true;
                Router.start(mContext, login, (code, name) -> mContext.finish());
            }
        };
    }
}
