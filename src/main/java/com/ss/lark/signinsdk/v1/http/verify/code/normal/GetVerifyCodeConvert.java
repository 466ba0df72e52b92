/*
 * Supplies the converter that the code-request call uses to parse replies into
 * GetVerifyCodeResponse, plus a static helper that maps such a response to a result.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.normal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.converter.ObjectConverter;

public class GetVerifyCodeConvert extends ObjectConverter<GetVerifyCodeResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The response is never read: the unpatched path returns a new, empty GetVerifyCodeResult for
     * any input, null included.
     */
    public static GetVerifyCodeResult converter2GetVerifyCodeResult(GetVerifyCodeResponse response) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 37410);
        if (proxyResult.isSupported) {
            return (GetVerifyCodeResult) proxyResult.result;
        }
        return new GetVerifyCodeResult();
    }
}
