/*
 * Read-only pair of a login type and a source string.
 */
package com.ss.android.lark.login.dto;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 登录信息返回
 */
public class LoginSourceInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * With no setters, type stays 0 and source null unless the fields are filled by other means.
     */
    private int type = 0;
    private String source;
    /**
     * 获取登录类型
     */
    public int getType() {
        return type;
    }

    /**
     * 获取登录来源
     */
    public String getSource() {
        return source;
    }

}
