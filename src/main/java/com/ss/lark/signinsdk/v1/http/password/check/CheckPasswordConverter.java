/*
 * Converts a CheckPasswordResponse into a CheckPasswordResult, and serves as the object converter
 * for the check-password request. The static method copies the account id and next step into a new
 * result object.
 */
package com.ss.lark.signinsdk.v1.http.password.check;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.converter.ObjectConverter;

public class CheckPasswordConverter extends ObjectConverter<CheckPasswordResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Makes a fresh result on each call and copies the two fields straight across. A null response
     * throws NullPointerException.
     */
    public static CheckPasswordResult converter2CheckPasswordResult(CheckPasswordResponse response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 37363);
        if (proxy.isSupported) {
            return (CheckPasswordResult) proxy.result;
        }
        CheckPasswordResult result = new CheckPasswordResult();
        result.accountId = response.getAccountId();
        result.nextStep = response.getNextStep();
        return result;
    }
}
