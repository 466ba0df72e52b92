/*
 * Declares the callbacks that receive engine events, one method per event or message type. The
 * thirteen on-prefixed methods take report, device, network and raw message objects. The six post
 * overloads take signaling and stream-publish events, and the compile-time type of the argument
 * decides which overload runs. Implementations carry all the behaviour, and the interface itself
 * fixes no calling order or thread.
 */
package com.ss.video.rtc.engine.event;

import com.ss.video.rtc.engine.event.device.ChangeDeviceNameEvent;
import com.ss.video.rtc.engine.event.device.MediaDeviceInfo;
import com.ss.video.rtc.engine.event.network.NetworkQualityEvent;
import com.ss.video.rtc.engine.event.report.AudioVolumeReportEvent;
import com.ss.video.rtc.engine.event.report.ErrorReportEvent;
import com.ss.video.rtc.engine.event.report.FirstFrameReportEvent;
import com.ss.video.rtc.engine.event.report.StreamAttributesChangedReportEvent;
import com.ss.video.rtc.engine.event.report.StreamStateChangedReportEvent;
import com.ss.video.rtc.engine.event.report.UserStateChangedReportEvent;
import com.ss.video.rtc.engine.event.report.WebSocketReportEvent;
import com.ss.video.rtc.engine.event.signaling.OnCustomMessageEvent;
import com.ss.video.rtc.engine.event.signaling.OnEngineChangeEvent;
import com.ss.video.rtc.engine.event.signaling.OnRoomStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.OnStreamStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.OnUserStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.SignalingMessageRelayEvent;
import com.ss.video.rtc.engine.event.stream.OnStreamPublishEvent;
import com.ss.video.rtc.engine.signaling.SignalingMessage;
import com.ss.video.rtc.engine.signaling.WebsocketMessage;

public interface EventHandler {
    void onAudioVolumeReport(AudioVolumeReportEvent audioVolumeReportEvent);

    void onChangeDeviceName(ChangeDeviceNameEvent changeDeviceNameEvent);

    void onErrorReport(ErrorReportEvent errorReportEvent);

    void onFirstFrameReport(FirstFrameReportEvent firstFrameReportEvent);

    void onMediaDeviceInfo(MediaDeviceInfo mediaDeviceInfo);

    void onNetworkQuality(NetworkQualityEvent networkQualityEvent);

    /**
     * Receives the raw SignalingMessage, while relayed messages arrive wrapped in the event passed
     * to onSignalingMessageRelay.
     */
    void onSignalingMessage(SignalingMessage signalingMessage);

    void onSignalingMessageRelay(SignalingMessageRelayEvent signalingMessageRelayEvent);

    void onStreamAttributesChangedReport(StreamAttributesChangedReportEvent streamAttributesChangedReportEvent);

    void onStreamStateChangedReport(StreamStateChangedReportEvent streamStateChangedReportEvent);

    void onUserStateChangedReport(UserStateChangedReportEvent userStateChangedReportEvent);

    void onWebSocketReport(WebSocketReportEvent webSocketReportEvent);

    /**
     * Spelled with a lower-case s, unlike onWebSocketReport, so implementing classes must match
     * this exact name.
     */
    void onWebsocketMessage(WebsocketMessage websocketMessage);

    /**
     * Overload resolution picks one of the six post methods by the argument's static type. A bare
     * null matches all six, so it needs a cast to compile.
     */
    void post(OnCustomMessageEvent onCustomMessageEvent);

    void post(OnEngineChangeEvent onEngineChangeEvent);

    void post(OnRoomStateChangedEvent onRoomStateChangedEvent);

    void post(OnStreamPublishEvent onStreamPublishEvent);

    void post(OnStreamStateChangedEvent onStreamStateChangedEvent);

    void post(OnUserStateChangedEvent onUserStateChangedEvent);
}
