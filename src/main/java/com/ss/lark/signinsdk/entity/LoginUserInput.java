/*
 * Mutable, serializable record of what the user entered to log in: the mode, the region code and
 * the text. compareTo is a boolean match check, not an ordering.
 */
package com.ss.lark.signinsdk.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class LoginUserInput implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mode;//当前登录方式
    private String regionCode;//区号
    private String content;//用户输入的内容

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Returns true only when the mode and content match and, for mode 0, the region codes match
     * too. A null content on either side yields false, even when both are null. Example: two
     * mode-1 inputs with content "a" and region codes "86" and null match, but the same pair in
     * mode 0 does not.
     */
    public boolean compareTo(LoginUserInput other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 35905);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (other == null) {
            return false;
        }
        if (this.mode != other.getMode()) {
            return false;
        }
        if (this.content == null || other.content == null) {
            return false;
        }
        //比较区号
        if (this.mode == 0) {
            if (this.regionCode == null || other.regionCode == null) {
                return false;
            }
        }
        //比较输入内容
        if (!this.content.equals(other.content)) {
            return false;
        }
        //比较区号
        if (this.mode == 0) {
            if (!this.regionCode.equals(other.regionCode)) {
                return false;
            }
        }
        return true;
    }
}
