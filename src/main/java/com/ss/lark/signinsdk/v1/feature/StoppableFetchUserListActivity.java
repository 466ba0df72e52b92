/*
 * Hosts the create-team hand-off for the sign-in flow. openCreateTeam opens the create-team page
 * and queues a StoppableRequestCallback. onActivityResult later decodes the returned extras into a
 * CreateTeamResult and picks the next step: finish login, reset, or jump to a set-password,
 * verify-code or input-password component. Whatever branch is taken, the finally block drains the
 * queued callbacks once, with the user list on success or a FakeErrorResult with code -2
 * otherwise. The component hooks here are empty defaults that subclasses override to drive real
 * navigation.
 */
package com.ss.lark.signinsdk.v1.feature;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.android.lark.http.model.ErrorResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.component.IComponent;
import com.ss.lark.signinsdk.base.widget.dialog.UIDialog;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v1.feature.component.password.input.InputPasswordComponent;
import com.ss.lark.signinsdk.v1.feature.component.password.set.SetPasswordComponent;
import com.ss.lark.signinsdk.v1.feature.component.verify_code.VerifyCodeComponent;
import com.ss.lark.signinsdk.v1.http.FakeErrorResult;
import com.ss.lark.signinsdk.v1.http.account.FetchUserListResponse;
import com.ss.lark.signinsdk.v1.http.account.StoppableFetchUserListRequest;
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper;
import com.ss.lark.signinsdk.v1.web.jsbridge.CreateTeamFinishJsHandler;

import java.util.ArrayList;
import java.util.List;

public class StoppableFetchUserListActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult; results arriving under any other code are ignored
     * by this class.
     */
    public static final int CREATE_TEAM_REQUEST_CODE = 1001;
    /**
     * Callbacks waiting for the create-team outcome, filled by openCreateTeam and emptied by
     * invokeCallback after each handled result.
     */
    protected List<StoppableFetchUserListRequest.StoppableRequestCallback> mCallbacks = new ArrayList<>();

    /**
     * Opens the create-team page in set_pwd mode and registers the callback; the contains check,
     * which uses equals, keeps the same callback from being queued twice if the page is opened
     * again before a result arrives.
     */
    public void openCreateTeam(String contactPoint, String session, StoppableFetchUserListRequest.StoppableRequestCallback callback) {
        UrlOpenHelper.openCreateTeam(this, session, contactPoint, "set_pwd", false);
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /**
     * Resumes every queued callback with the same outcome, then clears the list so each callback
     * is resumed only once and a later result finds nothing to notify.
     */
    private void invokeCallback(FetchUserListResponse userList, ErrorResult error) {
        for (StoppableFetchUserListRequest.StoppableRequestCallback callback : mCallbacks) {
            callback.continueCallback(userList, error);
        }
        mCallbacks.clear();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CREATE_TEAM_REQUEST_CODE) {
            // These defaults describe a cancelled outcome; only branches that jump to a new
            // component set isCancel to false, and userList stays null unless execution reaches
            // the end of the try block.
            String failedMsg = null;
            boolean isCancel = true;
            FetchUserListResponse userList = null;
            try {
                CreateTeamResult result = null;
                // A non-OK result code leaves result null, so closing the page is handled like an
                // empty result.
                if (resultCode == RESULT_OK) {
                    result = parseBundle(data.getExtras());
                }
                if (result == null) {
                    onResetComponent();
                    failedMsg = "stop create team";
                    return;
                }

                // The page asked to sign into the app instead: a returned account completes login,
                // otherwise a non-empty error message is shown; either way the flow resets and
                // waiting callbacks get an error.
                if (result.loginApp) {
                    if (result.loginAppSigninUser != null) {
                        LoginHelper.afterLogin(this, result.loginAppSigninUser);
                    } else if (!TextUtils.isEmpty(result.loginAppErrorMsg)) {
                        showFailed(result.loginAppErrorMsg);
                    }
                    onResetComponent();
                    failedMsg = "goto login app";
                    return;
                }

                if (result.userList == null || result.data == null) {
                    onResetComponent();
                    failedMsg = "stop create team";
                    return;
                }

                // set_pwd needs a token and a register session; if either is empty the method
                // returns with an error and isCancel still true, so the current component is
                // logged again.
                if (TextUtils.equals("set_pwd", result.userList.getNextStep())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_token", result.data.token);
                    bundle.putString("key_session", result.data.suiteSessionKeyInRegister);
                    bundle.putInt("key_type", 1);
                    bundle.putString("key_contact_point", result.data.name);
                    if (!checkSetPwdParams(bundle)) {
                        failedMsg = "create team error";
                        return;
                    }
                    onJumpComponent(SetPasswordComponent.class, bundle);
                    failedMsg = "goto set_pwd";
                    isCancel = false;
                    return;
                }

                // login_app returns with userList and failedMsg both null, so the callbacks
                // receive a FakeErrorResult with a null message and no reset is done.
                if (TextUtils.equals("login_app", result.userList.getNextStep())) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("contact_point", result.data.name);
                bundle.putString("session", result.data.suiteSessionKeyInRegister);
                // isPhone is true only for the value 1. A phone name such as 86-5550100 splits
                // into region_code 86 and contact_point 5550100; with no dash the whole name stays
                // as contact_point, and parts after a second dash are dropped.
                boolean isPhone = result.data.isPhone == 1;
                bundle.putBoolean("phone_number", isPhone);
                if (isPhone && result.data.name != null) {
                    String[] phoneNumber = result.data.name.split("-");
                    if (phoneNumber.length > 1) {
                        bundle.putString("region_code", phoneNumber[0]);
                        bundle.putString("contact_point", phoneNumber[1]);
                    }
                }

                // Unknown or empty next steps jump nowhere. When a parameter check fails the
                // switch only breaks, so execution still reaches the assignment below and
                // callbacks receive the user list rather than the error message.
                String nextStep = result.userList.getNextStep();
                if (!TextUtils.isEmpty(nextStep)) {
                    switch (nextStep) {
                        case "verify_code":
                            bundle.putInt("type", 1);
                            if (!checkVerifyCodeParams(bundle)) {
                                failedMsg = "create team error";
                                break;
                            }
                            onJumpComponent(VerifyCodeComponent.class, bundle);
                            failedMsg = "goto verify code";
                            isCancel = false;
                            break;
                        case "verify_pwd":
                            if (!checkVerifyPwdParams(bundle)) {
                                failedMsg = "create team error";
                                break;
                            }
                            onJumpComponent(InputPasswordComponent.class, bundle);
                            failedMsg = "goto verify pwd";
                            isCancel = false;
                            break;
                    }
                }
                userList = result.userList;
            } finally {
                // Pending fetch-user-list callbacks are always resumed
                if (userList != null) {
                    invokeCallback(userList, null);
                } else {
                    invokeCallback(null, new FakeErrorResult(-2, failedMsg));
                }
                // isCancel is still true unless a component jump happened; in that case the
                // still-current component is reported to LoginHitPointHelper with false.
                if (isCancel) {
                    LoginHitPointHelper.teaLogComponentEnter(getCurrentComponent(), false);
                }
            }
        }
    }

    /**
     * Set-password needs both a token and a session; an empty or missing value in either fails the
     * check.
     */
    private boolean checkSetPwdParams(@NonNull Bundle params) {
        String token = params.getString("key_token");
        String session = params.getString("key_session");
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(session)) {
            return false;
        }
        return true;
    }

    /**
     * Verify-code and verify-password both need only a non-empty contact_point; region_code and
     * session are not checked.
     */
    private boolean checkVerifyCodeParams(@NonNull Bundle params) {
        String name = params.getString("contact_point");
        return !TextUtils.isEmpty(name);
    }

    private boolean checkVerifyPwdParams(@NonNull Bundle params) {
        String name = params.getString("contact_point");
        return !TextUtils.isEmpty(name);
    }

    /**
     * Shows msg in a single-button alert whose dismiss listener does nothing; a null or empty msg
     * shows nothing, and SuiteLoginActivity overrides this with an empty body.
     */
    public void showFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            UIDialog.generateSingleAlertDialog(StoppableFetchUserListActivity.this,
                    msg, UIUtils.getString(StoppableFetchUserListActivity.this, R.string.Lark_Login_ComfirmToRestPasword),
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
        }
    }

    /**
     * Returns null only for a null bundle; otherwise every field is read, and absent keys leave
     * nulls and a false loginApp, which onActivityResult then treats as a stopped flow.
     */
    private CreateTeamResult parseBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        CreateTeamResult result = new CreateTeamResult();
        result.userList = (FetchUserListResponse) bundle.getSerializable("userlist_response");
        result.data = (CreateTeamFinishJsHandler.CreateTeamFinishModel) bundle.getSerializable("create_team_data");
        result.loginApp = bundle.getBoolean("result_login_app");
        result.loginAppSigninUser = (UserAccount) bundle.getSerializable("result_login_app_user");
        result.loginAppErrorMsg = bundle.getString("result_login_app_error_msg");
        return result;
    }

    /**
     * Default hooks: there is no current component, and reset and jump do nothing, until a
     * subclass overrides them to reach its component controller.
     */
    public IComponent getCurrentComponent() {
        return null;
    }

    public void onResetComponent() {
    }

    public void onJumpComponent(Class<? extends IComponent> clazz, Bundle bundle) {
    }

    @Keep
    public static class CreateTeamResult {
        public FetchUserListResponse userList;
        public CreateTeamFinishJsHandler.CreateTeamFinishModel data;
        public boolean loginApp;
        public UserAccount loginAppSigninUser;
        public String loginAppErrorMsg;

        private CreateTeamResult() {
        }
    }
}
