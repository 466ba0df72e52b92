package com.ss.lark.signinsdk.idp.out;

import android.content.Context;

import com.ss.lark.signinsdk.idp.IGetIdpTokenCallback;

/**
 * A third-party identity provider, created by reflection (com.ss.android.lark.idp.Creator.newIdp)
 * when the app carries one: it runs its own login, keeps its token fresh and logs out.
 */
public interface Idp {
    String name();

    void openLogin(Context context, boolean forceLogin);

    void startRefreshToken(Context context, IGetIdpTokenCallback callback, long intervalMillis);

    void logout(Context context);
}
