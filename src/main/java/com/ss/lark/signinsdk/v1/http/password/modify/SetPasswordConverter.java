/*
 * Object converter for the reply to SetPasswordRequest.
 */
package com.ss.lark.signinsdk.v1.http.password.modify;

import com.ss.android.lark.http.converter.ObjectConverter;

public class SetPasswordConverter extends ObjectConverter<SetPasswordResponse> {
}
