/*
 * Tries the saved login sessions one at a time until one proves to be signed in. signin reads the
 * sessions from SuiteAccountManager on an IO thread and passes the list to tryLogin. tryLogin
 * removes the head of the list, fetches the user list with that session and, on success, stores
 * the account and asks LoginAccountService whether the session is logged in. FetchUserCallback
 * then either completes the login or calls tryLogin again with the shortened list, so one mutable
 * list is consumed across asynchronous calls. The caller's callback is only reached with an error;
 * a successful login goes to LoginHelper.afterLogin instead.
 */
package com.ss.lark.signinsdk.account;

import android.app.Activity;

import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.model.AccountModel;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.http.account.FetchUserListRequest;
import com.ss.lark.signinsdk.v1.http.account.FetchUserListResponse;
import com.ss.lark.signinsdk.v1.http.account.FetchUserResponse;
import com.ss.lark.signinsdk.v1.http.account.LoginAccountService;
import com.ss.lark.signinsdk.v1.http.account.StoppableFetchUserListRequest;

import java.util.List;

/**
 * 类的介绍：遍历已存在的账号，并尝试登录是否已经登录成功
 */

public class OAuthSignin {
    public static final String TAG = "OAuthSignin";
    private Activity mActivity;

    public OAuthSignin(Activity activity) {
        mActivity = activity;
    }

    /**
     * A null session list reports -1 at once instead of going through tryLogin.
     */
    public void signin(final IGetDataCallback<Boolean> callback) {
        RxScheduledExecutor.justInIO(new Runnable() {
            @Override
            public void run() {
                List<AccountModel> accounts = new SuiteAccountManager(mActivity).getLoginSessions();
                if (accounts == null) {
                    callback.onError(new ErrorResult(-1, "account list is null"));
                    return;
                }
                tryLogin(accounts, callback);
            }
        });
    }

    /**
     * Each call consumes one entry by removing index 0, so once every session has failed, the
     * recursion ends with the empty-list error. Example: with sessions A and B, where A fails, the
     * second call tries B and a third call reports the error.
     */
    private void tryLogin(final List<AccountModel> accounts, final IGetDataCallback<Boolean> callback) {
        if (accounts == null || accounts.size() == 0) {
            callback.onError(new ErrorResult(-1, "account list is null or size = 0"));
            return;
        }
        LogUpload.i(TAG, "OAuth Signin!!", null);
        final AccountModel model = accounts.remove(0);
        //尝试用session登录
        final FetchUserListRequest request = new StoppableFetchUserListRequest(model.getSession());
        request.request(new BaseRequestCallback<FetchUserListResponse>() {
            @Override
            public void onError(com.ss.android.lark.http.model.ErrorResult e) {
                LogUpload.e(TAG, "login failed: " + ErrorUtil.parse(e, request), null);
                tryLogin(accounts, callback);
            }

            @Override
            public void onSuccess(final FetchUserListResponse userList) {
                // The token and account name are saved, and the account is added, before the
                // fetchUser check. A session that later proves not to be logged in therefore stays
                // stored until the next attempt overwrites it.
                String account = getAccountContactPoint(model.getAccount().name);
                AccountDataHelper.setAccountName(account);
                AccountDataHelper.setToken(model.getSession());
                UserAccount userAccount = new UserAccount(account, model.getSession());
                new SuiteAccountManager(SigninManager.getInstance().getContext()).addLarkAccount(userAccount);
                //获取用户信息，确认该 session 是否已登录
                LoginAccountService.getInstance().fetchUser(model.getSession(), new FetchUserCallback(model.getSession(), accounts, userList, callback));
            }
        });
    }

    //fetchUser 的回调：用户已登录则登录，否则尝试下一个账号
    public class FetchUserCallback implements LoginAccountService.IFetchUserCallback {
        private String session;
        private List<AccountModel> accountModels;
        private FetchUserListResponse userList;
        private IGetDataCallback<Boolean> callback;

        public FetchUserCallback(String session, List<AccountModel> accountModels, FetchUserListResponse userList, IGetDataCallback<Boolean> callback) {
            this.session = session;
            this.accountModels = accountModels;
            this.userList = userList;
            this.callback = callback;
        }

        @Override
        public void onSuccess(FetchUserResponse response) {
            if (response == null || !response.isLogged() || response.getUser() == null) {
                tryLogin(accountModels, callback);
                return;
            }
            // The fetched user list, the session and the user id from fetchUser are passed to
            // login; a login error moves on to the next session.
            LoginAccountService.getInstance().login(userList,
                    session,
                    response.getUser().getId(),
                    new UIGetDataCallback<UserAccount>(new IGetDataCallback<UserAccount>() {
                        @Override
                        public void onSuccess(UserAccount data) {
                            LoginHelper.afterLogin(mActivity, data);
                        }

                        @Override
                        public void onError(ErrorResult error) {
                            tryLogin(accountModels, FetchUserCallback.this.callback);
                        }
                    }));
        }

        @Override
        public void onError(ErrorResult error) {
            tryLogin(accountModels, callback);
        }

    }

    /**
     * Keeps the part of the account name before the first "_=_=" marker, so "abc_=_=x" gives
     * "abc". A name without the marker is returned whole.
     */
    private String getAccountContactPoint(String name) {
        int indexOf = name.indexOf("_=_=");
        if (indexOf == -1) {
            return name;
        } else {
            return name.substring(0, indexOf);
        }
    }

}
