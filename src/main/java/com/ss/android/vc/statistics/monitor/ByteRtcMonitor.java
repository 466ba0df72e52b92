/*
 * Forwards a ByteRTC SDK error code to StatisticsUtils as a status monitor under the key
 * "vcex_bytertc_sdk", tagged with the given VideoChat.
 */
package com.ss.android.vc.statistics.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

/**
 * 上报 bytertc 监控
 */
public class ByteRtcMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendByteRtcMonitor(int errorCode, VideoChat videoChat){
        // Boxes the arguments for the Robust patch check; a patch that supports this call replaces
        // the method body.
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), videoChat}, null, changeQuickRedirect, true, 32896).isSupported) {
            return;
        }
        StatisticsUtils.sendStatusMonitor("vcex_bytertc_sdk", errorCode, videoChat);
    }
}
