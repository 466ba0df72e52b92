/*
 * Account authenticator whose every operation declines. Each override first asks PatchProxy for a
 * replacement result and, when none is supported, throws UnsupportedOperationException. Its own
 * bodies never produce credentials, tokens, properties or feature answers. The account registered
 * in AccountManager is added with addAccountExplicitly and a null password, not through addAccount
 * here.
 */
package com.ss.lark.android.module.offlinepush.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Authenticator extends AbstractAccountAuthenticator {
    /**
     * Patch hook passed to PatchProxy by every method; while no patch reports isSupported, the
     * body below each check runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Authenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response,
                                 String accountType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response, accountType}, this, changeQuickRedirect, false, 35279);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // No editable properties are offered; callers get the exception instead of a Bundle.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response,
                             String accountType, String authTokenType, String[] requiredFeatures,
                             Bundle options) throws NetworkErrorException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response, accountType, authTokenType, requiredFeatures, options}, this, changeQuickRedirect, false, 35280);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // Adding an account through the authenticator flow is refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                     Account account, Bundle options) throws NetworkErrorException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response, account, options}, this, changeQuickRedirect, false, 35281);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // Credentials cannot be confirmed; the account added in AccountManager carries no
        // password.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response,
                               Account account, String authTokenType, Bundle options)
            throws NetworkErrorException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response, account, authTokenType, options}, this, changeQuickRedirect, false, 35282);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // No auth tokens are issued, so token requests for this account type end in the exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authTokenType}, this, changeQuickRedirect, false, 35283);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns a String rather than a Bundle but follows the same rule: a patch result or the
        // exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response,
                                    Account account, String authTokenType, Bundle options)
            throws NetworkErrorException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response, account, authTokenType, options}, this, changeQuickRedirect, false, 35284);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // Credential updates are refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response,
                              Account account, String[] features) throws NetworkErrorException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response, account, features}, this, changeQuickRedirect, false, 35285);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // Feature queries are not answered; the exception replaces the result Bundle.
        throw new UnsupportedOperationException();
    }
}
