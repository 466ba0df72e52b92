/*
 * Stores sign-in sessions as Android AccountManager accounts of one account type. Sessions are
 * written and read back as the "norriRenAccount" auth token, and each login account also lists the
 * packages that use it in its "appsets" user data. addLarkAccount decides whether to create a
 * verify account, a login account, or both, or only refresh their tokens. The read paths
 * (getSessions, getLoginSessions, getAccountByName) scan getAccountsByType each time and keep no
 * cache. The current user lives in AccountDataHelper, and account removal goes through
 * AccountCleaner, which gets this instance so it can read and rewrite app sets.
 */
package com.ss.lark.signinsdk.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.model.AccountModel;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.util.log.LogUpload;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps Lark accounts in the Android AccountManager under one account type. A "verify" account is
 * named by the contact point alone, and a "login" account is named contact point + "_=_=" + tenant
 * id. Both hold the session as their "norriRenAccount" auth token, and login accounts also
 * record, in "appsets", which packages use them.
 */
public class SuiteAccountManager {
    /**
     * Robust hot-patch hook: each method first calls PatchProxy.proxy, and when the result is
     * supported it returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled lazily by getAccountManager; read it through that method, never directly.
     */
    private AccountManager mAccountManager;
    /**
     * Built in the constructor with this manager, so the cleaner can call back into
     * getAppSetsArray and updateAppSet.
     */
    private AccountCleaner mCleaner;
    private Context mContext;

    public SuiteAccountManager(Context context) {
        this.mContext = context;
        mCleaner = new AccountCleaner(mContext, this);
    }


    public Context getContext() {
        return mContext;
    }

    public AccountManager getAccountManager() {
        // The integer passed to PatchProxy identifies the method for patching and must stay unique
        // to it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35419);
        if (proxy.isSupported) {
            return (AccountManager) proxy.result;
        }
        if (mAccountManager == null) {
            mAccountManager = AccountManager.get(mContext);
        }
        return mAccountManager;
    }


    /**
     * Returns a model for every account of this type whose token is non-empty, verify and login
     * accounts alike; an empty list, never null, when there are none or the lookup failed.
     */
    public List<AccountModel> getSessions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35420);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Account[] accounts = getAccounts();
        List<AccountModel> sessions = new ArrayList();
        // getAccounts yields null when AccountManager throws, so null and empty both end here.
        if (accounts == null || accounts.length <= 0) {
            return sessions;
        }
        getAccountManager();
        int length = accounts.length;
        int i = 0;
        while (i < length) {
            AccountModel accountModel = getSession(accounts[i]);
            if (accountModel != null) {
                sessions.add(accountModel);
            }
            i++;
        }
        return sessions;
    }

    /**
     * Same scan as getSessions, but only names containing the "_=_=" separator count, so verify
     * accounts named by contact point alone are skipped.
     */
    public List<AccountModel> getLoginSessions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35421);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Account[] accounts = getAccounts();
        List<AccountModel> sessions = new ArrayList();
        if (accounts == null || accounts.length <= 0) {
            return sessions;
        }
        int length = accounts.length;
        int i = 0;
        while (i < length) {
            Account account = accounts[i];
            String accountName = account.name;
            AccountModel accountModel;
            if (!TextUtils.isEmpty(accountName) && accountName.contains("_=_=")) {
                accountModel = getSession(account);
                if (accountModel != null) {
                    sessions.add(accountModel);
                }
            }
            i++;
        }
        return sessions;
    }

    /**
     * Resolves the name with an exact match, then reads its token; an empty or unknown name gives
     * null.
     */
    public AccountModel getSession(String accountName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accountName}, this, changeQuickRedirect, false, 35422);
        if (proxy.isSupported) {
            return (AccountModel) proxy.result;
        }
        return getSession(getAccountByName(accountName));
    }

    public AccountModel getSession(Account account) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 35423);
        if (proxy.isSupported) {
            return (AccountModel) proxy.result;
        }
        if (account == null) {
            return null;
        }
        // The last four arguments are an options bundle, notifyAuthFailure false, callback and
        // handler; with no callback the token is read through the blocking future below.
        AccountManagerFuture<Bundle> authToken = getAccountManager().getAuthToken(account, "norriRenAccount", null, false, null, null);
        try {
            // getResult blocks until AccountManager answers, so callers run this off the main
            // thread, as sessionsExpired does on the io scheduler. Any failure, including a
            // missing token, yields null.
            String string = authToken.getResult().getString("authtoken");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            AccountModel accountModel = new AccountModel(string);
            accountModel.setAccount(account);
            return accountModel;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public Account[] getAccounts() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35424);
        if (proxy.isSupported) {
            return (Account[]) proxy.result;
        }
        AccountManager accountManager = getAccountManager();
        try {
            // The account type comes from AccountConstants for this context; a failure is logged
            // and turned into null rather than thrown.
            return accountManager.getAccountsByType(AccountConstants.getAccountType(this.mContext));
        } catch (Exception e) {
            LogUpload.e("SigninSDK", "SuiteAccountManager getAccounts exception:" + e.getMessage(), null);
            return null;
        }
    }

    /**
     * With contact "a@b" and tenant "7": no "a@b" account adds both "a@b" and "a@b_=_=7"; "a@b"
     * present but "a@b_=_=7" absent adds only the login account; both present refreshes both
     * tokens and the app set. Returns true on every path.
     */
    public boolean addLarkAccount(UserAccount userAccount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 35425);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        User user = userAccount.getUser();
        // A user account without a User has no tenant id, so only the verify account can be made.
        if (user == null) {
            addVerifyAccount(userAccount);
            LogUpload.i("SigninSDK", "SuiteAccountManager addLarkAccount add verify account", null);
        } else {
            Account verifyAccount = getAccountByName(userAccount.getContactPoint());
            if (verifyAccount == null) {
                addVerifyAccount(userAccount);
                addLoginAccount(userAccount);
                LogUpload.i("SigninSDK", "SuiteAccountManager addLarkAccount add new account", user.getUserId());
            } else {
                Account loginAccount = getAccountByName(userAccount.getContactPoint() + "_=_=" + user.getTenantId());
                if (loginAccount == null) {
                    addLoginAccount(userAccount);
                    LogUpload.i("SigninSDK", "SuiteAccountManager addLarkAccount add new account2", user.getUserId());
                } else {
                    // Both accounts get the same session, so a later sessionsExpired for it
                    // matches and removes both.
                    updateAccountTokenAndAppInfo(verifyAccount, loginAccount, userAccount.getSession(), user.getTenantId());
                    LogUpload.i("SigninSDK", "SuiteAccountManager addLarkAccount verify account", user.getUserId());
                }
            }
        }
        return true;
    }

    /**
     * Runs on the io scheduler and returns at once. Each expired session is compared with the
     * token of every stored account, and each match is removed through AccountCleaner.
     */
    public void sessionsExpired(final List<String> sessions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sessions}, this, changeQuickRedirect, false, 35426);
        if (proxy.isSupported) {
            return;
        }
        LogUpload.i("SigninSDK", "sessionsExpired", null);
        // Null or empty input skips the account scan and the background work.
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        final AccountManager accountManager = getAccountManager();
        Observable.create(new ObservableOnSubscribe<List<AccountModel>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void subscribe(ObservableEmitter<List<AccountModel>> observableEmitter) {
                if (PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 35443).isSupported) {
                    return;
                }
                // getSessions blocks on token futures, which is why this runs inside subscribe on
                // an io thread.
                List<AccountModel> accountModels = SuiteAccountManager.this.getSessions();
                if (accountModels == null || accountModels.isEmpty()) {
                    observableEmitter.onComplete();
                    return;
                }
                for (String expiredSession : sessions) {
                    for (AccountModel accountModel : accountModels) {
                        // Matching is by exact string equality of session and token; accounts
                        // without an attached Account are ignored.
                        if (expiredSession.equals(accountModel.getSession()) && accountModel.getAccount() != null) {
                            LogUpload.i("SigninSDK", "sessionsExpired removed account removed:" + AccountCleaner.removeAccount(accountManager, accountModel.getAccount()), null);
                        }
                    }
                }
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AccountModel>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void accept(List<AccountModel> list) throws Exception {
            }
        });
    }

    public Account getAccountByName(String accountName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accountName}, this, changeQuickRedirect, false, 35427);
        if (proxy.isSupported) {
            return (Account) proxy.result;
        }
        // Empty names are rejected first, so neither null nor "" can match an account.
        if (TextUtils.isEmpty(accountName)) {
            return null;
        }
        Account[] accounts = getAccounts();
        if (accounts == null || accounts.length <= 0) {
            return null;
        }
        int length = accounts.length;
        for (int i = 0; i < length; i++) {
            Account account = accounts[i];
            // Exact, case-sensitive match; the first account with that name wins.
            if (accountName.equals(account.name)) {
                return account;
            }
        }
        return null;
    }

    public UserAccount getUserAccount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35428);
        if (proxy.isSupported) {
            return (UserAccount) proxy.result;
        }
        return AccountDataHelper.getUserModel();
    }

    public UserAccount logout(UserAccount userAccount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 35429);
        if (proxy.isSupported) {
            return (UserAccount) proxy.result;
        }
        return clearAccount(userAccount);
    }

    /**
     * Swaps the stored user for the new one, removes the previous user's accounts through the
     * cleaner, then adds the login account for the new one. Returns the previous user, which may
     * be null. The new account needs a non-null User, since addLoginAccount reads its tenant id.
     */
    public UserAccount updateAccount(UserAccount userAccount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 35430);
        if (proxy.isSupported) {
            return (UserAccount) proxy.result;
        }
        UserAccount userModel = AccountDataHelper.getUserModel();
        AccountDataHelper.setUserAccount(userAccount);
        this.mCleaner.removeAccount(userModel);
        addLoginAccount(userAccount);
        return userModel;
    }

    /**
     * The current user in AccountDataHelper is cleared only when its session equals the given one;
     * TextUtils.equals also treats two null sessions as equal. The given account's accounts are
     * removed either way, and the same object is returned.
     */
    public UserAccount clearAccount(UserAccount userAccount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 35431);
        if (proxy.isSupported) {
            return (UserAccount) proxy.result;
        }
        Log.i("SigninSDK", "clearAccount");
        UserAccount userModel = AccountDataHelper.getUserModel();
        // Example: stored session "s1", argument session "s1" clears the current user; argument
        // "s2" leaves it and only removes accounts.
        if (!(userAccount == null || userModel == null || !TextUtils.equals(userAccount.getSession(), userModel.getSession()))) {
            Log.i("SigninSDK", "clearAccount clear current user");
            AccountDataHelper.clearCurrentUser();
        }
        this.mCleaner.removeAccount(userAccount);
        return userAccount;
    }

    /**
     * Cleanup runs on an io thread and the caller does not wait; clearSelf is passed through
     * unchanged to the cleaner.
     */
    public void clearUninstallApps(final boolean clearSelf) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch arguments.
        if (PatchProxy.proxy(new Object[]{new Byte(clearSelf ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35432).isSupported) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void subscribe(ObservableEmitter<Object> observableEmitter) {
                if (PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 35444).isSupported) {
                    return;
                }
                SuiteAccountManager.this.mCleaner.clearAllUninstalledApps(SuiteAccountManager.this.mContext, clearSelf);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void recoverUserData(UserAccount userAccount) {
        if (PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 35433).isSupported) {
            return;
        }
        // Both contact point and session must be non-empty, since they form the account name and
        // the token.
        if (userAccount == null || TextUtils.isEmpty(userAccount.getContactPoint()) || TextUtils.isEmpty(userAccount.getSession())) {
            LogUpload.i("SigninSDK", "SuiteAccountManager recoverUserData empty", null);
        } else {
            addLarkAccount(userAccount);
        }
    }

    /**
     * Builds the same login-account name that addLoginAccount and addLarkAccount build inline,
     * e.g. ("a@b", "7") gives "a@b_=_=7".
     */
    public static String getAccountName(String contactPoint, String tenantId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contactPoint, tenantId}, null, changeQuickRedirect, true, 35434);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return contactPoint + "_=_=" + tenantId;
    }

    private Account addVerifyAccount(UserAccount userAccount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 35435);
        if (proxy.isSupported) {
            return (Account) proxy.result;
        }
        // The verify account is named by the contact point alone.
        return addAccount(userAccount.getContactPoint(), userAccount.getSession());
    }

    private Account addLoginAccount(UserAccount userAccount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 35436);
        if (proxy.isSupported) {
            return (Account) proxy.result;
        }
        User user = userAccount.getUser();
        // Reads user.getTenantId(), so the UserAccount must carry a User.
        Account account = addAccount(userAccount.getContactPoint() + "_=_=" + user.getTenantId(), userAccount.getSession());
        addAppInfo(account);
        return account;
    }

    /**
     * The returned Account is built from the name and type even when adding or setting the token
     * fails; the failure is only logged.
     */
    private Account addAccount(String accountName, String session) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accountName, session}, this, changeQuickRedirect, false, 35437);
        if (proxy.isSupported) {
            return (Account) proxy.result;
        }
        Account account = new Account(accountName, AccountConstants.getAccountType(this.mContext));
        AccountManager accountManager = getAccountManager();
        boolean added = false;
        try {
            // addAccountExplicitly returns false when an account with this name and type exists,
            // yet the token is still set, so re-adding overwrites the stored session.
            added = accountManager.addAccountExplicitly(account, "", null);
            accountManager.setAuthToken(account, "norriRenAccount", session);
        } catch (Exception e) {
            LogUpload.e("SigninSDK", e.getMessage(), null);
        }
        LogUpload.i("SigninSDK", "addAccount success:" + added, null);
        return account;
    }

    private void updateAccountTokenAndAppInfo(Account verifyAccount, Account loginAccount, String session, String tenantId) {
        if (PatchProxy.proxy(new Object[]{verifyAccount, loginAccount, session, tenantId}, this, changeQuickRedirect, false, 35438).isSupported) {
            return;
        }
        AccountManager accountManager = getAccountManager();
        try {
            accountManager.setAuthToken(verifyAccount, "norriRenAccount", session);
            accountManager.setAuthToken(loginAccount, "norriRenAccount", session);
        } catch (Exception e) {
            LogUpload.e("SigninSDK", "SuiteAccountManager updateAccountTokenAndAppInfo", e, null);
        }
        // Runs even if setting the tokens failed, so the package is still recorded.
        addAppInfo(loginAccount);
    }

    /**
     * Appends this app's package name to the account's "appsets" JSON array unless it is already
     * there. Example: ["com.a"] with package "com.b" becomes ["com.a","com.b"]; missing data
     * becomes ["com.b"].
     */
    private Account addAppInfo(Account account) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 35439);
        if (proxy.isSupported) {
            return (Account) proxy.result;
        }
        String packageName = SigninManager.getInstance().getContext().getPackageName();
        String appSetsJson = "";
        String userId = AccountDataHelper.getUser().getUserId();
        try {
            appSetsJson = getAccountManager().getUserData(account, "appsets");
        } catch (Exception e) {
            LogUpload.e("SigninSDK", e.getMessage(), userId);
        }
        LogUpload.i("SigninSDK", "addAppInfo app", userId);
        // contains compares ignoring case, so a package already listed in another case is not
        // added again.
        if (contains(appSetsJson, packageName) == -1) {
            try {
                if (TextUtils.isEmpty(appSetsJson)) {
                    appSetsJson = "[]";
                }
                JSONArray appSets = JSONArray.parseArray(appSetsJson);
                appSets.add(packageName);
                String updatedAppSetsJson = appSets.toString();
                AccountManager accountManager = getAccountManager();
                accountManager.setUserData(account, "appsets", updatedAppSetsJson);
                LogUpload.i("SigninSDK", "addAppInfo setUserData account apps", userId);
            } catch (Exception e) {
                LogUpload.e("SigninSDK", "SuiteAccountManager addAppInfo", e, userId);
            }
        }
        LogUpload.i("SigninSDK", "addAppInfo all apps", userId);
        return account;
    }

    /**
     * Returns the index of value in the JSON array arrayJson, or -1 for empty input, no match, or
     * malformed JSON.
     */
    private static int contains(String arrayJson, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayJson, value}, null, changeQuickRedirect, true, 35440);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Empty JSON or an empty value is treated as not found.
        if (TextUtils.isEmpty(arrayJson) || TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            JSONArray array = JSONArray.parseArray(arrayJson);
            for (int i = 0; i < array.size(); i++) {
                if (value.equalsIgnoreCase(array.getString(i))) {
                    return i;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * No stored data gives an empty array; an AccountManager or parse failure gives null, so
     * callers must check.
     */
    JSONArray getAppSetsArray(Account account) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 35441);
        if (proxy.isSupported) {
            return (JSONArray) proxy.result;
        }
        String appSetsJson = null;
        try {
            appSetsJson = getAccountManager().getUserData(account, "appsets");
            return JSONArray.parseArray(TextUtils.isEmpty(appSetsJson) ? "[]" : appSetsJson);
        } catch (Exception e) {
            LogUpload.e("SigninSDK", "SuiteAccountManager getAppSetsArray", e, null);
            return null;
        }
    }

    /**
     * A null array writes "[]", which clears the app list rather than removing the key.
     */
    void updateAppSet(Account account, JSONArray appSets) {
        String appSetsJson = "[]";
        if (PatchProxy.proxy(new Object[]{account, appSets}, this, changeQuickRedirect, false, 35442).isSupported) {
            return;
        }
        if (appSets != null) {
            appSetsJson = appSets.toString();
        }
        try {
            getAccountManager().setUserData(account, "appsets", appSetsJson);
        } catch (Exception e) {
            LogUpload.e("SigninSDK", "SuiteAccountManager updateAppSet", e, null);
        }
    }
}
