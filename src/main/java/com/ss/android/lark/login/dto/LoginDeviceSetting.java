/*
 * Serializable holder for a single locale identifier string, the result type of
 * IDeviceDependency.fetchDeviceSetting.
 */
package com.ss.android.lark.login.dto;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class LoginDeviceSetting implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setLocaleIdentifier is called; no default locale is filled in.
     */
    private String localeIdentifier;


    /**
     * 返回本地化指标
     *
     * @return java.lang.String
     */
    public String getLocaleIdentifier() {
        return localeIdentifier;
    }

    /**
     * 保存本地化指标
     *
     * @param localeIdentifier 地区
     */
    public void setLocaleIdentifier(String localeIdentifier) {
        this.localeIdentifier = localeIdentifier;
    }

}
