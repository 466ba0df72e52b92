/*
 * Runs the tenant-code step of joining a team, passing work between a view, a model and the
 * router. Once the presenter is created, the view shows the model's step info, and the view then
 * calls back through the inner Delegate to look up a team by code, join it, or switch to the
 * QR-scan page. Lookups and joins go to the model asynchronously with a loading view shown; each
 * result path hides it and either shows a dialog, hands errors to the shared unknown-code handler,
 * or starts the next step through the router.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.mvp;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.util.log.EncryptUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.JoinTenantCodeInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetTeamCodeInfo;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;
import com.ss.lark.signinsdk.v2.router.Router;

import io.reactivex.annotations.Nullable;

public class TenantCodePresenter extends BasePresenter<ITenantCodeContract.IModel, ITenantCodeContract.IView,
        ITenantCodeContract.IView.Delegate> {
    private static final String TAG = "TenantCodePresenter";
    /**
     * Activity passed to the router and to the model's after-login call, so both next-step
     * navigation and entering the app run from this screen.
     */
    Activity mContext;

    public TenantCodePresenter(Activity context, ITenantCodeContract.IModel model, ITenantCodeContract.IView iView) {
        super(model, iView);
        mContext = context;
    }

    @Override
    public void create() {
        super.create();
        // Runs after the base setup so that the model and view are already attached when the step
        // info is shown.
        init();
    }

    @Override
    public ITenantCodeContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }

    /**
     * Renders the step info held by the model; if either the model or the view is missing, nothing
     * is shown.
     */
    public void init() {
        final ITenantCodeContract.IModel model = getModel();
        if (model == null || getView() == null) {
            return;
        }
        getView().showView(model.getStepInfo());
    }

    private void getTeamCodeByPresenter(String tenantCode) {
        final ITenantCodeContract.IModel model = getModel();
        if (model == null) {
            LogUpload.e(TAG, "empty model", null);
            return;
        }

        // Only the asymmetrically encrypted form of the code is logged, never the raw value.
        LogUpload.i(TAG, "tenant code: " + EncryptUtil.encryptAsymmetric(tenantCode), null);
        getView().showLoadingView();
        model.getTeamCode(tenantCode, new IGetDataCallback<V2ResponseModel>() {
            @Override
            public void onSuccess(V2ResponseModel responseModel) {
                getView().hideLoadingView();
                // Code 0 carries the team info used by the join dialog, and 4402 shows the
                // server's own message in the wrong-code dialog.
                if (responseModel.code == 0) {
                    getView().showJoinTeamDialog((GetTeamCodeInfo) responseModel.data);
                } else if (responseModel.code == 4402) {
                    getView().showWrongTeamCodeDialog(responseModel.message);
                } else {
                    // Any other code is turned into a local error and passed to onError, so code
                    // 5000 becomes ErrorResult(-1, "onSuccess unknown code=5000") and reaches the
                    // unknown-code handler.
                    onError(new ErrorResult(-1, "onSuccess unknown code=" + responseModel.code));
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                getView().hideLoadingView();
                if (errorResult != null) {
                    LogUpload.e(TAG, "error: " + errorResult.getErrorMessage(), null);
                    UnknownCodeHandler.INSTANCE.handleError(errorResult);
                }
            }
        });
    }

    /**
     * Unlike the lookup, the loading view stays up after a successful response until the router
     * callback or the after-login result arrives.
     */
    private void joinTeamByPresenter(String tenantCode) {
        final ITenantCodeContract.IModel model = getModel();
        if (model == null) {
            LogUpload.e(TAG, "empty model", null);
            return;
        }

        LogUpload.i(TAG, "tenant code: " + EncryptUtil.encryptAsymmetric(tenantCode), null);
        getView().showLoadingView();
        model.joinTeam(tenantCode, new IGetDataCallback<BaseStepData>() {
            @Override
            public void onSuccess(BaseStepData baseStepData) {
                if (baseStepData != null) {
                    LogUpload.i(TAG, "joinTeamByPresenter success: nextStep" + baseStepData.nextStep, null);
                    // The router picks the next screen from the returned step data and reports
                    // back with a code and a result object.
                    Router.start(mContext, baseStepData, (errorCode, result) -> {
                        // -106: the flow finishes by entering the app with the returned account
                        if (errorCode == -106) {
                            LogUpload.i(TAG, "joinTeamByPresenter and enter app", null);
                            // The result is cast to UserAccount on this path, and loading is
                            // hidden only once after-login reports its final result.
                            getModel().afterLogin(mContext, (UserAccount) result, new IAfterLoginCallback() {
                                @Override
                                public void onStep(String step) {
                                    LogUpload.i(TAG, "joinTeamByPresenter, onStep, " + step, null);
                                }

                                @Override
                                public void onResult(boolean success, int code, @Nullable String msg) {
                                    LogUpload.i(TAG, "joinTeamByPresenter, onResult, success: " + success + "; msg: " + msg + "; " +
                                            "code: " + code, null);
                                    getView().hideLoadingView();
                                }
                            });
                        } else {
                            // Any other router code ends the flow here, with only the code logged.
                            getView().hideLoadingView();
                            LogUpload.i(TAG, "joinTeamByPresenter code: " + errorCode, null);
                        }
                    });
                } else {
                    getView().hideLoadingView();
                    LogUpload.i(TAG, "joinTeamByPresenter data is empty", null);
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                getView().hideLoadingView();
                if (errorResult != null) {
                    LogUpload.e(TAG, "error: " + errorResult.getErrorMessage(), null);
                    UnknownCodeHandler.INSTANCE.handleError(errorResult);
                }
            }
        });
    }

    private void routerToQrPage() {
        final ITenantCodeContract.IModel model = getModel();
        if (model == null) {
            LogUpload.e(TAG, "empty model", null);
            return;
        }
        JoinTenantCodeInfo stepInfo = model.getStepInfo();
        // Each link in the chain to the QR step info must be present, otherwise nothing is routed.
        if (stepInfo == null || stepInfo.next == null || stepInfo.next.openQrStepInfo == null) {
            LogUpload.e(TAG, "empty stepInfo", null);
            return;
        }
        Object jsonResult = JSON.toJSON(stepInfo.next.openQrStepInfo);
        // fastjson turns a bean or map into a JSONObject; any other shape, or null, stops the
        // routing because the router needs an object.
        if (jsonResult == null || !(jsonResult instanceof JSONObject)) {
            LogUpload.e(TAG, "parse reset json error: " + stepInfo.next.openQrStepInfo, null);
            return;
        }
        // No completion callback is given, so nothing here reacts to how the scan step ends.
        Router.start(mContext, "join_tenant_scan", (JSONObject) jsonResult, null);
    }


    /**
     * Created by createViewDelegate; it forwards each view action unchanged to the matching
     * private presenter method.
     */
    public class Delegate implements ITenantCodeContract.IView.Delegate {

        @Override
        public void getTeamCode(String tenantCode) {
            getTeamCodeByPresenter(tenantCode);
        }

        @Override
        public void joinTeam(String teamCode) {
            joinTeamByPresenter(teamCode);
        }

        @Override
        public void changeToQr() {
            routerToQrPage();
        }
    }
}
