/*
 * Binds clients to an account authenticator: each onBind call builds a new SuiteAuthenticator
 * around this service and returns its binder, unless the redirect on changeQuickRedirect supplies
 * a result first.
 */
package com.ss.lark.signinsdk.account.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Service to handle Account authentication. It instantiates the authenticator
 * and returns its IBinder.
 */
public class SuiteAuthenticatorService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SuiteAuthenticatorService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // When the redirect reports isSupported, its result is returned in place of the
        // authenticator's binder.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 35455);
        if (proxy.isSupported) {
            return (IBinder) proxy.result;
        }
        return new SuiteAuthenticator(this).getIBinder();
    }
}
