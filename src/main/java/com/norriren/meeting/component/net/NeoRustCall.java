/*
 * Asks the SDK synchronously for NTP time and returns its ntp_time value, falling back to the
 * device clock.
 */
package com.norriren.meeting.component.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetNTPTimeRequest;
import com.ss.android.lark.pb.videoconference.v1.GetNTPTimeResponse;
import com.ss.android.lark.sdk.SdkSender;

public final class NeoRustCall {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long getNtpTimeMillis() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 8559);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        SdkSender.SdkResult sdkResult = SdkSender.sendSyncRequestForResult(Command.GET_NTP_TIME, new GetNTPTimeRequest.Builder(), GetNTPTimeResponse.ADAPTER::decode);
        // A missing result or missing payload falls back to System.currentTimeMillis(), so callers
        // cannot tell which source produced the value.
        if (sdkResult == null || sdkResult.data == null) {
            return System.currentTimeMillis();
        }
        // The cast matches the decoder GetNTPTimeResponse.ADAPTER::decode passed in the request
        // above.
        return ((GetNTPTimeResponse) sdkResult.data).ntp_time.longValue();
    }
}
