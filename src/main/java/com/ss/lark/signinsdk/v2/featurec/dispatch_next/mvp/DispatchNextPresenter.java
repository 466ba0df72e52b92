/*
 * Drives the dispatch-next screen, where the user chooses how to continue. On create it shows the
 * model's step info in the view. Item clicks from the view delegate are routed by type, and each
 * one first logs a click event. Types 3 and 2 open the tenant_create and join_tenant screens, each
 * with the matching part of stepInfo.next converted to JSON. Type 4 creates an account at once
 * and, when the router answers -106, runs the after-login step, showing loading until the outcome
 * is known.
 */
package com.ss.lark.signinsdk.v2.featurec.dispatch_next.mvp;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.DispatchNextStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;
import com.ss.lark.signinsdk.v2.router.Router;

public class DispatchNextPresenter extends BasePresenter<IDispatchNexContract.IModel, IDispatchNexContract.IView, IDispatchNexContract.IView.Delegate> {

    private static final String TAG = DispatchNextPresenter.class.getSimpleName();

    /**
     * Used to start routed screens and to run the after-login step.
     */
    Activity mContext;

    public DispatchNextPresenter(Activity context, IDispatchNexContract.IModel model, IDispatchNexContract.IView view) {
        super(model, view);
        this.mContext = context;
    }

    @Override
    public void create() {
        super.create();
        init();
    }

    /**
     * A null item or a null step info is logged and ignored. An unrecognised type is only logged.
     */
    private void itemClick(DispatchNextStepInfo.DispatchItem item) {
        if (item == null) {
            LogUpload.e(TAG, "current item is empty", null);
            return;
        }

        if (item == null) {
            LogUpload.e(TAG, "itemClick item is empty", null);
            return;
        }

        DispatchNextStepInfo stepInfo = getModel().getStepInfo();
        if (stepInfo == null) {
            LogUpload.e(TAG, "stepInfo is empty", null);
            return;
        }
        // For example, an item of type 2 logs the join-tenant click and opens join_tenant with
        // next.joinTenant as its parameters.
        switch (item.type) {
            case 3:
                LoginHitPointHelper.sendDispatchNextClickCreateTeam();
                createTeam(stepInfo);
                break;
            case 2:
                LoginHitPointHelper.sendDispatchNextClickJoinTenant();
                joinTeam(stepInfo);
                break;
            case 4:
                LoginHitPointHelper.sendDispatchNextClickPersonalUse();
                createSmallB();
                break;
            default:
                LogUpload.e(TAG, "empty type", null);
        }
    }

    /**
     * Returns early when next or its tenantCreateStepInfo is missing.
     */
    private void createTeam(DispatchNextStepInfo stepInfo) {
        DispatchNextStepInfo.Next next = stepInfo.next;
        if (next == null
                || next.tenantCreateStepInfo == null) {
            LogUpload.e(TAG, "empty type", null);
            return;
        }
        // fastjson turns the bean into a JSON tree. Only a JSONObject is accepted, because
        // Router.start takes one.
        Object routeParams = JSON.toJSON(next.tenantCreateStepInfo);
        if (routeParams == null || !(routeParams instanceof JSONObject)) {
            LogUpload.e(TAG, "parse reset json error", null);
            return;
        }

        Router.start(mContext, "tenant_create", (JSONObject) routeParams, null);
    }

    /**
     * Mirrors createTeam, using next.joinTenant and the join_tenant route.
     */
    private void joinTeam(DispatchNextStepInfo stepInfo) {
        DispatchNextStepInfo.Next next = stepInfo.next;
        if (next == null
                || next.joinTenant == null) {
            LogUpload.e(TAG, "empty type", null);
            return;
        }
        Object routeParams = JSON.toJSON(next.joinTenant);
        if (routeParams == null || !(routeParams instanceof JSONObject)) {
            LogUpload.e(TAG, "parse reset json error", null);
            return;
        }

        Router.start(mContext, "join_tenant", (JSONObject) routeParams, null);
    }

    /**
     * With no model, the method returns before loading is shown.
     */
    private void createSmallB() {
        IDispatchNexContract.IModel model = getModel();
        if (null == model) {
            return;
        }
        // Loading is shown before the request. Each branch below that ends the flow hides it
        // again.
        getView().showLoadingView();
        model.createSmallB(new IGetDataCallback<V2ResponseModel<CreateAccountData>>() {
            @Override
            public void onSuccess(V2ResponseModel<CreateAccountData> data) {
                // Only code 0 continues. Any other code is logged with its message and ends the
                // flow.
                if (data.code == 0) {
                    CreateAccountData createAccountData = (CreateAccountData) data.data;
                    if (createAccountData != null) {
                        LogUpload.i(TAG, "createSmallB success: nextStep" + createAccountData.nextStep, null);

                        // The router picks the next step from the created account data and reports
                        // back with a code and an object.
                        Router.start(mContext, createAccountData, (integer, o) -> {
                            // -106: the account was created and the app can be entered
                            if (integer == -106) {
                                LogUpload.i(TAG, "createSmallB and enter app", null);

                                // Here o is cast to UserAccount, so for -106 the router must pass
                                // the account. Loading stays on until after-login reports.
                                getModel().afterLogin(mContext, (UserAccount) o, new IAfterLoginCallback() {
                                    @Override
                                    public void onStep(String step) {
                                        LogUpload.i(TAG, "createSmallB, onStep, " + step, null);
                                    }

                                    @Override
                                    public void onResult(boolean result, int code, @Nullable String reason) {
                                        LogUpload.i(TAG, "createSmallB, onResult, success: " + result + "; msg: " + reason + "; code: " + code, null);
                                        // Loading ends once after-login reports a result, whether
                                        // it succeeded or not.
                                        getView().hideLoadingView();
                                    }
                                });
                            } else {
                                // Any router code other than -106 ends the flow here.
                                getView().hideLoadingView();
                                LogUpload.i(TAG, "createSmallB code: " + integer, null);
                            }
                        });
                    } else {
                        getView().hideLoadingView();
                        LogUpload.i(TAG, "createSmallB data is empty", null);
                    }
                } else {
                    getView().hideLoadingView();
                    LogUpload.i(TAG, "createSmallB, msg, " + data.code + data.message, null);
                }
            }

            @Override
            public void onError(ErrorResult error) {
                // Loading is hidden before the null check, so even a null error clears it.
                getView().hideLoadingView();
                if (error != null) {
                    LogUpload.i(TAG, "createSmallB, error, " + error.getErrorCode() + error.getErrorMessage(), null);
                    // After logging, a non-null error goes to the shared handler for unknown
                    // codes.
                    UnknownCodeHandler.INSTANCE.handleError(error);
                }
            }
        });
    }

    @Override
    public IDispatchNexContract.IView.Delegate createViewDelegate() {
        // Each call returns a new Delegate tied to this presenter.
        return new Delegate();
    }

    /**
     * Does nothing unless both model and view exist. The step info may be null and is passed to
     * the view as is.
     */
    public void init() {
        IDispatchNexContract.IModel model = getModel();
        if (model != null && getView() != null) {
            getView().showView(model.getStepInfo());
        }
    }

    public class Delegate implements IDispatchNexContract.IView.Delegate {

        @Override
        public void onItemClick(DispatchNextStepInfo.DispatchItem item) {
            itemClick(item);
        }
    }

}
