/*
 * Carries one user's network quality as two integers, one for transmit and one for receive,
 * printed by toString.
 */
package com.ss.video.rtc.engine.event.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetworkQualityEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int rxQuality;
    public int txQuality;
    public String userId;

    /**
     * The parameters come txQuality before rxQuality. Both are int, so a call site that swaps them
     * still compiles.
     */
    public NetworkQualityEvent(String userId, int txQuality, int rxQuality) {
        this.userId = userId;
        this.rxQuality = rxQuality;
        this.txQuality = txQuality;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41192);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The pieces are joined without commas. For example, user u1 with rx 2 and tx 3 gives
        // NetworkQualityEvent{user='u1'rxQuality='2'txQuality='3'}.
        return "NetworkQualityEvent{user='" + this.userId + '\'' + "rxQuality='" + this.rxQuality + '\'' + "txQuality='" + this.txQuality + '\'' + '}';
    }
}
