/*
 * Plain holder of a user's name, avatar URL and an enabled flag that starts true until setEnabled
 * changes it.
 */
package com.ss.android.lark.reaction.widget.flowlayout.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class SimpleUserInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String userName;
    public String avatarUrl;
    private boolean enabled = true;

    public SimpleUserInfo() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
