/*
 * Central entry point of the sign-in SDK, held as a single process-wide instance. init must run
 * first: it stores the context and config, prepares preferences, log upload and the Rx executors,
 * restores a given account and hooks activity lifecycle in the main process only, and subscribes
 * to tenant changes that refresh the stored user. signIn and identityCustomerAccount keep their
 * listeners in fields so later steps of those flows can fetch them through the getters. Account
 * state is read through AccountDataHelper and written through SuiteAccountManager or preference
 * storage.
 */
package com.ss.lark.signinsdk;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.android.lark.http.util.FastJsonUtil;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.SuiteAccountManager;
import com.ss.lark.signinsdk.account.model.TenantInfo;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.idp.IdpManager;
import com.ss.lark.signinsdk.idp.out.Idp;
import com.ss.lark.signinsdk.sphelper.SPHelper;
import com.ss.lark.signinsdk.util.CollectionUtils;
import com.ss.lark.signinsdk.util.ProcessUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.SignInSdkRxExecutors;
import com.ss.lark.signinsdk.v1.feature.IdentityLauncher;
import com.ss.lark.signinsdk.v1.feature.LoginLauncher;
import com.ss.lark.signinsdk.v1.http.logout.LogoutResponse;
import com.ss.lark.signinsdk.v1.http.logout.LogoutService;
import com.ss.lark.signinsdk.v2.SigninActivityLifeCycle;

public class SigninManager {
    private static final String TAG = "SigninManager";

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call; class initialization runs once, so every caller gets the same
     * object.
     */
    public static final class HOLDER {
        private static final SigninManager INSTANCE = new SigninManager();

        private HOLDER() {
        }
    }

    public static SigninManager getInstance() {
        return HOLDER.INSTANCE;
    }

    private Context mContext;
    private ISigninConfig mConfig;
    private ISignInManager.ISigninListener mSigninListener;
    private ISignInManager.IIdentityCompleteListener mIdentityListener;

    private SigninManager() {
    }

    /**
     * Throws IllegalArgumentException on a null context or config. updateAccount and
     * identityCustomerAccount refuse to work until this has stored the context.
     */
    public void init(Context context, ISigninConfig signConfig) {
        if (context == null || signConfig == null) {
            throw new IllegalArgumentException("context and config should not be null");
        }
        this.mContext = context;
        this.mConfig = signConfig;

        // Preferences are prepared before the tenant listener below, which saves the user through
        // SPHelper.
        SPHelper.getInstance().init(context);
        LogUpload.init(context);

        //初始化RxExcutors
        SignInSdkRxExecutors.init(mConfig.getThreadPoolProvider());

        // Account recovery and lifecycle tracking are skipped in other processes, so they run in
        // the main process only rather than once per process.
        if (ProcessUtil.isInMainProcess(context)) {
            //账号数据恢复，只在主进程执行
            if (signConfig.getRestoreUserAccount() != null) {
                SuiteAccountManager accountManager = new SuiteAccountManager(context);
                accountManager.recoverUserData(signConfig.getRestoreUserAccount());
            }

            //初始化ActivityLifeCycleCallback一般只需要在主进程初始化
            SigninActivityLifeCycle.inst().init(context);
        }


        final ISigninDependency.ITenantDependency tenantDependency = SigninDependency.getTenantDependency();
        if (tenantDependency != null) {
            //监听租户信息改变 部分租户信息在多租户列表中
            tenantDependency.registerTenantInfoListener(userId -> {
                User currentUser = AccountDataHelper.getUser();
                // No stored user id means no one is signed in, so there is nothing to update.
                if (TextUtils.isEmpty(currentUser.getUserId())) {
                    return;
                }
                //找到对应的tenant
                for (TenantInfo tenantInfo : CollectionUtils.makeNotNull(userId)) {
                    if (tenantInfo != null && TextUtils.equals(currentUser.getUserId(), tenantInfo.getUserId())) {
                        //更新tenantTag
                        int tenantPrefix = tenantInfo.getTenantTag();
                        currentUser.setTenantTag(tenantPrefix);
                        String tenantName = tenantInfo.getTenantName();
                        currentUser.setTenantName(tenantName);
                        //存取
                        SPHelper.getInstance().save("key_user", FastJsonUtil.toJson(currentUser));
                        // Only the first matching entry is applied.
                        break;
                    }
                }
            });
        }
    }

    public Context getContext() {
        return mContext;
    }

    public ISigninConfig getSignInConfig() {
        return mConfig;
    }

    //openRegisterPage 是否打开注册页面
    //forceLogin 是否是强制登录
    public void signIn(Context context, ISignInManager.ISigninListener listener, boolean openRegisterPage, boolean forceLogin) {
        // The listener is kept before the login screen opens so the flow can fetch it through
        // getSigninListener. A configured third-party Idp takes precedence; otherwise
        // LoginLauncher opens either the register page or the normal login, both honouring
        // forceLogin.
        mSigninListener = listener;
        Idp idp = IdpManager.inst().getIdp();
        if (idp != null) {
            idp.openLogin(context, forceLogin);
        } else {
            if (openRegisterPage) {
                LoginLauncher.loginWithOpenRegisterPage(context, forceLogin);
            } else {
                LoginLauncher.login(context, forceLogin);
            }
        }

        Log.i("SigninSDK", "SigninManager signIn status:" + isSignin());

        SuiteAccountManager suiteAccountManager = new SuiteAccountManager(mContext);
        // Passes true when no one is signed in at this point, as computed by isSignin.
        suiteAccountManager.clearUninstallApps(!isSignin());
    }


    public void logout(Context context, boolean isLocalLogout, ISignInManager.ISignoutListener listener) {
        Log.i("SigninManager", "logout");
        SuiteAccountManager accountManager = new SuiteAccountManager(context);
        UserAccount userAccount = accountManager.getUserAccount();
        // No server call is made for a local logout or when there is no account or session; the
        // listener, if any, gets a locally built success response through the same LogoutCallback
        // a server reply would use. With a null listener this branch does nothing more.
        if(isLocalLogout || userAccount == null || TextUtils.isEmpty(userAccount.getSession())) {
            LogUpload.i("SigninSDK", "SigninManager reSignin current account is empty", null);
            if(listener != null) {
                LogoutResponse response = new LogoutResponse();
                response.setMessage("success");
                LogoutCallback callback = new LogoutCallback(context, userAccount, listener);
                callback.onSuccess(response);
            }
        } else{
            LogUpload.i("SigninSDK", "SigninManager reSignin", null);
            // Otherwise the stored session is sent to the logout service, and LogoutCallback
            // handles its reply.
            LogoutService signOutService = new LogoutService();
            LogoutCallback callback = new LogoutCallback(context, userAccount, listener);
            signOutService.signOut(userAccount.getSession(), callback);
        }

    }

    /**
     * Signed in means both a stored token and a user with a non-empty id; for example a token with
     * a user whose id is empty gives false.
     */
    public boolean isSignin() {
        if (TextUtils.isEmpty(AccountDataHelper.getToken())) {
            return false;
        } else {
            User user = AccountDataHelper.getUser();
            return user != null && !TextUtils.isEmpty(user.getUserId());
        }
    }

    public void updateAccount(UserAccount account) {
        // mContext is only set by init, so this rejects calls made before it.
        if (mContext == null) {
            Log.e("SigninSDK", "SigninManager updateAccount with no context");
            return;
        }
        // An account is accepted only with a contact point, a user and a session; any one missing
        // drops the update after logging.
        if (account == null ||TextUtils.isEmpty(account.getContactPoint()) || account.getUser() == null || TextUtils.isEmpty(account.getSession())) {
            Log.e("SigninSDK", "SigninManager updateAccount with illegal userAccount");
            return;
        }
        SuiteAccountManager accountManager = new SuiteAccountManager(mContext);
        accountManager.updateAccount(account);
    }

    private String getUserId() {
        User user = AccountDataHelper.getUser();
        return user != null ? user.getUserId() : null;
    }

    public void identityCustomerAccount(UserAccount account, String contactName, ISignInManager.IIdentityCompleteListener listener) {
        // Stored before validation, so getIdentityListener returns this listener even when the
        // call below returns early.
        mIdentityListener = listener;

        String userId = getUserId();
        if (mContext == null) {
            Log.e("SigninSDK", "SigninManager updateAccount with no context. userId: "+userId);
            return;
        } else if (account == null || TextUtils.isEmpty(account.getContactPoint()) || account.getUser() == null || TextUtils.isEmpty(account.getSession())) {
            Log.e("SigninSDK", "SigninManager updateAccount with illegal userAccount. userId: "+userId);
            return;
        }

        // Starts identity verification with the account's session, the given contact name and the
        // account's contact point.
        IdentityLauncher.identity(mContext, account.getSession(), contactName, account.getContactPoint());
    }


    public ISignInManager.IIdentityCompleteListener getIdentityListener() {
        return mIdentityListener;
    }

    public ISignInManager.ISigninListener getSigninListener() {
        return mSigninListener;
    }

    @Nullable
    public Idp getThirdpartIdp() {
        return IdpManager.inst().getIdp();
    }

    public void clearLoginData() {
        // Without a config nothing is cleared, neither the host environment nor the saved user
        // input.
        if (mConfig != null) {
            mConfig.clearHostEnv(mContext);
            AccountDataHelper.clearLoginUserInput();
        }
    }

}
