/*
 * Turns ICE connection state changes into interruption statistics for a joined room.
 * onIceStateChanged drives a phase machine (0 idle, 1 detecting, 2 interrupted). The first
 * CONNECTED starts detection; a FAILED, DISCONNECTED or CLOSED while detecting and joined opens an
 * interruption; and the next CONNECTED closes it and records its length. setJoinedRoom must be
 * true for drops to count, and after leaving the room the next drop returns the machine to idle.
 */
package com.ss.video.rtc.engine.client;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.netstate.NetworkStateManager;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.base.utils.NetworkUtils;
import com.ss.video.rtc.engine.statistics.StatisticsReport;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

import org.webrtc.PeerConnection;

public class IceInterruptionDetector {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int phase = 0;
    private boolean joinedRoom = false;
    private String stateName;
    /**
     * Reset to 0 on the first CONNECTED and raised by one per interruption, so it numbers
     * interruptions within one detecting run.
     */
    private int interruptionCount = -1;
    private boolean wasConnected = false;
    private String reason = null;
    private long interruptBeginTs = 0;
    private long interruptEndTs = 0;
    private long interruptIntervalMs = 0;
    private NetworkUtils.NetworkType networkType = NetworkStateManager.getInstance().getNetworkType();
    private boolean networkTypeChanged = false;
    private boolean ipChanged = false;

    public void setJoinedRoom(boolean joined) {
        if (PatchProxy.proxy(new Object[]{new Byte(joined ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40713).isSupported) {
            return;
        }

        LogUtil.info("IceInterruptionDetector", "setJoinedRoom " + joined);
        this.joinedRoom = joined;
    }

    public void updateNetworkState(NetworkUtils.NetworkType networkType, boolean ipChanged) {
        if (PatchProxy.proxy(new Object[]{networkType, new Byte(ipChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40714).isSupported) {
            return;
        }

        LogUtil.info("IceInterruptionDetector", "updateNetworkState type " + this.networkType + " -> " + networkType + ", is ip changed " + ipChanged);
        // Compared with the previously stored type, so a repeated update with the same type clears
        // networkTypeChanged.
        networkTypeChanged = this.networkType != networkType;
        this.networkType = networkType;
        this.ipChanged = ipChanged;
    }

    public void onIceStateChanged(PeerConnection.IceConnectionState newState) {
        if (PatchProxy.proxy(new Object[]{newState}, this, changeQuickRedirect, false, 40715).isSupported) {
            return;
        }

        // The network type comes from the NetworkStateManager singleton at call time, not from the
        // field updated by updateNetworkState.
        int netType = NetworkStateManager.getInstance().getNetworkType().getValue();
        stateName = newState.toString();
        boolean isVpnActive = isVpnActive();

        switch (newState) {
            case CONNECTED:
                if (phase == 0) {
                    interruptionCount = 0;
                    interruptIntervalMs = 0;
                    phase = 1;
                    LogUtil.info("IceInterruptionDetector", "state: detecting");
                } else if (phase == 2) {
                    // Example: a drop at 10000 ms and a reconnection at 11500 ms give an interval
                    // of 1500 ms, which stays in reports until the next interruption closes.
                    interruptEndTs = System.currentTimeMillis();
                    interruptIntervalMs = System.currentTimeMillis() - interruptBeginTs;
                    phase = 1;
                    LogUtil.info("IceInterruptionDetector", "detected the " + interruptionCount + "th interruption end, ts: " + interruptEndTs + " interval: " + interruptIntervalMs + "ms");
                }

                // Every CONNECTED is reported with the running count and the last interval, even
                // one that changes no phase.
                StatisticsReport.reportIceInterruptionState(0, null, stateName, isVpnActive, netType, interruptionCount, interruptIntervalMs);
                break;
            case FAILED:
            case DISCONNECTED:
            case CLOSED:

                StatisticsReport.reportIceState(0, null, stateName, isVpnActive, netType);
                // A further drop while already interrupted neither recounts nor moves the begin
                // time, so the interval spans from the first drop.
                if (phase == 1 && joinedRoom) {
                    phase = 2;
                    interruptionCount++;
                    interruptBeginTs = System.currentTimeMillis();


                    // Only CLOSED is tagged as a network change; FAILED and DISCONNECTED carry no
                    // reason.
                    if (newState == PeerConnection.IceConnectionState.CLOSED) {
                        reason = "network_change";
                    } else {
                        reason = null;
                    }

                    LogUtil.info("IceInterruptionDetector", "detected the " + interruptionCount + "th interruption begin, ts: " + interruptBeginTs + ", reason: " + reason);
                    StatisticsReport.reportIceInterruptionState(0, reason, "INTERRUPTED", isVpnActive, netType, interruptionCount, interruptIntervalMs);
                } else if (!joinedRoom) {
                    phase = 0;
                    LogUtil.info("IceInterruptionDetector", "state: idle,  total cnt: " + interruptionCount);
                }
                break;
            default:
                StatisticsReport.reportIceState(0, null, stateName, isVpnActive, netType);
                break;
        }

    }

    private boolean isVpnActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40716);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            final Enumeration<NetworkInterface> intfs = NetworkInterface.getNetworkInterfaces();
            if (intfs != null) {
                for (final NetworkInterface intf : Collections.list(intfs)) {
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    // an active tun0 or ppp0 interface is taken as a VPN
                    if ("tun0".equals(intf.getName()) ||
                            "ppp0".equals(intf.getName())) {
                        return true; // The VPN is up
                    }
                }
            }
        } catch (final Throwable t) {
            t.printStackTrace();
        }
        return false;
    }
}
