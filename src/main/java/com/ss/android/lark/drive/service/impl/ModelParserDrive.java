/*
 * Converts the push message's session-expired reason into the service's own reason enum.
 */
package com.ss.android.lark.drive.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.drive.service.IDriveService;
import com.ss.android.lark.pb.videoconference.v1.PushSessionExpired;

public class ModelParserDrive {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModelParserDrive() {
    }

    public static IDriveService.SessionExpiredReason toSessionExpiredReason(PushSessionExpired.Reason reason) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reason}, null, changeQuickRedirect, true, 12527);
        if (proxy.isSupported) {
            return (IDriveService.SessionExpiredReason) proxy.result;
        } else {
            // The mapping goes by numeric value, so both enums must number matching reasons alike.
            // A null reason throws NullPointerException at getValue.
            return IDriveService.SessionExpiredReason.forNumber(reason.getValue());
        }
    }
}
