/*
 * Callback contract for RTC session events: channel join and rejoin, remote users joining, leaving
 * and muting, connection loss and interruption, errors, audio volume, network quality, first
 * frames, stats, log reports, stream add and remove, and stream messages. Implementers must supply
 * all of these methods; AbsRtcListenerImpl gives each an empty body for listeners that need only a
 * few.
 */
package com.ss.android.vc.irtc;

import org.json.JSONObject;

public interface IRtcListener {
  void onJoinChannelSuccess(String channelID, String uid);

  void onRejoinChannelSuccess(String channelID, String uid);

  void onUserOffline(String uid);

  void onUserJoined(String uid);

  void onError(int code);

  void onConnectionLost();

  /**
   * Volume arrives as an array of per-entry RtcAudioVolumeInfo plus a single overall totalVolume.
   */
  void onAudioVolumeIndication(RtcAudioVolumeInfo[] speakers, int totalVolume);

  void onUserMuteAudio(String uid, boolean isMute);

  void onUserMuteVideo(String uid, boolean isMute);

  void onNetworkQuality(String uid, int txQuality, int rxQuality);

  void onUserEnableLocalVideo(String uid, boolean enabled);

  void onFirstRemoteVideoFrame(String uid, int width, int height);

  void onFirstLocalVideoFrame(int width, int height);

  void onFirstRemoteAudioFrame(String uid);

  void onFirstLocalAudioFrame(int elapsed);

  void onFirstRemoteScreenFrame(String uid, int width, int height);

  void onConnectionInterrupted();

  void onConnectionLostUser();

  void onRtcStats(long connectedDuration, long txBytes);

  void onLogReport(String type, JSONObject log);

  void onStreamSubscribed(int code, String roomId, boolean audioOn, boolean videoOn);

  void onScreenStreamAdd(String roomId, String streamId);

  void onScreenStreamRemove(String roomId, String streamId);

  /**
   * Stream addition hands over a VcByteStream object, while removal identifies the stream only by
   * its String id.
   */
  void onStreamAdd(VcByteStream vcByteStream, String roomId);

  void onStreamRemove(String streamId, String roomId);

  /**
   * Stream messages carry an int stream id and raw bytes, unlike the String stream ids of the add
   * and remove callbacks.
   */
  void onStreamMessage(String uid, int streamId, byte[] data);

  void onStreamMessageError(String uid, int streamId, int error, int missed, int cached);
}
