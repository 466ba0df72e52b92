/*
 * Answers the AccountManager framework's calls for this account type. Every operation that would
 * create, confirm or change credentials returns an error bundle. getAuthToken hands back only the
 * token already cached on the account. All errors share one code,
 * ERROR_CODE_UNSUPPORTED_OPERATION, with a message naming which case failed.
 */
package com.ss.lark.signinsdk.account.service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.lark.signinsdk.account.AccountConstants;

/**
 * Authenticator of the sign-in accounts (SuiteAccountManager). Accounts and their session tokens
 * are written by SuiteAccountManager with addAccountExplicitly/setAuthToken, so this authenticator
 * only hands back the stored session; adding or confirming an account goes through the app's
 * sign-in screens, not through the framework.
 */
public class SuiteAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Used only to reach AccountManager when a token is requested.
     */
    private final Context mContext;

    public SuiteAuthenticator(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return error("properties are not editable");
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        return error("accounts are added by signing in to the app");
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return error("credentials are confirmed by signing in to the app");
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        // Only AUTH_TOKEN_TYPE is served; a null type fails too and reads "unknown token type
        // null".
        if (!AccountConstants.AUTH_TOKEN_TYPE.equals(authTokenType)) {
            return error("unknown token type " + authTokenType);
        }
        // peekAuthToken reads the cached token without calling back into this authenticator and
        // without contacting a server, so this lookup cannot loop.
        String token = AccountManager.get(mContext).peekAuthToken(account, authTokenType);
        // Covers both a missing (null) and an empty token.
        if (TextUtils.isEmpty(token)) {
            return error("no session for " + account.name);
        }
        // Name, type and token together form the success bundle the framework expects from
        // getAuthToken.
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // A label is given only for the known type; any other type gets null.
        return AccountConstants.AUTH_TOKEN_TYPE.equals(authTokenType) ? AccountConstants.ACCOUNT_NAME : null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return error("credentials are updated by signing in to the app");
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // True only when no features are asked for. For example, null or an empty array gives
        // true, and {"x"} gives false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
        return result;
    }

    private static Bundle error(String message) {
        Bundle result = new Bundle();
        result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
        result.putString(AccountManager.KEY_ERROR_MESSAGE, message);
        return result;
    }
}
