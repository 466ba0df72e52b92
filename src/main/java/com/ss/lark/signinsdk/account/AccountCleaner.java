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
    private String mUser;

    public AccountCleaner(Context context, SuiteAccountManager manager) {
        this.mContext = context;
        this.mManager = manager;
    }

    /**
     * Prunes the app sets of every stored account against the installed packages, and with
     * clearSelf also drops this app's own package. The work is queued through the Observable chain
     * and nothing is returned to the caller.
     */
    public void clearAllUninstalledApps(final Context context, final boolean clearSelf) {
        // When the patch proxy reports isSupported, it has already handled the call and the body
        // is skipped. The same guard opens every method here.
        if (!PatchProxy.proxy(new Object[]{context, new Byte(clearSelf ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 35366).isSupported) {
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
                    // The installed-package map is built once and shared by all accounts in the
                    // loop.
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
        // Only a non-null id is cached, so while no user is stored the lookup repeats on every
        // call.
        if (this.mUser == null) {
            User user = AccountDataHelper.getUser();
            this.mUser = user != null ? user.getUserId() : null;
        }
        return this.mUser;
    }

    /**
     * Returns the package names removed from this account's app set. Returns an empty list if the
     * stored set cannot be read, and null if the account is null or was removed outright.
     */
    private List<String> clearAccountApps(Context context, Account account, Map<String, PackageInfo> map, boolean clearSelf) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, account, map, new Byte(clearSelf ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 35368);
        if (result.isSupported) {
            return (List) result.result;
        }
        LogUpload.i(AccountConstants.TAG, "clearAccountApps account start", getUserId());
        if (account == null) {
            LogUpload.i(AccountConstants.TAG, "clearAccountApps account is empty", getUserId());
            return null;
        }
        AccountManager accountManager = this.mManager.getAccountManager();
        // A missing or empty stored value is read as an empty array, not as a parse error.
        String appSetsJson = "[]";
        JSONArray parseArray;
        try {
            String userData = accountManager.getUserData(account, AccountConstants.KEY_APPSETS);
            if (!TextUtils.isEmpty(userData)) {
                appSetsJson = userData;
            }
            parseArray = JSONArray.parseArray(appSetsJson);
        } catch (Exception e) {
            e.printStackTrace();
            LogUpload.e(AccountConstants.TAG, "clearAccountApps failed", getUserId());
            return new ArrayList();
        }
        LogUpload.i(AccountConstants.TAG, "clearAccountApps account apps size:" + (parseArray != null ? parseArray.size() : 0), getUserId());
        String[] split = account.name.split(AccountConstants.CP_TENANT_SEPERATOR);
        // A non-empty app set is pruned. So is any account whose name does not split into exactly
        // two parts, even when its set is empty. A two-part "contactPoint_=_=tenant" account with
        // an empty set is removed directly.
        if ((parseArray != null && parseArray.size() > 0) || (split != null && split.length != 2)) {
            List<String> clearUninstalledApps = clearUninstalledApps(accountManager, account, parseArray, map);
            if (clearSelf) {
                String packageName = context.getPackageName();
                ArrayList arrayList = new ArrayList();
                arrayList.add(packageName);
                // clearApps receives the same array that clearUninstalledApps already pruned in
                // place, so it sees only the remaining entries. The list it returns is appended to
                // an ArrayList.
                clearUninstalledApps.addAll(clearApps(accountManager, account, parseArray, arrayList));
            }
            return clearUninstalledApps;
        }
        LogUpload.e(AccountConstants.TAG, "clearAccountApps removed:" + removeAccount(accountManager, account), getUserId());
        return null;
    }

    /**
     * Removes every entry whose package is not a key of the installed map and writes the result
     * back. Entries that fail to read are kept.
     */
    private List<String> clearUninstalledApps(AccountManager accountManager, Account account, JSONArray jSONArray, Map<String, PackageInfo> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountManager, account, jSONArray, map}, this, changeQuickRedirect, false, 35369);
        if (result.isSupported) {
            return (List) result.result;
        }
        int size = jSONArray == null ? 0 : jSONArray.size();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < size; i++) {
            try {
                if (!map.containsKey(jSONArray.getString(i))) {
                    arrayList.add(Integer.valueOf(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayList arrayList2 = new ArrayList();
        if (!arrayList.isEmpty()) {
            // Indices were collected in ascending order, so removing from the end keeps the rest valid.
            for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                String removed = (String) jSONArray.remove(((Integer) arrayList.get(size2)).intValue());
                if (!TextUtils.isEmpty(removed)) {
                    arrayList2.add(removed);
                }
            }
            try {
                accountManager.setUserData(account, AccountConstants.KEY_APPSETS, jSONArray.toString());
            } catch (Exception e) {
                LogUpload.e(AccountConstants.TAG, "AccountCleaner clearUninstalledApps", e, getUserId());
                return arrayList2;
            }
            // An emptied set removes the tenant account and then the base account named by the
            // part before the separator. For example, "cp_=_=t1" also removes "cp".
            if (jSONArray == null || jSONArray.size() <= 0) {
                LogUpload.i(AccountConstants.TAG, "clearUninstalledApps internal removed:" + removeAccount(accountManager, account) + ",which was account", getUserId());
                String[] split = account.name.split(AccountConstants.CP_TENANT_SEPERATOR);
                if (split != null && split.length == 2) {
                    LogUpload.i(AccountConstants.TAG, "clearUninstalledApps internal removed:" + removeAccount(accountManager, new Account(split[0], AccountConstants.getAccountType(this.mContext))) + ",which was baseaccount", getUserId());
                }
            }
        }
        return arrayList2;
    }

    /**
     * Removes the first matching entry for each name in the list. The inner loop breaks right
     * after the removal, so the stale size never indexes past the end.
     */
    private List<String> clearApps(AccountManager accountManager, Account account, JSONArray jSONArray, List<String> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountManager, account, jSONArray, list}, this, changeQuickRedirect, false, 35370);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList arrayList = new ArrayList();
        if (!(jSONArray == null || list == null)) {
            for (String app : list) {
                int size = jSONArray.size();
                for (int i = 0; i < size; i++) {
                    try {
                        if (app.equals(jSONArray.getString(i))) {
                            jSONArray.remove(i);
                            arrayList.add(app);
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUpload.i(AccountConstants.TAG, "clearApps removedApps size:" + arrayList.size(), getUserId());
            if (!arrayList.isEmpty()) {
                try {
                    accountManager.setUserData(account, AccountConstants.KEY_APPSETS, jSONArray.toString());
                    // Once the set is empty, the account is removed, and the base account only if
                    // that removal succeeded.
                    if (jSONArray != null && jSONArray.size() <= 0) {
                        String accountName = account.name;
                        boolean removeAccount = removeAccount(accountManager, account);
                        LogUpload.i(AccountConstants.TAG, "clearApps removed:" + removeAccount, getUserId());
                        if (removeAccount && (jSONArray == null || jSONArray.size() == 0)) {
                            removeBaseAccount(accountManager, accountName);
                        }
                    }
                } catch (Exception e) {
                    LogUpload.e(AccountConstants.TAG, "AccountCleaner clearApps exception:" + e.getMessage(), getUserId());
                }
            }
        }
        return arrayList;
    }

    /**
     * Removes the base account derived from a tenant account name. For example, "cp_=_=t1" looks
     * up "cp". Names that split into anything other than two parts return false.
     */
    public boolean removeBaseAccount(AccountManager accountManager, String accountName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountManager, accountName}, this, changeQuickRedirect, false, 35371);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (accountName == null) {
            return false;
        } else {
            LogUpload.i(AccountConstants.TAG, "AccountTask removeBaseAccount account", getUserId());
            String[] split = accountName.split(AccountConstants.CP_TENANT_SEPERATOR);
            if (split == null || split.length != 2) {
                return false;
            }
            Account accountByName = this.mManager.getAccountByName(split[0]);
            if (accountByName != null) {
                boolean removeAccount = removeAccount(accountManager, accountByName);
                LogUpload.i(AccountConstants.TAG, "AccountTask removeBaseAccount account removed:" + removeAccount, getUserId());
                return removeAccount;
            }
            LogUpload.i(AccountConstants.TAG, "AccountTask removeBaseAccount ac is empty", getUserId());
            return false;
        }
    }

    private Map<String, PackageInfo> getInstalledApps(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35372);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // The result is keyed by package name, so a later duplicate entry replaces an earlier one.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        if (installedPackages == null || installedPackages.isEmpty()) {
            return new HashMap();
        }
        HashMap hashMap = new HashMap();
        for (PackageInfo packageInfo : installedPackages) {
            hashMap.put(packageInfo.packageName, packageInfo);
        }
        return hashMap;
    }

    /**
     * Case-insensitive match. Only the first match is removed. Returns its former index, or -1 on
     * null or empty input or when nothing matches.
     */
    private int removeApp(JSONArray jSONArray, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONArray, packageName}, this, changeQuickRedirect, false, 35373);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (jSONArray == null || TextUtils.isEmpty(packageName)) {
            return -1;
        } else {
            for (int i = 0; i < jSONArray.size(); i++) {
                try {
                    if (packageName.equalsIgnoreCase(jSONArray.getString(i))) {
                        jSONArray.remove(i);
                        return i;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }
    }

    public static boolean removeAccount(AccountManager accountManager, Account account) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountManager, account}, null, changeQuickRedirect, true, 35374);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (accountManager == null || account == null) {
            return true;
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // On API 22 and above the removal result is known synchronously.
                    return accountManager.removeAccountExplicitly(account);
                }
                // Older APIs remove asynchronously with no callback, so true means only that the
                // request was made.
                accountManager.removeAccount(account, null, null);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Needs both a contact point and a session, otherwise it does nothing.
     */
    public void removeAccount(UserAccount userAccount) {
        if (PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 35375).isSupported) {
            return;
        }
        LogUpload.i(AccountConstants.TAG, "AccountCleaner removeAccount", getUserId());
        if (userAccount != null && !TextUtils.isEmpty(userAccount.getContactPoint()) && !TextUtils.isEmpty(userAccount.getSession())) {
            AccountManager accountManager = this.mManager.getAccountManager();
            // Without a user there is no tenant, so only the account named by the contact point is
            // removed.
            if (userAccount.getUser() == null) {
                LogUpload.i(AccountConstants.TAG, "AccountCleaner removeAccount getUser empty", getUserId());
                Account accountByName = this.mManager.getAccountByName(userAccount.getContactPoint());
                if (accountByName != null) {
                    boolean removeAccount = removeAccount(accountManager, accountByName);
                    LogUpload.i(AccountConstants.getAccountType(this.mContext), "SuiteAccountManager removeAccount remove account success:" + removeAccount, getUserId());
                }
            } else {
                LogUpload.i(AccountConstants.TAG, "AccountCleaner removeAccount getUser not empty", getUserId());
                Account accountByName2 = this.mManager.getAccountByName(SuiteAccountManager.getAccountName(userAccount.getContactPoint(), userAccount.getUser().getTenantId()));
                if (accountByName2 != null) {
                    JSONArray appSetsArray = this.mManager.getAppSetsArray(accountByName2);
                    LogUpload.i(AccountConstants.TAG, "SuiteAccountManager removeAccount origin appSet size: " + (appSetsArray == null ? "0" : Integer.valueOf(appSetsArray.size())), getUserId());
                    // Only this app's package is taken out of the set. Other apps keep the account
                    // while they remain listed.
                    removeApp(appSetsArray, this.mContext.getPackageName());
                    this.mManager.updateAppSet(accountByName2, appSetsArray);
                    LogUpload.i(AccountConstants.TAG, "SuiteAccountManager removeAccount removed appSet size:" + (appSetsArray == null ? "0" : Integer.valueOf(appSetsArray.size())), getUserId());
                    // When no app is left, both the tenant account and the contact-point verify
                    // account are removed.
                    if (appSetsArray == null || appSetsArray.size() <= 0) {
                        if (accountByName2 != null) {
                            LogUpload.i(AccountConstants.TAG, "SuiteAccountManager removeAccount remove login account success:" + removeAccount(accountManager, accountByName2), getUserId());
                        }
                        Account accountByName3 = this.mManager.getAccountByName(userAccount.getContactPoint());
                        if (accountByName3 != null) {
                            LogUpload.i(AccountConstants.TAG, "SuiteAccountManager removeAccount remove verify account success:" + removeAccount(accountManager, accountByName3), getUserId());
                        }
                    }
                }
            }
        }
    }
}
