/*
 * Connects the choose-or-create view to the model and to page routing. On create it passes the
 * model's step info to the view, which reports clicks back through the Delegate. A user click logs
 * in, a join click opens the set_name page and a create click opens the tenant_create page. Login
 * runs as two chained steps, the model's login and then afterLogin, with a loading view shown
 * across both. Routing payloads are step-info objects converted to fastjson JSONObjects.
 */
package com.ss.lark.signinsdk.v2.featurec.choose_create.mvp;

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
import com.ss.lark.signinsdk.v2.featurec.model.ChooseCreateStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.DispatchNextStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.SetNameStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.Tenant;
import com.ss.lark.signinsdk.v2.featurec.model.User;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;
import com.ss.lark.signinsdk.v2.router.Router;

public class ChooseCreatePresenter extends BasePresenter<IChooseCreateContract.IModel, IChooseCreateContract.IView, IChooseCreateContract.IView.Delegate> {
    private static final String TAG = "ChooseCreatePresenter";
    /**
     * The activity serves as the afterLogin argument and as the context for Router.start.
     */
    private Activity mContext;

    public ChooseCreatePresenter(Activity context, IChooseCreateContract.IModel model, IChooseCreateContract.IView view) {
        super(model, view);
        mContext = context;
    }

    @Override
    public void create() {
        super.create();
        // init shows the step info after the base create runs, and does nothing if the model or
        // view is missing.
        init();
    }

    @Override
    public IChooseCreateContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }

    public void init() {
        IChooseCreateContract.IModel model = getModel();
        if (model == null || getView() == null) {
            return;
        }
        getView().showView(model.getStepInfo());
    }

    private void goLogin(User user) {
        IChooseCreateContract.IModel model = getModel();
        if (model == null) {
            return;
        }

        // The loading view stays up until afterLogin reports a result or login fails; onStep only
        // logs.
        getView().showLoadingView();
        model.login(user, new IGetDataCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount userAccount) {
                // A successful login feeds its account straight into afterLogin with the stored
                // activity.
                getModel().afterLogin(mContext, userAccount, new IAfterLoginCallback() {
                    @Override
                    public void onStep(String step) {
                        LogUpload.i(TAG, "loginUser, onStep, " + step, null);
                    }

                    @Override
                    public void onResult(boolean success, int loginStatus, @Nullable String loginMsg) {
                        LogUpload.i(TAG, "loginUser, onResult, success: " + success + "; msg: " + loginMsg + "; code: " + loginStatus, null);
                        getView().hideLoadingView();
                    }
                });
            }

            @Override
            public void onError(ErrorResult result) {
                // The loading view is hidden first; a non-null error goes to UnknownCodeHandler
                // and the log, while a null one only ends the loading.
                getView().hideLoadingView();
                if (result != null) {
                    UnknownCodeHandler.INSTANCE.handleError(result);
                    LogUpload.i(TAG, "loginUser error: " + result.getErrorMessage(), null);
                }
            }
        });
    }

    /**
     * 创建团队按钮点击
     */
    private void goCreateTeam() {
        if (getModel() == null || getModel().getStepInfo() == null) {
            return;
        }

        // Creating a team needs next.tenantCreate from the step; without it the click is logged
        // and ignored.
        ChooseCreateStepInfo.Next next = getModel().getStepInfo().next;
        if (next == null || next.tenantCreate == null) {
            LogUpload.e(TAG, "empty next", null);
            return;
        }
        
        // Router.start takes a JSONObject, so any other result of JSON.toJSON, null included,
        // stops routing with an error log.
        Object jsonObject = JSON.toJSON(next.tenantCreate);
        if (jsonObject == null || !(jsonObject instanceof JSONObject)) {
            LogUpload.e(TAG, "parse reset json error", null);
            return;
        }

        Router.start(mContext, "tenant_create", (JSONObject) jsonObject, null);
    }

    private void createTeam(DispatchNextStepInfo stepInfo) {
        DispatchNextStepInfo.Next next = stepInfo.next;
        if(next == null){
            LogUpload.e(TAG, "empty type", null);
            return;
        }

        Object jsonObject = JSON.toJSON(next.tenantCreateStepInfo);
        if (jsonObject == null || !(jsonObject instanceof JSONObject)) {
            LogUpload.e(TAG, "parse reset json error", null);
            return;
        }

        Router.start(mContext, "tenant_create", (JSONObject) jsonObject, null);
    }

    /**
     * 加入团队按钮点击
     *
     * @param tenant 加入团队传递团队信息
     */
    private void goJoinTeam(Tenant tenant, int type) {
        if (getModel() == null || getModel().getStepInfo() == null) {
            return;
        }

        ChooseCreateStepInfo.Next next = getModel().getStepInfo().next;
        if (next == null || next.setName == null) {
            LogUpload.e(TAG, "empty next", null);
            return;
        }
        
        // The SetNameStepInfo is edited in place, so the tenantId and type written here remain on
        // the step info; a null tenant leaves tenantId as it already was.
        SetNameStepInfo transferObj = next.setName;

        if (tenant != null) {
            transferObj.tenantId = tenant.tenantId;
        }

        transferObj.type = type;

        Object jsonObject = JSON.toJSON(transferObj);
        if (jsonObject == null || !(jsonObject instanceof JSONObject)) {
            LogUpload.e(TAG, "parse reset json error", null);
            return;
        }

        Router.start(mContext, "set_name", (JSONObject) jsonObject, null);
    }

    /**
     * Handed to the view by createViewDelegate; each method forwards one user action to its
     * private handler.
     */
    public class Delegate implements IChooseCreateContract.IView.Delegate {
        @Override
        public void login(User user) {
            goLogin(user);
        }

        @Override
        public void joinTeam(Tenant tenant, int type) {
            goJoinTeam(tenant, type);
        }

        @Override
        public void createTeam() {
            goCreateTeam();
        }
    }
}
