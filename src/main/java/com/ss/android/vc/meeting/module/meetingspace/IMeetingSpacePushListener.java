/*
 * Callback that receives a push as a list of GrootCell messages from the videoconference v1
 * package.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import com.ss.android.lark.pb.videoconference.v1.GrootCell;

import java.util.List;

public interface IMeetingSpacePushListener {

    void onReceivedPush(List<GrootCell> grootCellList);
}
