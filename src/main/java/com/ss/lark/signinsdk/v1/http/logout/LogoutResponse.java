package com.ss.lark.signinsdk.v1.http.logout;

import com.ss.android.lark.http.model.BaseResponseModel;

/**
 * Answer of POST /suite/passport/logout/app/: only the common code and message.
 */
public class LogoutResponse extends BaseResponseModel {
}
