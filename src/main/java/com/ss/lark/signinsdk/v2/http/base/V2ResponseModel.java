/*
 * Holds the code, message and raw data of a response and decides success from them.
 */
package com.ss.lark.signinsdk.v2.http.base;

import com.meituan.robust.ChangeQuickRedirect;

public class V2ResponseModel<T> implements IResponseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String message;
    public Object data;

    @Override
    public boolean isSuccess() {
        // Present data counts as success even with a nonzero code: code 5 with data gives true,
        // and code 0 with null data also gives true.
        return data != null || code == 0;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
