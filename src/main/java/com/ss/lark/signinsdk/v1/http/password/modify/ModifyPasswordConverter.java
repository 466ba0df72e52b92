/*
 * Object converter for the reply to ModifyPasswordRequest.
 */
package com.ss.lark.signinsdk.v1.http.password.modify;

import com.ss.android.lark.http.converter.ObjectConverter;

public class ModifyPasswordConverter extends ObjectConverter<ModifyPasswordResponse> {
}
