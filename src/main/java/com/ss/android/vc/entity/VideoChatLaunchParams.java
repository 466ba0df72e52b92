/*
 * Bundles the options used to start a video chat, all set through public fields. These cover chat
 * and chatter ids, speaker, camera and audio switches, topic, group and SDK type, and a callback
 * for multi-person calls.
 */
package com.ss.android.vc.entity;

import com.ss.android.vc.dependency.MultiVideoChatCallback;

public class VideoChatLaunchParams {
    /**
     * 视频会议类型
     */
    public int type;
    public boolean share;
    public String chatId;
    public String chatterId;
    public String chatterName;
    public String chatterAvartarKey;
    public Object participantList;
    public boolean isSpeakerOn;
    public boolean isCameraOn;
    public boolean isAudioOn;
    public String statisticsId;

    public boolean isVoiceOnlyCall;
    public String topic;
    public String groupId;
    public int sdkType;

    //多人通话的回调
    public MultiVideoChatCallback multiVideoChatCallback;
    public boolean isChatSecret;
}
