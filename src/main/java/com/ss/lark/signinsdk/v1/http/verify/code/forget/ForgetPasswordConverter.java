/*
 * Binds the generic object converter to ForgetPasswordResponse for forget-password code replies.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.forget;

import com.ss.android.lark.http.converter.ObjectConverter;

public class ForgetPasswordConverter extends ObjectConverter<ForgetPasswordResponse> {
}
