/*
 * Turns the parsed reply of the verify-code check into a serializable CheckVerifyCodeResult by
 * copying its three fields. Beyond its role as the ObjectConverter for CheckVerifyCodeResponse,
 * the class adds only this static mapping helper.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.normal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.converter.ObjectConverter;

public class CheckVerifyCodeConverter extends ObjectConverter<CheckVerifyCodeResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null response yields an empty result whose fields stay null, so the unpatched path never
     * returns null. When the hot-patch proxy handles the call, its result is returned instead and
     * the body is skipped.
     */
    public static CheckVerifyCodeResult converter2CheckVerifyCodeResult(CheckVerifyCodeResponse response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 37405);
        if (proxyResult.isSupported) {
            return (CheckVerifyCodeResult) proxyResult.result;
        }
        CheckVerifyCodeResult result = new CheckVerifyCodeResult();
        if (response == null) {
            return result;
        }
        result.modifyPwdToken = response.getModifyPwdToken();
        result.nextStep = response.getNextStep();
        result.accountId = response.getAccountId();
        return result;
    }
}
