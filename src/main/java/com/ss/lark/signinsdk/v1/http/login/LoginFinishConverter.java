/*
 * Parses login/finish response bodies into LoginFinishResponse through the generic object
 * converter.
 */
package com.ss.lark.signinsdk.v1.http.login;

import com.ss.android.lark.http.converter.ObjectConverter;

public class LoginFinishConverter extends ObjectConverter<LoginFinishResponse> {
}
