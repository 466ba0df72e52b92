/*
 * Builds fixed test data for the meeting tabs, clearing the given lists and refilling them.
 * mockTabData adds three ongoing calendar meetings to the upcoming list and fifty history entries,
 * each of which is at random either a meeting started by the current user or a two-person call.
 * mockUpcomingData puts fifty already-ended calendar meetings into one list.
 */
package com.ss.android.vc.meeting.module.tab.utils;

import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.HistoryMeeting;
import com.ss.android.vc.entity.MeetingStatus;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.Source;
import com.ss.android.vc.entity.Status;
import com.ss.android.vc.entity.UpcomingEvent;
import com.ss.android.vc.entity.UserAction;
import com.ss.android.vc.entity.VCEventAbbrInfo;
import com.ss.android.vc.entity.VCHistoryType;
import com.ss.android.vc.entity.VCMeetingAbbrInfo;
import com.ss.android.vc.entity.VCParticipantAbbrInfo;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MockUtils {
    public static void mockTabData(List<VcMainTabItemModel> upcomingSource, List<VcMainTabItemModel> historySource) {

        // The caller's list is cleared in place, so any view holding it sees only the mock items.
        upcomingSource.clear();

        // One event info with empty strings and zero times is shared by every item built in this
        // method.
        VCEventAbbrInfo eventAbbrInfo = new VCEventAbbrInfo("", "", "", "", 0L, 0L,
                0L, "", true, false, Source.PEOPLE);
        // Three upcoming entries, each numbered in its title.
        for (int i = 0; i < 3; i++) {
            ByteviewUser creator = new ByteviewUser();
            creator.setUserId(VideoChatModuleDependency.getUserId());
            creator.setParticipantType(ParticipantType.LARK_USER);
            // The start is 1,000,000 ms (about 16.7 minutes) before now and the end is as far
            // after now, so each entry is in progress.
            VCMeetingAbbrInfo meetingAbbrInfo = new VCMeetingAbbrInfo("", "日历测试-" + i,
                    System.currentTimeMillis() - 1000000L,
                    System.currentTimeMillis() + 1000000L, creator, VideoChat.MeetingSource.VC_FROM_CALENDAR,
                    VideoChat.Type.MEET, MeetingStatus.MEETING_UNKNOWN, "", Collections.emptyList(),
                    UserAction.ACTION_UNKNOWN, null, false, "", 0L);
            // Every entry is wrapped with the same empty first argument.
            upcomingSource.add(VcMainTabItemModel.newUpComingModel(new UpcomingEvent("",
                    eventAbbrInfo, meetingAbbrInfo)));
        }

        historySource.clear();
        // Fifty history entries, and each one takes one of the two branches below.
        for (int i = 0; i < 50; i++) {
            // Math.random is greater than 0.5 about half the time, so the mix of meetings and
            // calls changes from run to run.
            if (Math.random() > 0.5) {
                ByteviewUser creator = new ByteviewUser();
                creator.setUserId(VideoChatModuleDependency.getUserId());
                creator.setParticipantType(ParticipantType.LARK_USER);
                // The title is chosen at random between a numbered title and a long fixed one. The
                // start is 100,000,000 ms (about 27.8 hours) ago, the end is one second ago, and
                // the source is picked at random too.
                VCMeetingAbbrInfo meetingAbbrInfo = new VCMeetingAbbrInfo("", Math.random() > 0.5 ? "我是被抓来测试的-" + i : "\u6211\u662f\u4e00\u4e2a\u8d85\u7ea7\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u7684\u6807\u9898",
                        System.currentTimeMillis() - 100000000L,
                        System.currentTimeMillis() - 1000L, creator, Math.random() > 0.5 ? VideoChat.MeetingSource.VC_FROM_CALENDAR :VideoChat.MeetingSource.VC_FROM_USER,
                        VideoChat.Type.MEET, MeetingStatus.MEETING_UNKNOWN, "", Collections.emptyList(),
                        UserAction.ACTION_UNKNOWN, null, false, "", 0L);
                historySource.add(VcMainTabItemModel.newHistoryModel(new HistoryMeeting("", VCHistoryType.ALL,
                        eventAbbrInfo, meetingAbbrInfo)));
            } else {
                ByteviewUser creator = new ByteviewUser();
                // The caller is one of two fixed ids, so the current user is the other party.
                creator.setUserId(Math.random() > 0.5 ? "1000000000000000001" : "1000000000000000002");
                creator.setParticipantType(ParticipantType.LARK_USER);
                ByteviewUser user = new ByteviewUser();
                user.setUserId(VideoChatModuleDependency.getUserId());
                user.setParticipantType(ParticipantType.LARK_USER);
                // Both people are listed as ON_THE_CALL, so a call entry always has exactly two
                // participants.
                List<VCParticipantAbbrInfo> participants = new LinkedList<>();
                participants.add(new VCParticipantAbbrInfo(Status.ON_THE_CALL, creator));
                participants.add(new VCParticipantAbbrInfo(Status.ON_THE_CALL, user));

                // Calls run from 1,000,000 ms ago to one second ago and use the CALL type with the
                // participant list above.
                VCMeetingAbbrInfo meetingAbbrInfo = new VCMeetingAbbrInfo("", "打个电话" + i,
                        System.currentTimeMillis() - 1000000L,
                        System.currentTimeMillis() - 1000L, creator, VideoChat.MeetingSource.VC_FROM_USER,
                        VideoChat.Type.CALL, MeetingStatus.MEETING_UNKNOWN, "", participants,
                        UserAction.ACTION_UNKNOWN, null, false, "", 0L);
                historySource.add(VcMainTabItemModel.newHistoryModel(new HistoryMeeting("", VCHistoryType.ALL,
                        eventAbbrInfo, meetingAbbrInfo)));
            }
        }

    }

    public static void mockUpcomingData(List<VcMainTabItemModel> source) {
        // The list is cleared first, so repeated calls never add more than fifty items.
        source.clear();
        // Unlike mockTabData, this event info has an unknown source.
        VCEventAbbrInfo eventAbbrInfo = new VCEventAbbrInfo("", "", "", "", 0L, 0L,
                0L, "", true, false, Source.UNKNOWN_SOURCE);
        // All fifty entries come from the current user and are calendar meetings.
        for (int i = 0; i < 50; i++) {
            ByteviewUser creator = new ByteviewUser();
            creator.setUserId(VideoChatModuleDependency.getUserId());
            creator.setParticipantType(ParticipantType.LARK_USER);
            // The end is one second before now, so every one of these upcoming entries has already
            // ended.
            VCMeetingAbbrInfo meetingAbbrInfo = new VCMeetingAbbrInfo("", Math.random() > 0.5 ? "我是被抓来测试的-" + i : "\u6211\u662f\u4e00\u4e2a\u8d85\u7ea7\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u7684\u6807\u9898",
                    System.currentTimeMillis() - 1000000L,
                    System.currentTimeMillis() - 1000L, creator, VideoChat.MeetingSource.VC_FROM_CALENDAR,
                    VideoChat.Type.MEET, MeetingStatus.MEETING_UNKNOWN, "", Collections.emptyList(),
                    UserAction.ACTION_UNKNOWN, null, false, "", 0L);
            source.add(VcMainTabItemModel.newUpComingModel(new UpcomingEvent("",
                    eventAbbrInfo, meetingAbbrInfo)));
        }
    }
}
