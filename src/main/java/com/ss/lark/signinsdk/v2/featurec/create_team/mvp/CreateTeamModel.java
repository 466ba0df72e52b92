/*
 * Holds the state and operations for team creation. The constructor fills the router-annotated
 * stepInfo from the launching intent and takes a snapshot of the sign-in config. If environment or
 * user data is missing, it then forces creation. Getters expose stepInfo fields and fall back to
 * "" or false when stepInfo is null. Account creation, entering the app and after-login work are
 * delegated to helper singletons. Each handle they return is passed to addCancelable.
 */
package com.ss.lark.signinsdk.v2.featurec.create_team.mvp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.norriren.component.metriclogger_constants.domains.passport.login.sub.TenantCreateV3Domain;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.SigninConfigManager;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.TenantCreateStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.EnterAppUtil;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetPassportConfigData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

public class CreateTeamModel extends BaseModel2 implements ICreateTeamContract.IModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CreateTeamModel";

    public static final String TAG_TITLE = "title";
    public static final String TAG_SUB_TITLE = "subtitle";
    public static final String TAG_NEED_EMAIL = "need_email";

    public static final String TAG_FORCE_CREATE = "force_create";

    public static final String TAG_USER_ENV = "user_env";
    public static final String TAG_CONTACT_TYPE = "contact_type";

    public static final String TAG_CURRENT_USER_ENV = "current_env";
    public static final String TAG_USER_ID = "user_id";

    /**
     * Read once at construction; when it is null, getConfigEmailRegex returns "".
     */
    GetPassportConfigData.ConfigBean configBean;

    // 外部传入的参数
    @RouterFieldAnno
    private TenantCreateStepInfo stepInfo;


    /**
     * Router.initParams must run first, because metricForEmptyEnv below reads the stepInfo it
     * fills. The log records whether any step info arrived.
     */
    public CreateTeamModel(Intent intent) {
        // 解析外部传入参数
        Router.initParams(this, intent);
        configBean = SigninConfigManager.getInstance().getConfigInfo();
        LogUpload.i(TAG, "init " + (stepInfo != null), "");
        metricForEmptyEnv();
    }

    private void metricForEmptyEnv(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37647).isSupported) {
            return;
        }
        // With no step info nothing is forced, and forceCreate() then reports false through its
        // null fallback.
        if(stepInfo == null){
            return;
        }
        // An already-forced step returns here, so the metric is reported only when this check
        // itself forces creation.
        if (stepInfo.forceCreate) {
            // 已经是强制创建，无需处理
            return;
        }
        // TextUtils.isEmpty is true for null and for "". For example, currentEnv "a", userEnv ""
        // and userId "u" set forceCreate to true and report EMPTY_ENV_FORCE_CREATE once.
        if(TextUtils.isEmpty(stepInfo.currentEnv)
                || TextUtils.isEmpty(stepInfo.userEnv)
                || TextUtils.isEmpty(stepInfo.userId)){
            stepInfo.forceCreate = true;
            // 数据异常走兜底， 强制走创建
            Log.metric(TenantCreateV3Domain.EMPTY_ENV_FORCE_CREATE).report();
        }
    }


    @Override
    public String getConfigEmailRegex() {
        if (configBean == null) {
            return "";
        }
        return configBean.emailRegex;
    }

    @Override
    public String getUserId() {
        if (stepInfo != null) {
            return stepInfo.userId;
        }
        return "";
    }

    @Override
    public TenantCreateStepInfo getStepInfo() {
        return stepInfo;
    }

    /**
     * The delegate is accepted but no reference is kept, so nothing is ever called back through
     * it.
     */
    @Override
    public void setModelDelegate(ICreateTeamContract.IModel.Delegate delegateV3) {

    }

    @Override
    public String getInputUserEnv() {
        if (stepInfo != null) {
            return stepInfo.userEnv;
        }
        return "";
    }

    @Override
    public String getInputCurrentUserEnv() {
        if (stepInfo != null) {
            return stepInfo.currentEnv;
        }
        return "";
    }

    @Override
    public boolean forceCreate() {
        if (stepInfo != null) {
            return stepInfo.forceCreate;
        }
        return false;
    }


    @Override
    public void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback loginCallback) {
        if (PatchProxy.proxy(new Object[]{activity, userAccount, loginCallback}, this, changeQuickRedirect, false, 37648).isSupported) {
            return;
        }
        // The handle from LoginHelper is registered, so this after-login step is tracked like the
        // other requests.
        addCancelable(LoginHelper.afterLogin(activity, userAccount, loginCallback));
    }

    @Override
    public void createTeam(String tenantName, String userName, IGetDataCallback<V2ResponseModel<CreateAccountData>> callback) {
        if (PatchProxy.proxy(new Object[]{tenantName, userName, callback}, this, changeQuickRedirect, false, 37649).isSupported) {
            return;
        }
        // Only the tenant name, user name and callback vary per call; the boolean and numeric
        // arguments are fixed here.
        addCancelable(FeatureCService.getInstance().createAccount(false,
                tenantName, userName, 0, callback));
    }

    @Override
    public void enterApp(String userId, String enterpriseId, String userBrand, IGetDataCallback<UserAccount> callback) {
        if (PatchProxy.proxy(new Object[]{userId, enterpriseId, userBrand, callback}, this, changeQuickRedirect, false, 37650).isSupported) {
            return;
        }
        // The result reaches the caller only through the callback; the returned handle is
        // registered like the other requests.
        addCancelable(EnterAppUtil.INSTANCE.enterApp(userId, enterpriseId, userBrand, callback));
    }


}
