/*
 * Lets callers register and unregister listeners that are given the new login info whenever the
 * current account changes.
 */
package com.ss.android.lark.login.service;

import com.ss.android.lark.login.dto.LoginInfo;

public interface IAccountChangeObserver {
    void addAccountChangeListener(IAccountChangeListener listener);

    void removeAccountChangeListener(IAccountChangeListener listener);

    public interface IAccountChangeListener {
        void onAccountChange(LoginInfo loginInfo);
    }
}
