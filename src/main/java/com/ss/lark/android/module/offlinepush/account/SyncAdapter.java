/*
 * Sync adapter whose sync pass does no data work. Unless PatchProxy supplies a replacement,
 * onPerformSync only calls checkContext, which reads the adapter's Context and returns. Nothing is
 * written to syncResult, so each pass ends with no recorded stats or errors.
 */
package com.ss.lark.android.module.offlinepush.account;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SyncAdapter extends AbstractThreadedSyncAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        if (PatchProxy.proxy(new Object[]{account, extras, authority, provider, syncResult}, this, changeQuickRedirect, false, 35288).isSupported) {
            return;
        }
        checkContext();
    }

    /**
     * 校验 context 对象的有效性
     */
    private void checkContext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35289).isSupported) {
            return;
        }
        // getContext returns the Context given to the constructor; a null value ends the check
        // early.
        final Context context = getContext();
        if (context == null) {
            return;
        }
    }
}
