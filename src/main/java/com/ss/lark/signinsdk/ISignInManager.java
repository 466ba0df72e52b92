/*
 * Groups the listener contracts for sign-in, sign-out and identity completion. Sign-in and
 * sign-out failures arrive as the HTTP-layer ErrorResult that ErrorUtil.convert accepts.
 */
package com.ss.lark.signinsdk;

import android.app.Activity;

import com.ss.android.lark.http.model.ErrorResult;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.v1.http.logout.LogoutResponse;

public class ISignInManager {
    public interface ISigninListener {
        void onSuccess(Activity from, UserAccount userAccount);

        void onError(ErrorResult errorInfo);
    }

    public interface ISignoutListener {
        void onSuccess(LogoutResponse response);

        void onError(ErrorResult errorInfo);
    }

    public interface IIdentityCompleteListener {
        void onCustomerIdentity(String scene);
    }
}
