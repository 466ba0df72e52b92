/*
 * Turns the two choices on the finish screen into work: entering the app, or opening team
 * creation. create() runs the base setup and then fills the view from the model's step info; the
 * view's clicks come back through the inner Delegate. Entering the app is two chained async steps,
 * the enter-app request and then after-login handling. The loading view is shown before the first
 * step and hidden when that step fails or when the second reports a result. Team creation copies
 * step fields into a new step object, converts it to JSON and routes to the tenant_create page.
 */
package com.ss.lark.signinsdk.v2.featurec.register_finsh.mvp;

import android.app.Activity;
import android.content.Context;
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
import com.ss.lark.signinsdk.v2.featurec.model.TenantCreateStepInfo;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;
import com.ss.lark.signinsdk.v2.router.Router;

public class RegisterFinishPresenter extends BasePresenter<IRegisterFinishContract.IModel
        , IRegisterFinishContract.IView, IRegisterFinishContract.IView.Delegate> {


    private static final String TAG = "RegisterFinishPresenter";
    /**
     * Must be an Activity by the time enterApplication succeeds, because the success path casts it
     * for afterLogin.
     */
    private Context mContext;

    public RegisterFinishPresenter(Context ctx, IRegisterFinishContract.IModel model
            , IRegisterFinishContract.IView view) {
        super(model, view);
        this.mContext = ctx;

    }

    @Override
    public void create() {
        super.create();
        // init follows the base setup and passes the step info to the view even when it is null;
        // the view ignores null.
        init();
    }

    public void enterApplication() {
        LogUpload.i(TAG, "enterApplication", "");
        getView().showLoadingView();
        getModel().enterApp(new IGetDataCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount data) {
                LogUpload.i(TAG, "enterApplication suc", "");
                // Reached only after enter-app succeeds; the returned account goes straight into
                // the after-login flow.
                getModel().afterLogin((Activity) mContext, data, new IAfterLoginCallback() {
                    @Override
                    public void onResult(boolean success, int errorCode, @Nullable String errorMessage) {
                        // Whether success is true or false, loading is hidden and the page is
                        // finished; a failed result is only logged here.
                        LogUpload.i(TAG, "afterLogin suc " + success, "");
                        getView().hideLoadingView();
                        getView().finishPage();
                    }

                    @Override
                    public void onStep(String historyEnterPoint) {
                        // onStep only logs, so the loading view stays up until onResult arrives.
                        LogUpload.i(TAG, "afterLogin onstep " + historyEnterPoint, "");
                    }
                });
            }

            @Override
            public void onError(ErrorResult result) {
                // On failure the page stays open; the last error page is recorded before the error
                // is passed to the shared unknown-code handler.
                getView().hideLoadingView();
                LogUpload.e(TAG, "enterApp error " + result.toString(), "");
                LoginHitPointHelper.updateLastErrorPageV3("success_c");
                UnknownCodeHandler.INSTANCE.handleError(result);
            }
        });
    }

    /**
     * Logs and returns without navigating when the model or its step info is null; otherwise the
     * title and subtitle come from the step and the three ids come through the model getters.
     */
    public void gotoCreateTeamPage() {
        if (getModel() == null) {
            LogUpload.i(TAG, "model is empty", null);
            return;
        }
        if (getModel().getSucBCStepInfo() == null) {
            LogUpload.i(TAG, "sucBCStepInfo is empty", null);
            return;
        }
        TenantCreateStepInfo tenantCreateStepInfo = new TenantCreateStepInfo();
        tenantCreateStepInfo.title = getModel().getSucBCStepInfo().title;
        tenantCreateStepInfo.subTitle = getModel().getSucBCStepInfo().subTitle;
        tenantCreateStepInfo.userId = getModel().getUserId();
        tenantCreateStepInfo.userEnv = getModel().getUserEnv();
        tenantCreateStepInfo.currentEnv = getModel().getCurrentEnv();
        Object jsonObject = JSON.toJSON(tenantCreateStepInfo);
        // Only a JSONObject result can be routed; any other result is logged as a parse error and
        // no page opens.
        if (jsonObject != null && jsonObject instanceof JSONObject) {
            Router.start(mContext, "tenant_create", (JSONObject) jsonObject, null);
            LogUpload.i(TAG, "createCountB:" + tenantCreateStepInfo.userId + "; " + tenantCreateStepInfo.userEnv, null);
        } else {
            LogUpload.e(TAG, "parse goCreateSmallB json error", null);
        }

    }

    @Override
    public IRegisterFinishContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }

    public void init() {
        getView().initRegisterView(getModel().getSucBCStepInfo());
    }


    /**
     * A non-static inner class, so each callback can reach this presenter's enterApplication and
     * gotoCreateTeamPage.
     */
    public class Delegate implements IRegisterFinishContract.IView.Delegate {

        @Override
        public void enterApp() {
            enterApplication();
        }

        @Override
        public void gotoCreateTeam() {
            gotoCreateTeamPage();
        }
    }

}
