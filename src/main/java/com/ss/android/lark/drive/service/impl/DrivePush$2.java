/*
 * Push handler whose onEmpty removes the PushDispatcher listener for PUSH_SESSION_EXPIRED. This
 * undoes the registration that DrivePush makes in its own handler's onEmpty.
 */
package com.ss.android.lark.drive.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.sdk.PushDispatchUtils;
import com.ss.android.lark.sdk.PushDispatcher;

public class DrivePush$2 implements PushDispatchUtils.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12522).isSupported) {
            return;
        }
        PushDispatcher.getInstance().unregisterListener(Command.PUSH_SESSION_EXPIRED);
    }
}
