package com.ss.android.vc.meeting.module.livestream;

import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.livestream.LiveInfo;

/**
 * What the livestream control tells its view: live-stream data pushed in the meeting, a change of
 * the live status, the user's host role, a request that timed out, the meeting's upgrade, and the
 * result of the platform account authorisation.
 */
public interface ILivestreamListener {
    void onLivestreamData(InMeetingData.LiveMeetingData liveMeetingData);

    void onLivestreamStatusUpdate(LiveInfo liveInfo);

    void onMyIdentityChanged(boolean host);

    void onRequestingTimeout();

    void onMeetingUpgrade(VideoChat.Type type);

    void onTiktokAuthResult(boolean auth);
}
