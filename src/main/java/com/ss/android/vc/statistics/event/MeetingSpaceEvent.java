/*
 * Records analytics events for the meeting file list: adding, removing, browsing and sharing a
 * document, and switching the list's filter tab. Each public method builds an extend_value object
 * and passes it with an action name to sendMeetingSpaceEvent, which sends it under
 * vc_lark_meeting_space_page. Any document token is put only as EncryptUtils.encryptDoubleHash of
 * it. Methods given a meeting id first resolve it to a VideoChat through MeetingManager. Whether a
 * VideoChat is present decides which statistics sender is used and what the event object starts
 * from. A JSONException is printed and that event is dropped.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.EncryptUtils;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.statistics.VideoChatStatistics;
import com.ss.android.vc.statistics.utils.CommonParamUtils;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于统计会议文件列表相关event
 */
public class MeetingSpaceEvent {
    /**
     * Robust hook shared by every method here. When PatchProxy reports a supported patch for the
     * method's numeric id, the patch handles the call and the method returns at once, or returns
     * the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 发送会议文件列表相关event
     *
     * @param actionName  操作名
     * @param extendValue 附加参数
     * @param videoChat   videoChat
     */
    private static void sendMeetingSpaceEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{actionName, extendValue, videoChat}, null, changeQuickRedirect, true, 32830).isSupported) {
            return;
        }
        try {
            // With a VideoChat the event starts empty and StatisticsUtils is given the chat.
            // Without one it starts from CommonParamUtils.getAttendeeParams(null) and goes to
            // VideoChatStatistics instead, so this null test and the one at the send below must
            // stay in step.
            JSONObject event = videoChat != null ? new JSONObject() : CommonParamUtils.getAttendeeParams(null);

            event.put("action_name", actionName);
            // A null extendValue leaves the extend_value key out rather than writing null.
            if (extendValue != null) {
                event.put("extend_value", extendValue);
            }

            if (videoChat != null) {
                StatisticsUtils.sendEvent("vc_lark_meeting_space_page", event, videoChat);
            } else {
                VideoChatStatistics.sendEvent("vc_lark_meeting_space_page", event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送添加文件
     *
     * @param token     文件token
     * @param videoChat videoChat
     */
    public static void sendAddFileEvent(String token, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{token, videoChat}, null, changeQuickRedirect, true, 32831).isSupported) {
            return;
        }
        try {
            JSONObject extend = new JSONObject();
            // Only the double-hashed token goes into the event; remove, click and share hash it
            // the same way.
            extend.put("token", EncryptUtils.encryptDoubleHash(token));
            // Here the caller supplies the VideoChat directly, so a null one also falls back to
            // the attendee-params path.
            sendMeetingSpaceEvent("add_doc", extend, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据meetingId获取videoChat
     *
     * @param meetingId meetingId
     * @return 对应会议的videoChat，会议不存在时为null
     */
    private static VideoChat getVideoChatByMeetingId(final String meetingId) {
        // A patch for this method supplies the VideoChat itself, skipping the MeetingManager
        // lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{meetingId}, null, changeQuickRedirect, true, 32832);
        if (result.isSupported) {
            return (VideoChat) result.result;
        }
        VideoChat videoChat = null;
        // An unknown meetingId gives a null meeting, so null is returned and the event is sent
        // without a VideoChat.
        Meeting meeting = MeetingManager.getInstance().getMeeting(meetingId);
        if (meeting != null) {
            videoChat = meeting.getVideoChat();
        }
        return videoChat;
    }

    /**
     * 发送移除文件
     *
     * @param token     文件token
     * @param meetingId meetingId
     */
    public static void sendRemoveFileEvent(String token, String meetingId) {
        if (PatchProxy.proxy(new Object[]{token, meetingId}, null, changeQuickRedirect, true, 32833).isSupported) {
            return;
        }
        try {
            JSONObject extend = new JSONObject();
            extend.put("token", EncryptUtils.encryptDoubleHash(token));
            VideoChat videoChat = getVideoChatByMeetingId(meetingId);
            sendMeetingSpaceEvent("remove_doc", extend, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送文件点击
     *
     * @param token     文件token
     * @param meetingId meetingId
     */
    public static void sendClickFileEvent(String token, String meetingId) {
        if (PatchProxy.proxy(new Object[]{token, meetingId}, null, changeQuickRedirect, true, 32834).isSupported) {
            return;
        }
        try {
            JSONObject extend = new JSONObject();
            extend.put("token", EncryptUtils.encryptDoubleHash(token));
            VideoChat videoChat = getVideoChatByMeetingId(meetingId);
            sendMeetingSpaceEvent("click_doc_browse", extend, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送分享文件
     *
     * @param token     文件token
     * @param meetingId meetingId
     */
    public static void sendShareFileEvent(String token, String meetingId)  {
        if (PatchProxy.proxy(new Object[]{token, meetingId}, null, changeQuickRedirect, true, 32835).isSupported) {
            return;
        }
        try {
            JSONObject extend = new JSONObject();
            extend.put("token", EncryptUtils.encryptDoubleHash(token));
            VideoChat videoChat = getVideoChatByMeetingId(meetingId);
            sendMeetingSpaceEvent("doc_list_share_new", extend, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送切换tab
     *
     * @param filter tab标签
     */
    public static void sendTabFilterEvent(String filter) {
        if (PatchProxy.proxy(new Object[]{filter}, null, changeQuickRedirect, true, 32836).isSupported) {
            return;
        }
        try {
            JSONObject extend = new JSONObject();
            extend.put("filter", filter);
            // Tab switches pass null, so they always go through the attendee-params path and
            // VideoChatStatistics, and the filter label is sent unhashed.
            sendMeetingSpaceEvent("filter", extend, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
