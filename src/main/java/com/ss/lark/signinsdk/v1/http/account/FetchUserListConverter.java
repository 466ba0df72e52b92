/*
 * Binds the generic object converter to FetchUserListResponse for the user list reply.
 */
package com.ss.lark.signinsdk.v1.http.account;

import com.ss.android.lark.http.converter.ObjectConverter;

public class FetchUserListConverter extends ObjectConverter<FetchUserListResponse> {
}
