/*
 * Connects the create-team view and model: create fills the view from the model's step, and the
 * Delegate validates input and forwards the create, skip and enter-app actions. Each action shows
 * the loading dialog, calls the model and, once an account is known, runs afterLogin, which closes
 * the page on success. The dialog is hidden wherever the flow stops short.
 */
package com.ss.lark.signinsdk.v2.featurec.create_team.mvp;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.SucBCStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.TenantCreateStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.http.Codes;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;
import com.ss.lark.signinsdk.v2.router.NextSteps;
import com.ss.lark.signinsdk.v2.router.Router;

/**
 * Create-team screen: shows the step, enables "next" once the shown fields are filled, creates the
 * team (/v3/create). A "success_b" answer shows the success window, whose button enters the app as
 * the new user; any other next step goes through the Router. The skip button of a forced creation
 * enters the app as the step's own user.
 */
public class CreateTeamPresenter extends BasePresenter<ICreateTeamContract.IModel, ICreateTeamContract.IView, ICreateTeamContract.IView.Delegate> {
    private static final String TAG = "CreateTeamPresenter";

    private final Activity mContext;

    public CreateTeamPresenter(Activity context, ICreateTeamContract.IModel model, ICreateTeamContract.IView view) {
        super(model, view);
        mContext = context;
    }

    @Override
    public void create() {
        super.create();
        getView().showView(getModel().getStepInfo());
        getView().forceCreate(getModel().forceCreate());
    }

    @Override
    public ICreateTeamContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }

    private void createTeam(String team, String userName) {
        getView().showLoadingView();
        getModel().createTeam(team, userName, new IGetDataCallback<V2ResponseModel<CreateAccountData>>() {
            @Override
            public void onSuccess(V2ResponseModel<CreateAccountData> response) {
                CreateAccountData data = (CreateAccountData) response.data;
                // A nonzero code or missing data ends the attempt quietly: the dialog goes and
                // only the log records the code and message, with no router step.
                if (response.code != 0 || data == null) {
                    getView().hideLoadingView();
                    LogUpload.i(TAG, "createTeam, msg, " + response.code + response.message, null);
                    return;
                }
                LogUpload.i(TAG, "createTeam success: nextStep " + data.nextStep, null);
                // success_b is not routed: the dialog is hidden and the window gets the step info
                // converted to SucBCStepInfo, or null when the server sent none.
                if (TextUtils.equals(NextSteps.PAGE_SUC_B, data.nextStep)) {
                    getView().hideLoadingView();
                    SucBCStepInfo sucStepInfo = data.stepInfo == null ? null : data.stepInfo.toJavaObject(SucBCStepInfo.class);
                    getView().showCreateSucWindow(sucStepInfo);
                    return;
                }
                // The dialog stays up while the router works; on the enter-app code the result is
                // the logged-in UserAccount and afterLogin keeps the dialog until its own result,
                // while any other code just hides it.
                Router.start(mContext, data, (code, result) -> {
                    if (code == Codes.RouterCodes.CODE_ENTER_APP_SUCCESS) {
                        afterLogin((UserAccount) result);
                    } else {
                        getView().hideLoadingView();
                        LogUpload.i(TAG, "createTeam router code: " + code, null);
                    }
                });
            }

            @Override
            public void onError(ErrorResult error) {
                getView().hideLoadingView();
                // Errors go to the common UnknownCodeHandler only when present; a null error just
                // hides the dialog.
                if (error != null) {
                    LogUpload.i(TAG, "createTeam, error, " + error.getErrorCode() + error.getErrorMessage(), null);
                    UnknownCodeHandler.INSTANCE.handleError(error);
                }
            }
        });
    }

    /**
     * Shared by the skip button and the success window's enterApp: the model turns the user id and
     * both envs into a UserAccount, which then goes through afterLogin like a routed login.
     */
    private void enterApp(String userId, String userEnv, String currentEnv) {
        getView().showLoadingView();
        getModel().enterApp(userId, userEnv, currentEnv, new IGetDataCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount userAccount) {
                afterLogin(userAccount);
            }

            @Override
            public void onError(ErrorResult error) {
                getView().hideLoadingView();
                if (error != null) {
                    LogUpload.i(TAG, "enterApp, error, " + error.getErrorCode() + error.getErrorMessage(), null);
                    UnknownCodeHandler.INSTANCE.handleError(error);
                }
            }
        });
    }

    /**
     * Ends every path that reaches an account; the dialog is hidden on the result either way, and
     * the page closes only on success, so a failed login leaves the user on this screen to try
     * again.
     */
    private void afterLogin(UserAccount userAccount) {
        getModel().afterLogin(mContext, userAccount, new IAfterLoginCallback() {
            @Override
            public void onStep(String step) {
                LogUpload.i(TAG, "afterLogin, onStep, " + step, null);
            }

            @Override
            public void onResult(boolean success, int code, @Nullable String message) {
                LogUpload.i(TAG, "afterLogin, onResult, success: " + success + "; msg: " + message + "; code: " + code, null);
                getView().hideLoadingView();
                if (success) {
                    getView().finishPage();
                }
            }
        });
    }

    public class Delegate implements ICreateTeamContract.IView.Delegate {

        @Override
        public boolean inputInfo(String team, String userName) {
            TenantCreateStepInfo stepInfo = getModel().getStepInfo();
            if (stepInfo == null) {
                return false;
            }
            // A hidden field counts as filled. Example: tenant name shown, user name hidden, team
            // "Acme", userName "" gives true; team "" gives false. With no step info nothing is
            // accepted.
            boolean teamOk = !stepInfo.isShowTenantName() || !TextUtils.isEmpty(team);
            boolean userNameOk = !stepInfo.isShowUserName() || !TextUtils.isEmpty(userName);
            return teamOk && userNameOk;
        }

        @Override
        public void createTeam(String team, String userName) {
            CreateTeamPresenter.this.createTeam(team, userName);
        }

        @Override
        public void jumpToc() {
            LogUpload.i(TAG, "skip creating a team, enter as the step's user", null);
            // The skip enters as the account the step was opened for, taking its user id and envs
            // from the model rather than from any new team.
            enterApp(getModel().getUserId(), getModel().getInputUserEnv(), getModel().getInputCurrentUserEnv());
        }

        @Override
        public void enterApp(String userId, String userEnv, String currentEnv) {
            CreateTeamPresenter.this.enterApp(userId, userEnv, currentEnv);
        }
    }
}
