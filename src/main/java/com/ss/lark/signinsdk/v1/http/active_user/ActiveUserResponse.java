/*
 * Holds the active-user reply and adds nothing to BaseResponseModel's fields.
 */
package com.ss.lark.signinsdk.v1.http.active_user;

import com.ss.android.lark.http.model.BaseResponseModel;

public class ActiveUserResponse extends BaseResponseModel{
}
