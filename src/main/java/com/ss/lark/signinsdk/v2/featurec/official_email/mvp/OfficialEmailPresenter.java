/*
 * Drives the official-email step. On create it renders the model's step info in the view. The view
 * delegate's two callbacks lead either to the step's next dispatch route or to a join-team
 * request. Joining shows a loading view, calls the model and routes the returned step data. When
 * the router reports code -106, it finishes login with the returned account. The loading view is
 * hidden when an error arrives, when no data comes back, when the router reports any other code,
 * or when the after-login result arrives.
 */
package com.ss.lark.signinsdk.v2.featurec.official_email.mvp;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.OfficialEmailStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.Tenant;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;
import com.ss.lark.signinsdk.v2.router.Router;

public class OfficialEmailPresenter extends BasePresenter<IOfficialEmailContract.IModel, IOfficialEmailContract.IView, IOfficialEmailContract.IView.Delegate> {

    private static final String TAG = "OfficialEmailPresenter";

    /**
     * This activity launches routes and runs after-login.
     */
    Activity mContext;

    public OfficialEmailPresenter(Activity activity, IOfficialEmailContract.IModel model, IOfficialEmailContract.IView view) {
        super(model, view);
        mContext = activity;
    }

    @Override
    public void create() {
        super.create();
        // This runs only after the base create has finished, so the view gets the step info once
        // setup is done.
        init();
    }

    /**
     * This does nothing if there is no model or step info, and it only logs when next or
     * dispatchNext is missing.
     */
    private void goDispatchNext() {
        if (getModel() != null && getModel().getStepInfo() != null) {
            OfficialEmailStepInfo.Next next = getModel().getStepInfo().next;
            if (next != null && next.dispatchNext != null) {
                // fastjson turns the dispatchNext object into a JSON tree; Router.start under
                // "dispatch_next" accepts only a JSONObject.
                Object object = JSON.toJSON(next.dispatchNext);
                if (object != null && object instanceof JSONObject) {
                    Router.start(mContext, "dispatch_next", (JSONObject) object, null);
                } else {
                    LogUpload.e(TAG, "parse reset json error", null);
                }
            } else {
                LogUpload.e(TAG, "empty next", null);
            }
        }
    }

    private void goJoinTeam(Tenant tenant) {
        IOfficialEmailContract.IModel model = getModel();
        if (model == null) {
            LogUpload.e(TAG, "empty model", null);
            return;
        }
        // This assumes a view is attached, unlike init, which checks for one.
        getView().showLoadingView();
        model.joinTeamEmail(tenant.tenantId, new IGetDataCallback<BaseStepData>() {
            @Override
            public void onSuccess(BaseStepData data) {
                if (data != null) {
                    LogUpload.i(TAG, "joinTeamEmail success: " + "nextStep" + data.nextStep, null);
                    // The router picks the screen for data.nextStep and calls back with a code and
                    // a result.
                    Router.start(mContext, data, (code, result) -> {
                        // -106: the router hands back a logged-in account, continue into the app
                        if (code == -106) {
                            LogUpload.i(TAG, "joinTeamEmail and enter app", null);
                            // With code -106 the result is cast to UserAccount, so the router must
                            // supply an account for that code.
                            getModel().afterLogin(mContext, (UserAccount) result, new IAfterLoginCallback() {
                                @Override
                                public void onStep(String step) {
                                    LogUpload.i(TAG, "joinTeamEmail, onStep, " + step, null);
                                }

                                @Override
                                public void onResult(boolean success, int code, @Nullable String msg) {
                                    LogUpload.i(TAG, "joinTeamEmail, onResult, " + "success: " + success + "; msg: " + msg + "; code: " + code, null);
                                    // The loading view is hidden on any after-login result,
                                    // whether it succeeded or failed.
                                    getView().hideLoadingView();
                                }
                            });
                        } else {
                            getView().hideLoadingView();
                            LogUpload.i(TAG, "joinTeamEmail code: " + code, null);
                        }
                    });
                } else {
                    getView().hideLoadingView();
                    LogUpload.i(TAG, "joinTeamEmail data is empty", null);
                }
            }

            @Override
            public void onError(ErrorResult result) {
                // The loading view is hidden first, so a null ErrorResult still clears it and only
                // skips the logging and error handling.
                getView().hideLoadingView();
                if (result != null) {
                    LogUpload.e(TAG, "error: " + result.getErrorMessage(), null);
                    UnknownCodeHandler.INSTANCE.handleError(result);
                }
            }
        });
    }

    @Override
    public IOfficialEmailContract.IView.Delegate createViewDelegate() {
        // Each call returns a new delegate bound to this presenter.
        return new Delegate();
    }


    /**
     * Returns silently without a model or view; showView may receive null if the Intent carried no
     * step info.
     */
    public void init() {
        IOfficialEmailContract.IModel model = getModel();
        if (model == null || getView() == null) {
            return;
        }

        getView().showView(model.getStepInfo());
    }

    /**
     * Passes both view events straight to the presenter's private handlers.
     */
    public class Delegate implements IOfficialEmailContract.IView.Delegate {
        @Override
        public void notAboveAll() {
            goDispatchNext();
        }

        @Override
        public void joinTeam(Tenant tenant) {
            goJoinTeam(tenant);
        }
    }
}
