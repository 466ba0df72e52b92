/*
 * Collects account interceptors and starts an intercept pass for a context, reporting through the
 * given callback when that pass ends.
 */
package com.ss.android.lark.login.service;

import android.content.Context;

import com.ss.android.lark.login.dto.IAccountInterceptor;

public interface IAccountInterceptProcessor {

    void startAccountIntercept(Context context, IAccountInterceptor.OnAccountInterceptEndCallback onAccountInterceptEndCallback);

    void addAccountInterceptor(IAccountInterceptor accountInterceptor);
}
