/*
 * Binds the generic object converter to ActiveUserResponse, adding no behaviour of its own.
 */
package com.ss.lark.signinsdk.v1.http.active_user;

import com.ss.android.lark.http.converter.ObjectConverter;

public class ActiveUserConverter extends ObjectConverter<ActiveUserResponse> {
}
