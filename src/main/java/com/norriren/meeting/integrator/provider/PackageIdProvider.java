/*
 * Chooses the InitSDKRequest.PackageId to report based only on Env.isOverseas(): one constant when
 * it is true and the other otherwise, unless changeQuickRedirect takes over the call.
 */
package com.norriren.meeting.integrator.provider;

import com.norriren.meeting.integrator.app.Env;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.InitSDKRequest;

public class PackageIdProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static InitSDKRequest.PackageId getPackageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9680);
        if (result.isSupported) {
            return (InitSDKRequest.PackageId) result.result;
        }
        // Re-evaluated on every call; nothing is cached here.
        if (Env.isOverseas()) {
            return InitSDKRequest.PackageId.LARK_MEETINGS;
        }
        return InitSDKRequest.PackageId.FEISHU_MEETINGS;
    }
}
