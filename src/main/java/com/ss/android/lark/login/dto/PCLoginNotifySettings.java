/*
 * Serializable pair of flags delivered by IDeviceDependency.fetchPCLoginNotifySettings, both false
 * until set.
 */
package com.ss.android.lark.login.dto;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PCLoginNotifySettings implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * QRCodeConfirmModel passes this flag to setDeviceVerified and also returns it to its own
     * caller.
     */
    private boolean disableMobileNotify;

    /**
     * QRCodeConfirmModel stores the inverse of this flag with setNotifyEnabled.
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
