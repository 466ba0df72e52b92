/*
 * Binds the generic object converter to VerifyCodeInForgetPwdResponse for forget-password check
 * replies.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.forget;

import com.ss.android.lark.http.converter.ObjectConverter;

public class VerifyCodeInForgetPwdConverter extends ObjectConverter<VerifyCodeInForgetPwdResponse> {
}
