/*
 * Hosts the team-creation web page on top of the sign-in web activity and answers the two js
 * bridge calls it adds to the base handlers. When the page asks for setup info, the activity
 * replies with the recorded contact and the "session" intent extra. When the page reports it is
 * finished, the activity stores the new name and token, then either closes or fetches the user
 * list with the register session key. A user list whose next step is "login_app" goes through
 * LoginAccountService for a direct login, and any other result goes back to the caller as the
 * activity result.
 */
package com.ss.lark.signinsdk.v1.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.http.util.FastJsonUtil;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.create_team.ICreateTeamWebActivityDelegate;
import com.ss.lark.signinsdk.v1.feature.component.login_input.LoginUserRecorder;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.account.FetchUserListRequest;
import com.ss.lark.signinsdk.v1.http.account.FetchUserListResponse;
import com.ss.lark.signinsdk.v1.http.account.LoginAccountService;
import com.ss.lark.signinsdk.v1.http.account.UserModel;
import com.ss.lark.signinsdk.v1.web.jsbridge.BaseBridgeHandler;
import com.ss.lark.signinsdk.v1.web.jsbridge.CreateTeamFinishJsHandler;
import com.ss.lark.signinsdk.v1.web.jsbridge.GetCreateTeamInfoJsHandler;

import java.util.List;

/**
 * create team
 */
public class CreateTeamWebActivity extends SigninActivity implements ICreateTeamWebActivityDelegate {

    /**
     * Log tag for every upload in the fetch and login failure paths.
     */
    public static final String TAG = "CreateTeamWebActivity";
    /**
     * Patch redirect checked by each PatchProxy.proxy call in this class; when a patch handles a
     * method (isSupported), the patched code runs and the method body returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.CreateTeamWebActivity", "onCreate", true);
        // If a patch handles onCreate, the trace is closed before returning so the start and end
        // markers stay paired.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37430).isSupported) {
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.CreateTeamWebActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        // mFragment comes from the superclass and is used only after super.onCreate has run.
        mFragment.showLeftArrowBtn(true, true);

        // Records entry to the create-team page for login statistics.
        LoginHitPointHelper.sendLoginPageEnterCreateTeam();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.CreateTeamWebActivity", "onCreate", false);
    }

    @Override
    public List<BaseBridgeHandler> getJsApiHandles() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37431);
        if (result.isSupported) {
            // A patched result is cast straight to the handler list type.
            return (List) result.result;
        }
        // Adds to the base handler list rather than replacing it, so the page keeps the common
        // bridge calls and gains the finish and info calls, both of which call back into this
        // activity as their delegate.
        List<BaseBridgeHandler> handles = super.getJsApiHandles();
        handles.add(new CreateTeamFinishJsHandler(this));
        handles.add(new GetCreateTeamInfoJsHandler(this));
        return handles;
    }

    @Override
    public void onJsCreateTeamFinish(CreateTeamFinishJsHandler.CreateTeamFinishModel data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37432).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        // Name and token are saved only when both are non-empty, so a partial payload leaves the
        // stored account unchanged.
        if (!TextUtils.isEmpty(data.name) && !TextUtils.isEmpty(data.suiteSessionKeyInRegister)) {
            AccountDataHelper.setAccountName(data.name);
            AccountDataHelper.setToken(data.suiteSessionKeyInRegister);
        }

        // A "close" type ends the page right after any credentials are saved, with no user fetch
        // and no result set.
        if (TextUtils.equals("close", data.type)) {
            finish();
            return;
        }

        // The fetch uses the register session key even when that key was empty and so was not
        // saved above.
        FetchUserListRequest request = new FetchUserListRequest(data.suiteSessionKeyInRegister);
        request.request(new BaseRequestCallback<FetchUserListResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37437).isSupported) {
                    return;
                }
                // The raw error and the request go to the log, while a separate user-facing
                // message is built from the converted error; the activity stays open on failure.
                LogUpload.e(TAG, "fetchUserList failed: " + ErrorUtil.parse(errorResult, request), null);
                String errorMsg = ErrorUtil.parse(CreateTeamWebActivity.this, ErrorUtil.convert(errorResult));
                // The toast appears only when the parsed message is non-empty.
                if (!TextUtils.isEmpty(errorMsg)) {
                    UIToast.show(CreateTeamWebActivity.this, errorMsg);
                }
            }

            @Override
            public void onSuccess(FetchUserListResponse fetchUserListResponse) {
                if (PatchProxy.proxy(new Object[]{fetchUserListResponse}, this, changeQuickRedirect, false, 37438).isSupported) {
                    return;
                }
                // Passes both the response and the original page payload on, so finish can pick
                // between direct login and returning a result.
                finish(fetchUserListResponse, data);
            }
        });
    }

    @Override
    public void onJsCreateTeamInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37433).isSupported) {
            return;
        }
        String token = getIntent().getStringExtra("session");
        String mobile = LoginUserRecorder.getContact();
        GetCreateTeamInfoJsHandler.CreateInfoModel infoModel = new GetCreateTeamInfoJsHandler.CreateInfoModel(mobile, token);
        mFragment.exeJsCommand("onCreateTeamInfo", FastJsonUtil.toJson(infoModel));
    }

    /**
     * Only a non-null response and payload whose next step is "login_app" take the login route.
     * Any other next step, or a null argument, ends with RESULT_OK and whichever of the two
     * objects are non-null attached as extras.
     */
    public void finish(FetchUserListResponse fetchUserListResponse, CreateTeamFinishJsHandler.CreateTeamFinishModel data) {
        if (PatchProxy.proxy(new Object[]{fetchUserListResponse, data}, this, changeQuickRedirect, false, 37434).isSupported) {
            return;
        }
        if (fetchUserListResponse != null && data != null && TextUtils.equals("login_app", fetchUserListResponse.getNextStep())) {
            final LoginAccountService loginAccountService = LoginAccountService.getInstance();
            // onSuccess completes login through LoginHelper. The active-user, all-frozen and
            // select-user outcomes are each logged as not occurring after team creation and end
            // through failedLoginApp.
            loginAccountService .router(fetchUserListResponse, data.suiteSessionKeyInRegister, new LoginAccountService.ILoginAccountCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(UserAccount userAccount) {
                    if (PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 37439).isSupported) {
                        return;
                    }
                    LoginHelper.afterLogin(CreateTeamWebActivity.this, userAccount);
                }

                @Override
                public void onActiveUser(UserModel userModel) {
                    if (PatchProxy.proxy(new Object[]{userModel}, this, changeQuickRedirect, false, 37440).isSupported) {
                        return;
                    }
                    LogUpload.e(TAG, "getUsers after create team cannot accur onActiveUser", userModel != null ? userModel.getUserId() : null);
                    // Reports the failed app login to the caller with no user or message attached.
                    failedLoginApp(null, null);
                }

                @Override
                public void onAllUserFrozen(RegisterUsers registerUsers) {
                    if (PatchProxy.proxy(new Object[]{registerUsers}, this, changeQuickRedirect, false, 37441).isSupported) {
                        return;
                    }
                    LogUpload.e(TAG, "getUsers after create team cannot accur onAllUserFrozen", null);
                    failedLoginApp(null, null);
                }

                @Override
                public void onSelectUser(SelectTenantTransferData transferData) {
                    if (PatchProxy.proxy(new Object[]{transferData}, this, changeQuickRedirect, false, 37442).isSupported) {
                        return;
                    }
                    LogUpload.e(TAG, "getUsers after create team cannot accur onSelectUser", null);
                    failedLoginApp(null, null);
                }

                @Override
                public void onError(com.ss.lark.signinsdk.base.callback.ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37443).isSupported) {
                        return;
                    }
                    // Router errors only show a toast, with no emptiness check; the activity is
                    // not finished and no result is set.
                    String error = ErrorUtil.parse(CreateTeamWebActivity.this, errorResult);
                    UIToast.show(CreateTeamWebActivity.this, error);
                }
            });
        } else {
            Intent intent = new Intent();
            if (fetchUserListResponse != null) {
                intent.putExtra("userlist_response", fetchUserListResponse);
            }
            if (data != null) {
                intent.putExtra("create_team_data", data);
            }
            // The result code is RESULT_OK even when both extras are absent, so callers must
            // inspect the extras rather than the code.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Ends the activity with RESULT_OK and result_login_app set to true. The user and message
     * extras are added only when non-null, and every call here passes null for both.
     */
    private void failedLoginApp(UserAccount user, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{user, errorMsg}, this, changeQuickRedirect, false, 37435).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result_login_app", true);
        if (user != null) {
            intent.putExtra("result_login_app_user", user);
        }
        if (errorMsg != null) {
            intent.putExtra("result_login_app_error_msg", errorMsg);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        // Only adds trace markers around the superclass call; there is no patch check here.
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.CreateTeamWebActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.CreateTeamWebActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.web.CreateTeamWebActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
