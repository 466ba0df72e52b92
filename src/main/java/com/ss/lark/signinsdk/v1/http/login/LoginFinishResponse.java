/*
 * Response model for login/finish; it adds no fields to the base response model.
 */
package com.ss.lark.signinsdk.v1.http.login;

import com.ss.android.lark.http.model.BaseResponseModel;

public class LoginFinishResponse extends BaseResponseModel {
}
