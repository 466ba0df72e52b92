package com.bytedance.apm.util;

import android.net.TrafficStats;
import android.os.Process;

import com.bytedance.apm.entity.TrafficEntity;

public class TrafficUtils {
    /**
     * This app's bytes received and sent, or null where the device doesn't count them.
     */
    public static TrafficEntity getTrafficEntity() {
        int uid = Process.myUid();
        long received = TrafficStats.getUidRxBytes(uid);
        long sent = TrafficStats.getUidTxBytes(uid);
        if (received == TrafficStats.UNSUPPORTED || sent == TrafficStats.UNSUPPORTED) {
            return null;
        }
        return new TrafficEntity(received, sent);
    }
}
