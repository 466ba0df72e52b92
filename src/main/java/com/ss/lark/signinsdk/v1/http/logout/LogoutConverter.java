package com.ss.lark.signinsdk.v1.http.logout;

import com.ss.android.lark.http.converter.ObjectConverter;

/**
 * 登出返回case({@link LogoutResponse}) 转换类
 *
 */
public class LogoutConverter extends ObjectConverter<LogoutResponse> {
}
