/*
 * Parses login/type response bodies into LoginResponse through the generic object converter.
 */
package com.ss.lark.signinsdk.v1.http.login;

import com.ss.android.lark.http.converter.ObjectConverter;

public class LoginConverter extends ObjectConverter<LoginResponse> {
}
