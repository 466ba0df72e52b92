/*
 * Registers one system account per app, named after the app's label and typed with the package
 * name, and turns on automatic periodic sync for it. registerAccountInBackground hands the work to
 * a background executor. registerAccount creates the account and sets up sync only when the
 * account is newly added, then removes same-typed accounts whose name no longer matches the label.
 * The sync authority is cached in the shared static accountType. Every method first asks
 * PatchProxy and returns its result instead when it reports isSupported.
 */
package com.ss.lark.android.module.offlinepush.account;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.thread.CoreThreadPool;

/**
 * 账户管理类
 * 提供帐号注册
 */
public class AccountManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached sync authority: null until getAccountType first runs, then reused by every later call
     * in the process.
     */
    public static String accountType;

    /**
     * 异步帐号注册
     */
    public static void registerAccountInBackground(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35272).isSupported) {
            return;
        }
        /**
         * 放在子线程里去执行操作
         */
        CoreThreadPool.getInstance().getBackgroundExecutor().submit(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35276).isSupported) {
                    return;
                }
                // Runs on the background executor, so the caller never waits on account-manager or
                // content-resolver calls.
                registerAccount(context);
            }
        });

    }

    private static String getAccountType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35273);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (accountType == null) {
            // Computed once from the AccountProvider class name via ToolUtils.c and kept for all
            // later calls.
            accountType = ToolUtils.c(context, AccountProvider.class.getName());
        }
        return accountType;
    }

    public static void registerAccount(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35274).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        try {
            String packageName = context.getPackageName();
            // A labelRes of 0 or a missing string resource makes getString throw; the catch below
            // absorbs it, so registration then does nothing.
            String appLabel = context.getString(context.getApplicationInfo().labelRes);
            if (TextUtils.isEmpty(appLabel) || TextUtils.isEmpty(packageName)) {
                return;
            }

            //创建一个Account
            final Account account = new Account(appLabel, packageName);
            //得到AccountManager
            android.accounts.AccountManager accountMgr = android.accounts.AccountManager.get(context);
            //往AccountManager中添加一个账户
            if (accountMgr.addAccountExplicitly(account, null, null)) {
                //开启帐户同步
                ContentResolver.setIsSyncable(account, getAccountType(context), 1);
                // These run only when addAccountExplicitly returned true, that is when the account
                // was just created; an account that already exists keeps whatever sync settings it
                // has.
                ContentResolver.setSyncAutomatically(account, getAccountType(context), true);
                // The period is in seconds: 60 * 15 = 900, so the framework schedules a sync about
                // every 15 minutes, with an empty extras Bundle.
                ContentResolver.addPeriodicSync(account, getAccountType(context), new Bundle(), 60 * 15);
            }

            //如果账户app名称改变，需要将老的帐户删除，这里先查询现在有的
            final Account[] accounts = accountMgr.getAccounts();
            if (accounts == null) {
                return;
            }

            for (Account acc : accounts) {
                if (acc == null) {
                    continue;
                }

                if (appLabel.equals(acc.name)) {
                    continue;
                }
                //接受的帐号type字段为当前包名，才删除
                if (context.getPackageName().equals(acc.type)) {
                    // Only accounts typed with this package are removed. An account left under an
                    // old app label is deleted, while accounts of other types are untouched.
                    removeAccount(context, acc);
                }
            }

        } catch (Throwable e) {
            // Any Throwable from the resource, account or sync calls ends registration here and is
            // only printed, never passed to the caller.
            e.printStackTrace();
        }
    }

    private static void removeAccount(final Context context, Account acc) {
        if (PatchProxy.proxy(new Object[]{context, acc}, null, changeQuickRedirect, true, 35275).isSupported) {
            return;
        }
        if (acc == null) {
            return;
        }
        //得到AccountManager
        android.accounts.AccountManager accountMgr = android.accounts.AccountManager.get(context);
        //移除帐号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 22 and later remove the account directly. Older versions use removeAccount with
            // no callback or handler, so its outcome is not observed.
            accountMgr.removeAccountExplicitly(acc);
        } else {
            accountMgr.removeAccount(acc, null, null);
        }
    }
}
