/*
 * Turns a session key into a signed-in account, or into a reason the caller must act first. The
 * signin path fetches the session's user list, and router either reports that every user is
 * frozen, hands back an inactive user, or logs in the first unfrozen user. Every login overload
 * ends in the six-argument public login. That method sets the host environment in EnvUtils, may
 * switch it for a user whose env differs, gets a device id, and then sends a choose-user request
 * that produces and stores a UserAccount. fetchUser and fetchLoginUser are separate lookups that
 * run one or two requests and return the user data without logging in.
 */
package com.ss.lark.signinsdk.v1.http.account;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norriren.component.metriclogger_constants.domains.passport.login.sub.LoginTypeV2Domain;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.IGetDeviceIdCallback;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.SuiteAccountManager;
import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.util.EnvUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.login.LoginResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton service with no per-call state of its own. Results move only through callbacks, while
 * the account and environment state it changes lives in EnvUtils, AccountDataHelper and
 * SuiteAccountManager.
 */
public class LoginAccountService {
    /**
     * Passed to every PatchProxy.proxy call in this class. Each method runs its own body only when
     * that call's result is not isSupported; otherwise it returns the proxy's result or does
     * nothing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LoginAccountService";

    /**
     * Holds the single instance so it is created when HOLDER is first touched; Java class
     * initialisation makes that creation happen once, even with concurrent callers.
     */
    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final LoginAccountService INSTANCE = new LoginAccountService();

        private HOLDER() {
        }
    }

    /**
     * Returns the proxy result when PatchProxy supports the call, otherwise the lazily created
     * HOLDER.INSTANCE.
     */
    public static LoginAccountService getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37234);
        return proxy.isSupported ? (LoginAccountService) proxy.result : HOLDER.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to reach the service.
     */
    private LoginAccountService() {
    }

    /**
     * Entry point for a fresh session: the final outcome reaches callback through fetchUserList
     * and router, as exactly one of onAllUserFrozen, onActiveUser, onSuccess or onError.
     */
    public void signin(@NonNull String sessionKey, ILoginAccountCallback callback) {
        if (!PatchProxy.proxy(new Object[]{sessionKey, callback}, this, changeQuickRedirect, false, 37235).isSupported) {
            fetchUserList(sessionKey, callback);
        }
    }

    /**
     * Result of a single FetchUserRequest, with errors already converted to the sign-in SDK's
     * ErrorResult type.
     */
    public interface IFetchUserCallback {
        void onError(com.ss.lark.signinsdk.base.callback.ErrorResult errorResult);

        void onSuccess(FetchUserResponse fetchUserResponse);
    }

    /**
     * Runs one FetchUserRequest and forwards its result; callback may be null, in which case the
     * request still runs and failures are still logged.
     */
    public void fetchUser(@NonNull final String sessionKey, final IFetchUserCallback callback) {
        if (!PatchProxy.proxy(new Object[]{sessionKey, callback}, this, changeQuickRedirect, false, 37236).isSupported) {
            final FetchUserRequest fetchUserRequest = new FetchUserRequest(sessionKey);
            fetchUserRequest.request(new BaseRequestCallback<FetchUserResponse>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onError(ErrorResult result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37250).isSupported) {
                        if (callback != null) {
                            callback.onError(ErrorUtil.convert(result));
                        }
                        // The log line is written even when callback is null, and ErrorUtil.parse
                        // gets the request so the failure can be traced to it.
                        LogUpload.e(LoginAccountService.TAG, "fetchUser failed: " + ErrorUtil.parse(result, fetchUserRequest), null);
                    }
                }

                @Override
                public void onSuccess(FetchUserResponse fetchUserResponse) {
                    if (!PatchProxy.proxy(new Object[]{fetchUserResponse}, this, changeQuickRedirect, false, 37251).isSupported && callback != null) {
                        callback.onSuccess(fetchUserResponse);
                    }
                }
            });
        }
    }

    /**
     * onLoginUser receives a User built from the list entry matching the logged-in user, with
     * tenant fields filled in; onError covers both request failures and the no-match case.
     */
    public interface IFetchLoginUserCallback {
        void onError(com.ss.lark.signinsdk.base.callback.ErrorResult errorResult);

        void onLoginUser(User user);
    }

    /**
     * Chains two requests: FetchUserRequest gives the logged-in user's id, then a
     * StoppableFetchUserListRequest for the same session supplies the matching UserModel and
     * tenant data. callback is used without a null check, so it must be non-null. Exactly one
     * callback method fires per call.
     */
    public void fetchLoginUser(@NonNull final String sessionKey, final IFetchLoginUserCallback callback) {
        if (!PatchProxy.proxy(new Object[]{sessionKey, callback}, this, changeQuickRedirect, false, 37237).isSupported) {
            Observable.create(new ObservableOnSubscribe<FetchUserResponse>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void subscribe(final ObservableEmitter<FetchUserResponse> observableEmitter) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 37260).isSupported) {
                        final FetchUserRequest fetchUserRequest = new FetchUserRequest(sessionKey);
                        fetchUserRequest.request(new BaseRequestCallback<FetchUserResponse>() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onError(ErrorResult errorResult) {
                                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37261).isSupported) {
                                    LogUpload.e(LoginAccountService.TAG, "fetchLoginUser failed: " + ErrorUtil.parse(errorResult, fetchUserRequest), null);
                                    // A failure is reported straight to callback and the stream is
                                    // then completed with no item. The flatMap and the Observer's
                                    // onNext and onError never run, so the caller hears about it
                                    // only once.
                                    callback.onError(ErrorUtil.convert(errorResult));
                                    observableEmitter.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(FetchUserResponse fetchUserResponse) {
                                if (!PatchProxy.proxy(new Object[]{fetchUserResponse}, this, changeQuickRedirect, false, 37262).isSupported) {
                                    // Emits the single response and completes, so the flatMap
                                    // below runs exactly once per call.
                                    observableEmitter.onNext(fetchUserResponse);
                                    observableEmitter.onComplete();
                                }
                            }
                        });
                    }
                }
            }).flatMap(new Function<FetchUserResponse, ObservableSource<User>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ObservableSource<User> apply(final FetchUserResponse fetchUserResponse) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fetchUserResponse}, this, changeQuickRedirect, false, 37256);
                    // Each FetchUserResponse gets its own inner observable that issues the
                    // user-list request and emits at most one User.
                    return proxy.isSupported ? (ObservableSource) proxy.result : PublishSubject.create(new ObservableOnSubscribe<User>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void subscribe(final ObservableEmitter<User> observableEmitter) throws Exception {
                            if (!PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 37257).isSupported) {
                                final FetchUserListRequest storableFetchUserListRequest = new StoppableFetchUserListRequest(sessionKey);
                                storableFetchUserListRequest.request(new BaseRequestCallback<FetchUserListResponse>() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onError(ErrorResult errorResult) {
                                        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37258).isSupported) {
                                            LogUpload.e(LoginAccountService.TAG, "fetchLoginUser failed: " + ErrorUtil.parse(errorResult, storableFetchUserListRequest), null);
                                            // As with the first request, a list failure goes
                                            // straight to callback and the inner stream completes
                                            // empty, so the Observer reports nothing further.
                                            callback.onError(ErrorUtil.convert(errorResult));
                                            observableEmitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(FetchUserListResponse fetchUserListResponse) {
                                        UserModel um;
                                        if (!PatchProxy.proxy(new Object[]{fetchUserListResponse}, this, changeQuickRedirect, false, 37259).isSupported) {
                                            List<UserModel> users = FetchUserListResponseHelper.getUsers(fetchUserListResponse);
                                            // A match is only attempted when the list is non-empty
                                            // and the first response says the session is logged in
                                            // with a user. Any other case falls through to the log
                                            // and onError below.
                                            if (users != null && !users.isEmpty() && fetchUserResponse != null && fetchUserResponse.isLogged() && fetchUserResponse.getUser() != null) {
                                                String userId = fetchUserResponse.getUser().getId();
                                                // Linear search by user id; the first equal entry
                                                // wins, and um stays null when the loop runs out.
                                                Iterator<UserModel> it = users.iterator();
                                                while (true) {
                                                    if (!it.hasNext()) {
                                                        um = null;
                                                        break;
                                                    } else if (userId.equals((um = it.next()).getUserId())) {
                                                        break;
                                                    }
                                                }
                                                if (um == null) {
                                                    LogUpload.e(LoginAccountService.TAG, "fetchLoginUser failed: um is null. request id: " + storableFetchUserListRequest.getHeaders().get("X-Request-ID"), null);
                                                    // The error ends at the Observer's onError, which
                                                    // reports code -1 to callback. The return keeps the
                                                    // User-building code below from running with a null
                                                    // um.
                                                    observableEmitter.onError(null);
                                                    observableEmitter.onComplete();
                                                    return;
                                                }
                                                // The tenant fields are not copied by
                                                // userModelToUser, so they are filled in here from
                                                // the response's tenant map.
                                                User user = LoginAccountService.this.userModelToUser(um);
                                                // The tenant is looked up by the user's tenant id.
                                                // When none is found, only the response's default
                                                // tenant code is set, and the tenant name and icon
                                                // stay unset.
                                                TenantModel tenantModel = (TenantModel) fetchUserListResponse.getTenants().get(um.getTenantId());
                                                if (tenantModel != null) {
                                                    user.setTenantName(tenantModel.getName());
                                                    user.setTenantIconUrl(tenantModel.getIconUrl());
                                                    user.setTenantCode(tenantModel.getTenantCode());
                                                } else {
                                                    user.setTenantCode(fetchUserListResponse.getDefault_tenant_code());
                                                }
                                                observableEmitter.onNext(user);
                                                observableEmitter.onComplete();
                                                return;
                                            }
                                            LogUpload.e(LoginAccountService.TAG, "fetchLoginUser failed: request id=" + storableFetchUserListRequest.getHeaders().get("X-Request-ID"), null);
                                            observableEmitter.onError(null);
                                            observableEmitter.onComplete();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(User user) {
                    if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 37254).isSupported) {
                        callback.onLoginUser(user);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 37255).isSupported) {
                        // A null throwable gives an empty message. The text is appended with no
                        // separator, so a message "x" becomes "fetchLoginUser errorx".
                        String message = throwable == null ? "" : throwable.getMessage();
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-1, "fetchLoginUser error" + message));
                    }
                }
            });
        }
    }

    /**
     * Outcomes of signin. router picks onAllUserFrozen, onActiveUser or a login that ends in
     * onSuccess or onError, and fetchUserList also calls onError when the list request fails.
     */
    public interface ILoginAccountCallback {
        void onActiveUser(UserModel userModel);

        void onAllUserFrozen(RegisterUsers registerUsers);

        void onError(com.ss.lark.signinsdk.base.callback.ErrorResult errorResult);

        void onSelectUser(SelectTenantTransferData selectTenantTransferData);

        void onSuccess(UserAccount userAccount);
    }

    /**
     * Fetches the session's user list and hands a successful response to router. A failure is
     * logged with the request and converted before it reaches the callback; iLoginAccountCallback
     * must be non-null.
     */
    private void fetchUserList(final String session, final ILoginAccountCallback iLoginAccountCallback) {
        if (!PatchProxy.proxy(new Object[]{session, iLoginAccountCallback}, this, changeQuickRedirect, false, 37238).isSupported) {
            final FetchUserListRequest storableFetchUserListRequest = new StoppableFetchUserListRequest(session);
            storableFetchUserListRequest.request(new BaseRequestCallback<FetchUserListResponse>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(FetchUserListResponse fetchUserListResponse) {
                    if (!PatchProxy.proxy(new Object[]{fetchUserListResponse}, this, changeQuickRedirect, false, 37264).isSupported) {
                        LoginAccountService.this.router(fetchUserListResponse, session, iLoginAccountCallback);
                    }
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37263).isSupported) {
                        LogUpload.e(LoginAccountService.TAG, "fetchUserList failed: " + ErrorUtil.parse(errorResult, storableFetchUserListRequest), null);
                        iLoginAccountCallback.onError(ErrorUtil.convert(errorResult));
                    }
                }
            });
        }
    }

    /**
     * Routes on the first unfrozen user from FetchUserListResponseHelper. None means every user is
     * frozen, and the converted user list is passed on. An inactive user whose tenant id is "0"
     * goes back to the caller through onActiveUser. Anything else is logged in. For example, an
     * active user with tenant id "t1" is logged in, and so is an inactive user with tenant id
     * "t1".
     */
    public void router(FetchUserListResponse fetchUserListResponse, String session, ILoginAccountCallback iLoginAccountCallback) {
        if (!PatchProxy.proxy(new Object[]{fetchUserListResponse, session, iLoginAccountCallback}, this, changeQuickRedirect, false, 37239).isSupported) {
            UserModel firstUnfrozenUser = FetchUserListResponseHelper.getFirstUnfrozenUser(fetchUserListResponse);
            RegisterUsers registerUsers = convertToRegisterUsers(fetchUserListResponse);
            if (firstUnfrozenUser == null) {
                iLoginAccountCallback.onAllUserFrozen(registerUsers);
            } else if (!firstUnfrozenUser.isActive() && "0".equals(firstUnfrozenUser.getTenantId())) {
                iLoginAccountCallback.onActiveUser(firstUnfrozenUser);
            } else {
                // The already fetched response is reused, so no second list request is made, and
                // the result is forwarded unchanged to the signin callback.
                login(fetchUserListResponse, session, firstUnfrozenUser.getUserId(), new IGetDataCallback<UserAccount>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(UserAccount userAccount) {
                        if (!PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 37265).isSupported) {
                            iLoginAccountCallback.onSuccess(userAccount);
                        }
                    }

                    @Override
                    public void onError(com.ss.lark.signinsdk.base.callback.ErrorResult errorResult) {
                        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37266).isSupported) {
                            iLoginAccountCallback.onError(errorResult);
                        }
                    }
                });
            }
        }
    }

    /**
     * Adapts a list response to the main login. A null response gives null users, a null current
     * env and an empty service-data map rather than failing here.
     */
    public void login(FetchUserListResponse fetchUserListResponse, String session, String selectedUserId, IGetDataCallback<UserAccount> iGetDataCallback) {
        if (!PatchProxy.proxy(new Object[]{fetchUserListResponse, session, selectedUserId, iGetDataCallback}, this, changeQuickRedirect, false, 37240).isSupported) {
            login(convertToRegisterUsers(fetchUserListResponse), session, selectedUserId, fetchUserListResponse != null ? fetchUserListResponse.getCurrentEnv() : null, fetchUserListResponse != null ? fetchUserListResponse.getEnvServiceData() : new HashMap(), iGetDataCallback);
        }
    }

    /**
     * Login when only a session is at hand: fetches a fresh user list for it, then continues
     * through the response-based overload. A list failure is logged and reported to
     * iGetDataCallback, which must be non-null.
     */
    public void login(final String session, final String selectedUserId, final IGetDataCallback<UserAccount> iGetDataCallback) {
        if (!PatchProxy.proxy(new Object[]{session, selectedUserId, iGetDataCallback}, this, changeQuickRedirect, false, 37241).isSupported) {
            final FetchUserListRequest storableFetchUserListRequest = new StoppableFetchUserListRequest(session);
            storableFetchUserListRequest.request(new BaseRequestCallback<FetchUserListResponse>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(FetchUserListResponse fetchUserListResponse) {
                    if (!PatchProxy.proxy(new Object[]{fetchUserListResponse}, this, changeQuickRedirect, false, 37268).isSupported) {
                        LoginAccountService.this.login(fetchUserListResponse, session, selectedUserId, iGetDataCallback);
                    }
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37267).isSupported) {
                        LogUpload.e(LoginAccountService.TAG, "fetchUserList failed: " + ErrorUtil.parse(errorResult, storableFetchUserListRequest), null);
                        iGetDataCallback.onError(ErrorUtil.convert(errorResult));
                    }
                }
            });
        }
    }

    /**
     * Main login step. It first resets EnvUtils to the response's service data and current env. It
     * then looks up the selected user's env and treats the login as a redirect only when that env
     * is non-empty and differs from currentEnv. For example, currentEnv "a" with userEnv "b" is a
     * redirect, while an empty userEnv is not. The actual request waits for an async device id.
     */
    public void login(final RegisterUsers registerUsers, final String session, final String selectedUserId, final String currentEnv, final Map<String, LoginResponse.LoginServiceDataBean> unitServiceData, final IGetDataCallback<UserAccount> iGetDataCallback) {
        if (!PatchProxy.proxy(new Object[]{registerUsers, session, selectedUserId, currentEnv, unitServiceData, iGetDataCallback}, this, changeQuickRedirect, false, 37242).isSupported) {
            final Context context = SigninManager.getInstance().getContext();
            // These run on every call, before any redirect switch, so the host env always starts
            // from the list response's current env.
            EnvUtils.setLoginServiceData(unitServiceData);
            EnvUtils.setHostEnv(currentEnv);
            final String userEnv = getUserEnv(registerUsers, selectedUserId);
            boolean isRedirect = false;
            // TextUtils.equals treats two nulls as equal and a null against a value as different;
            // the isEmpty check keeps a null or empty userEnv from counting as a redirect.
            if (!TextUtils.isEmpty(userEnv) && !TextUtils.equals(currentEnv, userEnv)) {
                isRedirect = true;
            }
            if (!isRedirect) {
                LogUpload.i(TAG, "login user: is not a redirect user" + userEnv, null);
            } else {
                LogUpload.i(TAG, "login user: is a redirect user env=" + userEnv, null);
                // Switches the env to the user's env before the device id is requested and the
                // choose-user request is sent.
                EnvUtils.tryUpdateEnv(context, userEnv);
                Log.metric(LoginTypeV2Domain.REDIRECT_USER_ENV).send();
            }
            // A redirected user switches the env back on failure and applies the user's env on success
            final IGetDataCallback<UserAccount> loginCallback = isRedirect ? new IGetDataCallback<UserAccount>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(UserAccount userAccount) {
                    if (!PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 37269).isSupported) {
                        // On success the host env is pinned to userEnv together with that env's
                        // entry from unitServiceData. The original callback is told only after
                        // that.
                        EnvUtils.setHostEnv(userEnv, (LoginResponse.LoginServiceDataBean) unitServiceData.get(userEnv));
                        if (iGetDataCallback != null) {
                            iGetDataCallback.onSuccess(userAccount);
                        }
                    }
                }

                @Override
                public void onError(com.ss.lark.signinsdk.base.callback.ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37270).isSupported) {
                        // On failure the env switched by tryUpdateEnv is restored before the error
                        // is passed on, and a metric records the restore.
                        EnvUtils.recoverEnv(context);
                        Log.metric(LoginTypeV2Domain.REDIRECT_USER_ENV).message("recoverEnv").send();
                        if (iGetDataCallback != null) {
                            iGetDataCallback.onError(errorResult);
                        }
                    }
                }
            } : iGetDataCallback;
            IGetDeviceIdCallback iGetDeviceIdCallback = new IGetDeviceIdCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ss.lark.signinsdk.IGetDeviceIdCallback
                public void onSuccess(String deviceId) {
                    if (!PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 37271).isSupported) {
                        LogUpload.i(LoginAccountService.TAG, "login with getDeviceId deviceId=" + deviceId, null);
                        // Continues into the private overload, which sends the choose-user
                        // request; loginCallback carries the redirect handling through to its
                        // result.
                        LoginAccountService.this.login(registerUsers, session, selectedUserId, deviceId, currentEnv, loginCallback);
                    }
                }

                @Override // com.ss.lark.signinsdk.IGetDeviceIdCallback
                public void onError(String error) {
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 37272).isSupported) {
                        LogUpload.e(LoginAccountService.TAG, "login failed, getDeviceId error:" + error, null);
                        // Code -10 marks a device-id failure. It goes through loginCallback,
                        // so a redirected login also recovers its env when no device id can be
                        // obtained.
                        loginCallback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-10, error));
                    }
                }
            };
            // The device id comes from the sign-in config's async provider, and exactly one of the
            // two callbacks above carries the login forward or ends it.
            SigninManager.getInstance().getSignInConfig().getDeviceId(iGetDeviceIdCallback);
        }
    }

    /**
     * Finds the first non-null user whose id equals userId and returns its env. It returns null
     * when the users, the list or the id is null, or when no user matches.
     */
    private String getUserEnv(RegisterUsers registerUsers, String userId) {
        User user;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{registerUsers, userId}, this, changeQuickRedirect, false, 37243);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (registerUsers == null || registerUsers.getUserList() == null || userId == null) {
            return null;
        }
        Iterator<User> it = registerUsers.getUserList().iterator();
        while (true) {
            if (!it.hasNext()) {
                user = null;
                break;
            }
            user = it.next();
            if (user != null && TextUtils.equals(user.getUserId(), userId)) {
                break;
            }
        }
        if (user != null) {
            return user.getUserEnv();
        }
        return null;
    }

    /**
     * Sends the choose-user request for selectedUserId with the device id and current env. On
     * success it builds, stores and returns the UserAccount for that user. The user is taken from
     * registerUsers, not from the response, so the selected id must be in that list.
     */
    private void login(final RegisterUsers registerUsers, final String session, final String selectedUserId, final String deviceId, final String currentEnv, final IGetDataCallback<UserAccount> iGetDataCallback) {
        if (!PatchProxy.proxy(new Object[]{registerUsers, session, selectedUserId, deviceId, currentEnv, iGetDataCallback}, this, changeQuickRedirect, false, 37244).isSupported) {
            final ChooseLoginUserRequest chooseLoginUserRequest = new ChooseLoginUserRequest(session, false, selectedUserId, deviceId, currentEnv);
            chooseLoginUserRequest.request(new BaseRequestCallback<ChooseLoginUserResponse>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(ChooseLoginUserResponse chooseLoginUserResponse) {
                    if (!PatchProxy.proxy(new Object[]{chooseLoginUserResponse}, this, changeQuickRedirect, false, 37253).isSupported) {
                        User user = null;
                        // A null registerUsers or user list skips the search and leads to the -11
                        // error below.
                        if (!(registerUsers == null || registerUsers.getUserList() == null)) {
                            Iterator<User> it = registerUsers.getUserList().iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                User next = it.next();
                                // Compared by exact user id, and the first match wins; each
                                // entry's getUserId is dereferenced here without a null check.
                                if (next.getUserId().equals(selectedUserId)) {
                                    user = next;
                                    break;
                                }
                            }
                        }
                        if (user == null) {
                            // The X-Request-ID header of the choose-user request is logged and
                            // sent with the metric, so the server-side call can be matched.
                            LogUpload.e(LoginAccountService.TAG, "login user is null request id:" + chooseLoginUserRequest.getHeaders().get("X-Request-ID") + "; registerUsers is null: " + (registerUsers == null), null);
                            Log.metric(LoginTypeV2Domain.ENTER_APP_ERROR).requestId(chooseLoginUserRequest.getHeaders().get("X-Request-ID")).message("EnterApp Error: login user is null").send();
                            // Code -11 marks that the selected user was not found in the list,
                            // even though the server accepted the choice.
                            iGetDataCallback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-11, "user is null"));
                            return;
                        }
                        // The contact point is the account name from AccountDataHelper, and the
                        // session key, session key map and logout token come from the response.
                        UserAccount userAccount = new UserAccount(AccountDataHelper.getAccountName(), chooseLoginUserResponse.getSuiteSessionKey(), chooseLoginUserResponse.getSuiteSessionKeys());
                        userAccount.setUser(user);
                        userAccount.setContactPoint(AccountDataHelper.getAccountName());
                        userAccount.setLogoutToken(chooseLoginUserResponse.getLogoutToken());
                        // The account is set in AccountDataHelper and added to SuiteAccountManager
                        // before onSuccess runs, so when the callback fires the account is already
                        // in place there.
                        AccountDataHelper.setUserAccount(userAccount);
                        new SuiteAccountManager(SigninManager.getInstance().getContext()).addLarkAccount(userAccount);
                        Log.metric(LoginTypeV2Domain.ENTER_APP_SUCCESS).send();
                        iGetDataCallback.onSuccess(userAccount);
                    }
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37252).isSupported) {
                        LogUpload.e(LoginAccountService.TAG, "login failed: " + ErrorUtil.parse(errorResult, chooseLoginUserRequest), null);
                        // Server or network failures are logged with the request and converted;
                        // with a redirect, iGetDataCallback is the wrapper that restores the env.
                        iGetDataCallback.onError(ErrorUtil.convert(errorResult));
                    }
                }
            });
        }
    }

    /**
     * Filters out frozen users. It returns null for a null or empty input and also when every user
     * is frozen, so a non-null result always holds at least one user.
     */
    private RegisterUsers getUnfrozenUsers(RegisterUsers registerUsers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{registerUsers}, this, changeQuickRedirect, false, 37245);
        if (proxy.isSupported) {
            return (RegisterUsers) proxy.result;
        }
        List<User> userList = registerUsers == null ? null : registerUsers.getUserList();
        if (userList == null || userList.isEmpty()) {
            return null;
        }
        ArrayList unfrozenUsers = new ArrayList();
        for (User user : userList) {
            if (!user.isFrozen()) {
                unfrozenUsers.add(user);
            }
        }
        if (unfrozenUsers.size() == 0) {
            return null;
        }
        RegisterUsers unfrozenRegisterUsers = new RegisterUsers();
        unfrozenRegisterUsers.setUserList(unfrozenUsers);
        return unfrozenRegisterUsers;
    }

    /**
     * Converts the response's users into a RegisterUsers list and skips entries with an empty user
     * id. It returns null when the helper yields no users; otherwise the result may still be an
     * empty list if every id is empty.
     */
    private RegisterUsers convertToRegisterUsers(FetchUserListResponse fetchUserListResponse) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fetchUserListResponse}, this, changeQuickRedirect, false, 37246);
        if (proxy.isSupported) {
            return (RegisterUsers) proxy.result;
        }
        List<UserModel> users = FetchUserListResponseHelper.getUsers(fetchUserListResponse);
        if (users == null || users.isEmpty()) {
            return null;
        }
        ArrayList userList = new ArrayList();
        Map<String, TenantModel> tenants = fetchUserListResponse.getTenants();
        for (UserModel userModel : users) {
            if (!TextUtils.isEmpty(userModel.getUserId())) {
                User user = userModelToUser(userModel);
                // Tenant data is taken only when the map entry exists and its own tenant id equals
                // the user's tenant id. For example, a user with tenant "t1" whose map entry
                // reports tenant id "t2" gets the response's default tenant code, and no name or
                // icon.
                TenantModel tenantModel = tenants.get(userModel.getTenantId());
                if (tenantModel == null || !userModel.getTenantId().equals(tenantModel.getTenantId())) {
                    user.setTenantCode(fetchUserListResponse.getDefault_tenant_code());
                } else {
                    user.setTenantName(tenantModel.getName());
                    user.setTenantIconUrl(tenantModel.getIconUrl());
                    user.setTenantCode(tenantModel.getTenantCode());
                }
                userList.add(user);
            }
        }
        RegisterUsers registerUsers = new RegisterUsers();
        registerUsers.setUserList(userList);
        return registerUsers;
    }

    /**
     * Copies the identity, avatar, tenant id, active, frozen and env fields one to one; null in
     * gives null out. Tenant name, icon and code are left for callers to fill.
     */
    private User userModelToUser(UserModel userModel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userModel}, this, changeQuickRedirect, false, 37247);
        if (proxy.isSupported) {
            return (User) proxy.result;
        }
        if (userModel == null) {
            return null;
        }
        User user = new User();
        user.setUserId(userModel.getUserId());
        user.setUserName(userModel.getName());
        user.setUserNameEn(userModel.getEnName());
        user.setAvatarKey(userModel.getAvatarKey());
        user.setAvatarUrl(userModel.getAvatarUrl());
        user.setTenantId(userModel.getTenantId());
        user.setActive(userModel.isActive());
        user.setFrozen(userModel.isFrozen());
        user.setUserEnv(userModel.getUserEnv());
        return user;
    }
}
