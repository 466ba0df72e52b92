/*
 * Builds analytics events for the meeting preview page and sends them as "vc_meeting_page_preview"
 * through StatisticsUtils along with the VideoChat. Each public method turns audio-source choices
 * into names with MeetingAudioManager.getAudioTypeName. It then passes an action name and an
 * optional extra JSON object to the private sendPreviewPageEvent, which wraps them into one
 * payload. Every method first offers its call to the Robust PatchProxy and returns at once when an
 * installed patch reports it as supported.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewPageEvent {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 埋点：预览页面
     * @param action_name      操作行为
     * @param extendValue      扩展参数，为空时不上报
     */
    private static void sendPreviewPageEvent(String action_name, JSONObject extendValue, VideoChat videoChat) {
        // Each method passes its own number so a patch can tell which call it replaces; when the
        // patch supports it, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{action_name, extendValue, videoChat}, null, changeQuickRedirect, true, 32864).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_name", action_name);
            // With a null extendValue the payload holds only action_name, as for a speaker click.
            if (extendValue != null) {
                jsonObject.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_meeting_page_preview", jsonObject, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 埋点：点击扬声器
     * @param voiceSource 音源方式
     * @param isOpen 是否打开
     */
    public static void sendClickSpeakerEvent(MeetingAudioManager.AudioType voiceSource, boolean isOpen, VideoChat videoChat) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's Object
        // array.
        if (PatchProxy.proxy(new Object[]{voiceSource, new Byte(isOpen ? (byte) 1 : (byte) 0), videoChat}, null, changeQuickRedirect, true, 32865).isSupported) {
            return;
        }
        // The action name combines the audio type and its on/off state, and no extend_value is
        // attached.
        String action = MeetingAudioManager.getAudioTypeName(voiceSource, isOpen);
        Logger.d("CallingPageEvent", "[sendClickSpeakerEvent] " + action);
        PreviewPageEvent.sendPreviewPageEvent(action, null, videoChat);
    }

    /**
     * 埋点：音源切换
     * @param fromVoiceSource 原始音源方式
     * @param fromEnable 原始是否可用
     * @param afterVoiceSource 切换后音源方式
     * @param afterEnable 切换后是否可用
     */
    public static void sendAudioTypeChangedEvent(MeetingAudioManager.AudioType fromVoiceSource, boolean fromEnable, MeetingAudioManager.AudioType afterVoiceSource, boolean afterEnable, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{fromVoiceSource, new Byte(fromEnable ? (byte) 1 : (byte) 0), afterVoiceSource, new Byte(afterEnable ? (byte) 1 : (byte) 0), videoChat}, null, changeQuickRedirect, true, 32866).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            String from = MeetingAudioManager.getAudioTypeName(fromVoiceSource, fromEnable);
            String after = MeetingAudioManager.getAudioTypeName(afterVoiceSource, afterEnable);
            jsonObject.put("from_voice_source", from);
            jsonObject.put("after_voice_source", after);
            // Sends e.g. {"action_name": "voice_source_changed", "extend_value":
            // {"from_voice_source": <from name>, "after_voice_source": <after name>}}.
            PreviewPageEvent.sendPreviewPageEvent("voice_source_changed", jsonObject, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点：音源未变化
     * @param fromVoiceSource 原始音源方式
     * @param fromEnable 原始是否可用
     */
    public static void sendAudioTypeUnchangedEvent(MeetingAudioManager.AudioType fromVoiceSource, boolean fromEnable, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{fromVoiceSource, new Byte(fromEnable ? (byte) 1 : (byte) 0), videoChat}, null, changeQuickRedirect, true, 32867).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            String from = MeetingAudioManager.getAudioTypeName(fromVoiceSource, fromEnable);
            jsonObject.put("from_voice_source", from);
            // The after value here is the number 0, not a type name string as in the changed
            // event.
            jsonObject.put("after_voice_source", 0);
            PreviewPageEvent.sendPreviewPageEvent("voice_source_unchanged", jsonObject, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
