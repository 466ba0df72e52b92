/*
 * Reports client-side call timeouts: monitorTimeout picks the calling or ringing key from the call
 * direction and sends a status monitor with value 1 for the given VideoChat through
 * StatisticsUtils.
 */
package com.ss.android.vc.statistics.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

public class TimeoutExceptionMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StateMachineExceptionMonitor.class.getSimpleName();

    public static final String KEY_RINGING = "vcex_ringing_client_timeout";
    public static final String KEY_CALLING = "vcex_calling_client_timeout";

    /**
     * 上报客户端呼叫/响铃超时监控
     *
     * @param isCallout  true标识是主动呼出，false标识是用户被呼
     * @param videoChat VideoChat 实体
     */
    public static void monitorTimeout(boolean isCallout, VideoChat videoChat) {
        // The boolean reaches the Robust patch check as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(isCallout ? (byte) 1 : (byte) 0), videoChat}, null, changeQuickRedirect, true, 32910).isSupported) {
            return;
        }
        // Outgoing calls report under KEY_CALLING, incoming ones under KEY_RINGING.
        if (isCallout) {
            StatisticsUtils.sendStatusMonitor(KEY_CALLING, 1, videoChat);
        } else {
            StatisticsUtils.sendStatusMonitor(KEY_RINGING, 1, videoChat);
        }
    }

}
