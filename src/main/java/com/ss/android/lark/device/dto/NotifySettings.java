/*
 * Holds two serializable notify flags with plain accessors; both start false until they are set.
 */
package com.ss.android.lark.device.dto;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class NotifySettings implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean disableMobileNotify;
    /**
     * Independent of disableMobileNotify; nothing in this class ties the two flags together.
     */
    private boolean stillNotifyAt;

    public boolean isDisableMobileNotify() {
        return disableMobileNotify;
    }

    public void setDisableMobileNotify(boolean disableMobileNotify) {
        this.disableMobileNotify = disableMobileNotify;
    }

    public boolean isStillNotifyAt() {
        return stillNotifyAt;
    }

    public void setStillNotifyAt(boolean stillNotifyAt) {
        this.stillNotifyAt = stillNotifyAt;
    }
}
