/*
 * Handles the result of fetching the logged-in user. When the returned user matches the stored
 * user id, it copies the avatar key, tenant code and tenant icon URL into the stored login info
 * and saves it; errors are only logged.
 */
package com.ss.android.lark.login.service.impl;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.v1.http.account.LoginAccountService;

public class AccountManager$1 implements LoginAccountService.IFetchLoginUserCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * onLoginUser reads and saves the login info through this field, so it must be set before a
     * result arrives.
     */
    AccountManager accountManager;

    @Override
    public void onLoginUser(User user) {
        // A user with an empty id, or an id other than the current one, is dropped, so a result
        // for another account never overwrites the stored info.
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 13635).isSupported && user != null && !TextUtils.isEmpty(user.getUserId()) && user.getUserId().equals(this.accountManager.getUserId())) {
            LoginInfo loginInfo = this.accountManager.getLoginInfo();
            loginInfo.setAvatarKey(user.getAvatarKey());
            loginInfo.setTenantCode(user.getTenantCode());
            loginInfo.setTenantIconUrl(user.getTenantIconUrl());
            this.accountManager.saveLoginInfo(loginInfo);
        }
    }

    @Override
    public void onError(ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13636).isSupported) {
            Log.e("AccountManager", "fetchLoginUser error: " + errorResult.toString());
        }
    }
}
