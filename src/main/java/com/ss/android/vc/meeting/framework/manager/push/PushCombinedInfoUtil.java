/*
 * Extracts a meeting id from a combined push payload. It prefers the in-meeting info and falls
 * back to the first entry of an IN_MEETING_CHANGED extra info. It returns null when the payload is
 * null or neither source yields an id.
 */
package com.ss.android.vc.meeting.framework.manager.push;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.VideoChatCombinedInfo;
import com.ss.android.vc.entity.VideoChatExtraInfo;

public class PushCombinedInfoUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getMeetingId(VideoChatCombinedInfo videoChatCombinedInfo) {
        // If the redirect reports the call as supported, its result is returned as the id and the
        // lookup below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoChatCombinedInfo}, null, changeQuickRedirect, true, 27541);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (videoChatCombinedInfo == null) return null;
        if (videoChatCombinedInfo.getVideoChatInMeetingInfo() != null) {
            return videoChatCombinedInfo.getVideoChatInMeetingInfo().getId();
        } else if (videoChatCombinedInfo.getVideoChatExtraInfo() != null) {
            VideoChatExtraInfo extraInfo = videoChatCombinedInfo.getVideoChatExtraInfo();
            // Only an IN_MEETING_CHANGED extra with a non-empty list is read. For example, a list
            // of three entries yields the first entry's meeting id, while a null first entry falls
            // through to null.
            if (extraInfo.type == VideoChatExtraInfo.Type.IN_MEETING_CHANGED
                    && extraInfo.inMeetingDatas != null
                    && extraInfo.inMeetingDatas.size() > 0) {
                InMeetingData meetingData = extraInfo.inMeetingDatas.get(0);
                if (meetingData != null) {
                    return meetingData.getMeetingId();
                }

            }
        }
        return null;
    }

}
