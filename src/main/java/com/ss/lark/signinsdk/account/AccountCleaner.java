/*
 * Removes stale entries from Android accounts whose "appsets" user data is a JSON array of package
 * names. clearAllUninstalledApps runs on RxJava's io scheduler: it reads every account, builds one
 * map of installed packages, and passes each account to clearAccountApps. That method strips
 * packages that are no longer installed, and optionally the caller's own package, then writes the
 * trimmed array back. Once an account's array is empty it deletes that account and also its base
 * account, which is named by the part of the name before the separator. removeAccount(UserAccount)
 * performs the same trim-then-delete for a single signed-out user. Each method first asks
 * PatchProxy, and when the result is supported it returns that result instead of running its own
 * body.
 */
package com.ss.lark.signinsdk.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.util.log.LogUpload;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountCleaner {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private SuiteAccountManager mManager;
    /**
     * Cached id of the current user, used only to tag log lines. It is filled lazily by getUserId;
     * while no user exists it stays null and is looked up again on the next call.
     */
    private String mUser;

    public AccountCleaner(Context context, SuiteAccountManager manager) {
        this.mContext = context;
        this.mManager = manager;
    }

    public void clearAllUninstalledApps(final Context context, final boolean clearSelf) {
        // The boolean is passed to the patch check as a byte, 1 for true and 0 for false.
        if (!PatchProxy.proxy(new Object[]{context, new Byte(clearSelf ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 35366).isSupported) {
            // The observable emits nothing; it exists only so the body runs off the calling
            // thread, and the method returns before any account is touched.
            Observable.create(new ObservableOnSubscribe<Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // io.reactivex.ObservableOnSubscribe
                public void subscribe(ObservableEmitter<Object> observableEmitter) throws Exception {
                    if (PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 35379).isSupported) {
                        return;
                    }
                    Account[] accounts = AccountCleaner.this.mManager.getAccounts();
                    LogUpload.i(AccountConstants.TAG, "clearAllUninstalledApps clearSelf:" + clearSelf, getUserId());
                    if (accounts == null || accounts.length <= 0) {
                        LogUpload.i(AccountConstants.TAG, "clearAllUninstalledApps accounts is empty", getUserId());
                        return;
                    }
                    LogUpload.i(AccountConstants.TAG, "clearAllUninstalledApps accounts size:" + accounts.length, getUserId());
                    // The installed-package map is built once and shared by every account in the
                    // loop rather than queried per account.
                    Map installedApps = AccountCleaner.this.getInstalledApps(context);
                    for (Account account : accounts) {
                        AccountCleaner.this.clearAccountApps(context, account, installedApps, clearSelf);
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    private String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35367);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.mUser == null) {
            User user = AccountDataHelper.getUser();
            this.mUser = user != null ? user.getUserId() : null;
        }
        return this.mUser;
    }

    /**
     * Returns the package names removed from this account. It returns an empty list when the
     * stored appsets cannot be read or parsed, and null when the account is null or when the whole
     * account was deleted instead.
     */
    private List<String> clearAccountApps(Context context, Account account, Map<String, PackageInfo> installedApps, boolean clearSelf) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, account, installedApps, new Byte(clearSelf ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 35368);
        if (result.isSupported) {
            return (List) result.result;
        }
        LogUpload.i(AccountConstants.TAG, "clearAccountApps account start", getUserId());
        if (account == null) {
            LogUpload.i(AccountConstants.TAG, "clearAccountApps account is empty", getUserId());
            return null;
        }
        AccountManager accountManager = this.mManager.getAccountManager();
        // Missing or empty user data is treated as an empty JSON array, so such an account falls
        // into the empty-set cases below instead of failing to parse.
        String appSetsJson = "[]";
        JSONArray appSets;
        try {
            String userData = accountManager.getUserData(account, AccountConstants.KEY_APPSETS);
            if (!TextUtils.isEmpty(userData)) {
                appSetsJson = userData;
            }
            appSets = JSONArray.parseArray(appSetsJson);
        } catch (Exception e) {
            e.printStackTrace();
            LogUpload.e(AccountConstants.TAG, "clearAccountApps failed", getUserId());
            return new ArrayList();
        }
        LogUpload.i(AccountConstants.TAG, "clearAccountApps account apps size:" + (appSets != null ? appSets.size() : 0), getUserId());
        String[] nameParts = account.name.split(AccountConstants.CP_TENANT_SEPERATOR);
        // The name is split on the separator to tell tenant accounts from others. Example:
        // "a_=_=t" with appsets "[]" has two parts and an empty set, so the account itself is
        // removed. "a" with "[]" has one part, goes through the pruning branch, and returns an
        // empty list.
        if ((appSets != null && appSets.size() > 0) || (nameParts != null && nameParts.length != 2)) {
            // clearUninstalledApps trims appSets in place, so clearApps below works on the already
            // pruned array.
            List<String> removedApps = clearUninstalledApps(accountManager, account, appSets, installedApps);
            if (clearSelf) {
                String packageName = context.getPackageName();
                ArrayList ownPackage = new ArrayList();
                ownPackage.add(packageName);
                // When clearSelf is set, the caller's own package is dropped too. If that leaves
                // the array empty, clearApps deletes the account.
                removedApps.addAll(clearApps(accountManager, account, appSets, ownPackage));
            }
            return removedApps;
        }
        LogUpload.e(AccountConstants.TAG, "clearAccountApps removed:" + removeAccount(accountManager, account), getUserId());
        return null;
    }

    /**
     * Works in two passes: it first records the indices of entries missing from installedApps,
     * then removes them. An entry whose read throws JSONException is skipped and stays in the
     * array. User data is written back only when something was removed.
     */
    private List<String> clearUninstalledApps(AccountManager accountManager, Account account, JSONArray appSets, Map<String, PackageInfo> installedApps) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountManager, account, appSets, installedApps}, this, changeQuickRedirect, false, 35369);
        if (result.isSupported) {
            return (List) result.result;
        }
        int size = appSets == null ? 0 : appSets.size();
        ArrayList uninstalledIndices = new ArrayList();
        for (int i = 0; i < size; i++) {
            try {
                if (!installedApps.containsKey(appSets.getString(i))) {
                    uninstalledIndices.add(Integer.valueOf(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayList removedApps = new ArrayList();
        if (!uninstalledIndices.isEmpty()) {
            // Indices were collected in ascending order, so removing from the end keeps the rest valid.
            for (int index = uninstalledIndices.size() - 1; index >= 0; index--) {
                // Example: for ["a","b","c"] with b and c uninstalled, indices [1,2] are removed
                // as 2 and then 1. That leaves ["a"] and returns ["c","b"], in reverse order.
                String removed = (String) appSets.remove(((Integer) uninstalledIndices.get(index)).intValue());
                if (!TextUtils.isEmpty(removed)) {
                    removedApps.add(removed);
                }
            }
            try {
                accountManager.setUserData(account, AccountConstants.KEY_APPSETS, appSets.toString());
            } catch (Exception e) {
                // If persisting fails, the removed names are still returned, but neither the
                // account nor the base account is deleted.
                LogUpload.e(AccountConstants.TAG, "AccountCleaner clearUninstalledApps", e, getUserId());
                return removedApps;
            }
            if (appSets == null || appSets.size() <= 0) {
                LogUpload.i(AccountConstants.TAG, "clearUninstalledApps internal removed:" + removeAccount(accountManager, account) + ",which was account", getUserId());
                String[] nameParts = account.name.split(AccountConstants.CP_TENANT_SEPERATOR);
                if (nameParts != null && nameParts.length == 2) {
                    // The base account is rebuilt from the first part of the name plus the
                    // configured account type, not looked up by name as removeBaseAccount does.
                    LogUpload.i(AccountConstants.TAG, "clearUninstalledApps internal removed:" + removeAccount(accountManager, new Account(nameParts[0], AccountConstants.getAccountType(this.mContext))) + ",which was baseaccount", getUserId());
                }
            }
        }
        return removedApps;
    }

    /**
     * For each requested package it removes only the first exact, case-sensitive match in appSets.
     * Duplicate entries beyond the first therefore survive. Exceptions from writing back or from
     * deleting accounts are logged and swallowed, and the names removed so far are still returned.
     */
    private List<String> clearApps(AccountManager accountManager, Account account, JSONArray appSets, List<String> packageNames) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountManager, account, appSets, packageNames}, this, changeQuickRedirect, false, 35370);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList removedApps = new ArrayList();
        if (!(appSets == null || packageNames == null)) {
            for (String app : packageNames) {
                int size = appSets.size();
                for (int i = 0; i < size; i++) {
                    try {
                        if (app.equals(appSets.getString(i))) {
                            appSets.remove(i);
                            removedApps.add(app);
                            // The break matters: the removal shifts later elements down, while
                            // size was read before it.
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUpload.i(AccountConstants.TAG, "clearApps removedApps size:" + removedApps.size(), getUserId());
            if (!removedApps.isEmpty()) {
                try {
                    accountManager.setUserData(account, AccountConstants.KEY_APPSETS, appSets.toString());
                    if (appSets != null && appSets.size() <= 0) {
                        // The name is kept before deletion so the base account can still be
                        // derived from it afterwards.
                        String accountName = account.name;
                        boolean removed = removeAccount(accountManager, account);
                        LogUpload.i(AccountConstants.TAG, "clearApps removed:" + removed, getUserId());
                        if (removed && (appSets == null || appSets.size() == 0)) {
                            // The base account is removed only when deleting this account
                            // succeeded.
                            removeBaseAccount(accountManager, accountName);
                        }
                    }
                } catch (Exception e) {
                    LogUpload.e(AccountConstants.TAG, "AccountCleaner clearApps exception:" + e.getMessage(), getUserId());
                }
            }
        }
        return removedApps;
    }

    /**
     * Derives the base account name from the part before the separator and finds it by name.
     * Example: "user_=_=tenant" gives "user". It returns false for a null name, for a name that
     * does not split into exactly two parts, or when no such account exists. "user_=_=" counts as
     * one part, because String.split drops trailing empty strings.
     */
    public boolean removeBaseAccount(AccountManager accountManager, String accountName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountManager, accountName}, this, changeQuickRedirect, false, 35371);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (accountName == null) {
            return false;
        } else {
            LogUpload.i(AccountConstants.TAG, "AccountTask removeBaseAccount account", getUserId());
            String[] nameParts = accountName.split(AccountConstants.CP_TENANT_SEPERATOR);
            if (nameParts == null || nameParts.length != 2) {
                return false;
            }
            Account baseAccount = this.mManager.getAccountByName(nameParts[0]);
            if (baseAccount != null) {
                boolean removed = removeAccount(accountManager, baseAccount);
                LogUpload.i(AccountConstants.TAG, "AccountTask removeBaseAccount account removed:" + removed, getUserId());
                return removed;
            }
            LogUpload.i(AccountConstants.TAG, "AccountTask removeBaseAccount ac is empty", getUserId());
            return false;
        }
    }

    /**
     * Maps each package name to its PackageInfo. MATCH_UNINSTALLED_PACKAGES also lists packages
     * uninstalled with their data kept, so such entries are treated as installed. An empty result
     * yields an empty map, and then every listed app counts as uninstalled.
     */
    private Map<String, PackageInfo> getInstalledApps(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35372);
        if (result.isSupported) {
            return (Map) result.result;
        }
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        if (installedPackages == null || installedPackages.isEmpty()) {
            return new HashMap();
        }
        HashMap installedApps = new HashMap();
        for (PackageInfo packageInfo : installedPackages) {
            installedApps.put(packageInfo.packageName, packageInfo);
        }
        return installedApps;
    }

    /**
     * Removes the first entry that matches case-insensitively and returns its former index, or -1
     * when there is no match or the input is null or empty.
     */
    private int removeApp(JSONArray appSets, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appSets, packageName}, this, changeQuickRedirect, false, 35373);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (appSets == null || TextUtils.isEmpty(packageName)) {
            return -1;
        } else {
            for (int i = 0; i < appSets.size(); i++) {
                try {
                    if (packageName.equalsIgnoreCase(appSets.getString(i))) {
                        appSets.remove(i);
                        return i;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }
    }

    /**
     * Treats a null manager or account as already removed and returns true. On API 22 and above it
     * uses the synchronous removeAccountExplicitly and returns its result. Older versions start
     * removeAccount without a callback and report true without waiting. Any exception yields
     * false.
     */
    public static boolean removeAccount(AccountManager accountManager, Account account) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountManager, account}, null, changeQuickRedirect, true, 35374);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (accountManager == null || account == null) {
            return true;
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    return accountManager.removeAccountExplicitly(account);
                }
                accountManager.removeAccount(account, null, null);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Signs out one user. It acts only when both the contact point and the session are non-empty.
     * Without a user object, it deletes the account named by the contact point directly. With one,
     * it removes this app from the tenant account's set and deletes accounts only when no other
     * app remains listed.
     */
    public void removeAccount(UserAccount userAccount) {
        if (PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 35375).isSupported) {
            return;
        }
        LogUpload.i(AccountConstants.TAG, "AccountCleaner removeAccount", getUserId());
        if (userAccount != null && !TextUtils.isEmpty(userAccount.getContactPoint()) && !TextUtils.isEmpty(userAccount.getSession())) {
            AccountManager accountManager = this.mManager.getAccountManager();
            if (userAccount.getUser() == null) {
                LogUpload.i(AccountConstants.TAG, "AccountCleaner removeAccount getUser empty", getUserId());
                Account verifyAccount = this.mManager.getAccountByName(userAccount.getContactPoint());
                if (verifyAccount != null) {
                    boolean removed = removeAccount(accountManager, verifyAccount);
                    LogUpload.i(AccountConstants.getAccountType(this.mContext), "SuiteAccountManager removeAccount remove account success:" + removed, getUserId());
                }
            } else {
                LogUpload.i(AccountConstants.TAG, "AccountCleaner removeAccount getUser not empty", getUserId());
                // The login account name combines the contact point with the user's tenant id. If
                // no such account exists, nothing is removed.
                Account loginAccount = this.mManager.getAccountByName(SuiteAccountManager.getAccountName(userAccount.getContactPoint(), userAccount.getUser().getTenantId()));
                if (loginAccount != null) {
                    JSONArray appSetsArray = this.mManager.getAppSetsArray(loginAccount);
                    LogUpload.i(AccountConstants.TAG, "SuiteAccountManager removeAccount origin appSet size: " + (appSetsArray == null ? "0" : Integer.valueOf(appSetsArray.size())), getUserId());
                    removeApp(appSetsArray, this.mContext.getPackageName());
                    this.mManager.updateAppSet(loginAccount, appSetsArray);
                    LogUpload.i(AccountConstants.TAG, "SuiteAccountManager removeAccount removed appSet size:" + (appSetsArray == null ? "0" : Integer.valueOf(appSetsArray.size())), getUserId());
                    // A null array is treated the same as an empty one. In that case both the
                    // tenant login account and the contact-point account are deleted.
                    if (appSetsArray == null || appSetsArray.size() <= 0) {
                        if (loginAccount != null) {
                            LogUpload.i(AccountConstants.TAG, "SuiteAccountManager removeAccount remove login account success:" + removeAccount(accountManager, loginAccount), getUserId());
                        }
                        Account verifyAccount = this.mManager.getAccountByName(userAccount.getContactPoint());
                        if (verifyAccount != null) {
                            LogUpload.i(AccountConstants.TAG, "SuiteAccountManager removeAccount remove verify account success:" + removeAccount(accountManager, verifyAccount), getUserId());
                        }
                    }
                }
            }
        }
    }
}
