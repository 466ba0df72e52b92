/*
 * Describes one row of the meetings tab by its ItemType: an upcoming calendar event, a history
 * record, or a header or placeholder row with no payload. The factory methods pair each content
 * type with its payload. Every derived query branches on itemType, and for history rows also on
 * the history type, to choose between the event info, the VC meeting info or a default value. The
 * display helpers and buildMeetingSpaceEntryParameter are built from these few type checks.
 * loadCallAvatarUser fetches the other participant of a call and keeps that user for later
 * requests.
 */
package com.ss.android.vc.meeting.module.tab.main;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCDateUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.HistoryMeeting;
import com.ss.android.vc.entity.MeetingStatus;
import com.ss.android.vc.entity.Source;
import com.ss.android.vc.entity.UpcomingEvent;
import com.ss.android.vc.entity.VCEventAbbrInfo;
import com.ss.android.vc.entity.VCHistoryType;
import com.ss.android.vc.entity.VCMeetingAbbrInfo;
import com.ss.android.vc.entity.VCParticipantAbbrInfo;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceEntryParameter;
import com.ss.android.vc.net.service.GetUserInfoListener;
import com.ss.android.vc.net.service.UserInfoService;
import com.ss.android.vc.net.service.VideoChatUser;

import java.util.TimeZone;

public class VcMainTabItemModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "VcMainTabItemModel";


    /**
     * Declaration order matters, because the adapter uses the ordinal as the RecyclerView view
     * type.
     */
    public enum ItemType {
        HEADER_PLACEHOLDER,             // 底部填充 Item
        HEARER_MEETING_ENTRY,           // 入会入口 Header
        HEADER_UPCOMING,                // 近日日程 Header
        HEADER_HISTORY,                 // 历史会议 Header
        ITEM_UPCOMING,                  // 日程
        ITEM_HISTORY;                   // 历史会议

        public static ChangeQuickRedirect changeQuickRedirect;
    }


    /**
     * Reached only through newUpComingModel, which pairs ITEM_UPCOMING with its event.
     */
    private VcMainTabItemModel(UpcomingEvent upcomingEvent) {
        this(ItemType.ITEM_UPCOMING);
        this.upcomingEvent = upcomingEvent;
    }

    private VcMainTabItemModel(HistoryMeeting historyMeeting) {
        this(ItemType.ITEM_HISTORY);
        this.historyMeeting = historyMeeting;
    }

    /**
     * Leaves both payloads null, which suits the header and placeholder types: for them isCall,
     * getCalendarEventInfo, getVcMeetingAbbrInfo and getSortTime give false, null or 0.
     */
    public VcMainTabItemModel(ItemType itemType) {
        this.itemType = itemType;
    }

    public static VcMainTabItemModel newUpComingModel(UpcomingEvent upcomingEvent) {
        // While a Robust patch covers this method, the patch's result is returned in place of the
        // body below, as in the other patched methods here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upcomingEvent}, null, changeQuickRedirect, true, 31919);
        if (proxyResult.isSupported) {
            return (VcMainTabItemModel) proxyResult.result;
        }
        return new VcMainTabItemModel(upcomingEvent);
    }

    public static VcMainTabItemModel newHistoryModel(HistoryMeeting historyMeeting) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{historyMeeting}, null, changeQuickRedirect, true, 31920);
        if (proxyResult.isSupported) {
            return (VcMainTabItemModel) proxyResult.result;
        }
        return new VcMainTabItemModel(historyMeeting);
    }

    public ItemType getItemType() {
        return itemType;
    }

    public HistoryMeeting getHistoryMeeting() {
        return historyMeeting;
    }

    public void setHistoryMeeting(HistoryMeeting historyMeeting) {
        this.historyMeeting = historyMeeting;
    }

    public UpcomingEvent getUpcomingEvent() {
        return upcomingEvent;
    }

    public void setUpcomingEvent(UpcomingEvent upcomingEvent) {
        this.upcomingEvent = upcomingEvent;
    }

    public boolean isCall() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31921);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Only history rows can be calls, so an upcoming row gives false whatever its VC info
        // says. The null check keeps history records without VC info from reaching getVcType.
        return itemType == ItemType.ITEM_HISTORY
                && historyMeeting.getVcInfo() != null
                && historyMeeting.getVcInfo().getVcType() == VideoChat.Type.CALL;
    }

    public boolean isCalendarMeeting() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31922);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Every upcoming row counts as a calendar meeting; a history row counts only when its
        // history type is EVENT.
        if (itemType == ItemType.ITEM_UPCOMING) {
            return true;
        }
        if (itemType == ItemType.ITEM_HISTORY) {
            return historyMeeting.getHistoryType() == VCHistoryType.EVENT;
        }
        return false;
    }

    @Nullable
    public VCEventAbbrInfo getCalendarEventInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31923);
        if (proxyResult.isSupported) {
            return (VCEventAbbrInfo) proxyResult.result;
        }
        // These branches match isCalendarMeeting, so callers that check isCalendarMeeting first
        // reach the event-info path. History meetings, calls and headers give null.
        if (itemType == ItemType.ITEM_UPCOMING) {
            return upcomingEvent.getEventInfo();
        } else if (itemType == ItemType.ITEM_HISTORY) {
            if (historyMeeting.getHistoryType() == VCHistoryType.EVENT) {
                return historyMeeting.getEventInfo();
            }
            return null;
        }
        return null;
    }

    @Nullable
    public VCMeetingAbbrInfo getVcMeetingAbbrInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31924);
        if (proxyResult.isSupported) {
            return (VCMeetingAbbrInfo) proxyResult.result;
        }
        // Both content types may carry VC info; header rows give null.
        if (itemType == ItemType.ITEM_HISTORY) {
            return historyMeeting.getVcInfo();
        }
        if (itemType == ItemType.ITEM_UPCOMING) {
            return upcomingEvent.getVcInfo();
        }
        return null;
    }

    // =========================================================================
    // API 方法

    public String getMeetingTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31925);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Calendar rows use the event topic, with a localized no-title string when the topic is
        // empty. History meetings use the VC topic as it is. Calls and headers give an empty
        // string.
        if (isCalendarMeeting()) {
            String meetingTitle = getCalendarEventInfo().getTopic();
            return TextUtils.isEmpty(meetingTitle) ? UIHelper.getString(R.string.Lark_Legacy_EventNoTitle) : meetingTitle;
        } else if (itemType == VcMainTabItemModel.ItemType.ITEM_HISTORY && historyMeeting.getHistoryType() == VCHistoryType.MEETING) {
            return historyMeeting.getVcInfo().getTopic();
        }
        return "";
    }

    /**
     * Gets the time used for sorting.
     *
     * @return the sort time in milliseconds
     */
    public long getSortTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31926);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // History meetings and calls sort by the VC info's sort time, while history events and
        // upcoming rows sort by the event start. A history type missing from the switch, and every
        // header row, returns 0.
        if (itemType == ItemType.ITEM_HISTORY) {
            switch (historyMeeting.getHistoryType()) {
                case MEETING:
                case CALL:
                    return getVcMeetingAbbrInfo().getSortTime();
                case EVENT:
                    return historyMeeting.getEventInfo().getStartTime();
            }
        } else if (itemType == ItemType.ITEM_UPCOMING) {
            return upcomingEvent.getEventInfo().getStartTime();
        }
        return 0;
    }

    /**
     * True for content rows, false for headers and placeholders.
     */
    public boolean isNormalItem() {
        return itemType == ItemType.ITEM_UPCOMING || itemType == ItemType.ITEM_HISTORY;
    }

    /**
     * 本机发起的 1v1
     */
    public boolean isCallFromSelf() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31927);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (!isCall()) {
            return false;
        }
        // A call counts as started from this device when its host user id equals the current
        // user's id.
        return TextUtils.equals(getVcMeetingAbbrInfo().getHostUser().getUserId(), VideoChatModuleDependency.getUserId());
    }

    public boolean shouldShowJoinBtn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31928);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The join button needs an upcoming row that someone else did not add to the calendar and
        // whose meeting is on the call right now. For example, an event with source PEOPLE never
        // shows the button, even while its meeting runs.
        if (itemType == ItemType.ITEM_UPCOMING && !isCall()) {
            //概率在 从别人日历通知过来，不能加入
            if (isFromPeople()) {
                return false;
            }
            //概率二: 会议未开始
            if (!isMeetingOnTheCall()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 是否由他人添加到本人日程
     */
    public boolean isFromPeople() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31929);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Only calendar rows have a source; every other row reports false.
        if (!isCalendarMeeting()) {
            return false;
        }
        return getCalendarEventInfo().getSource() == Source.PEOPLE;
    }

    public boolean isExternal() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31930);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Cross-tenant is read from the event info, so only calendar rows can be external.
        if (isCalendarMeeting()) {
            return getCalendarEventInfo().isCrossTenant();
        }
        return false;
    }

    public boolean isNeedRefresh() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31931);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // False for rows without VC info, which includes every header; otherwise the VC info
        // decides.
        VCMeetingAbbrInfo info = getVcMeetingAbbrInfo();
        if (info == null) {
            return false;
        }
        return info.isNeedRefresh();
    }

    /**
     * Cache for the other call participant, filled by the fetch callback. A null result leaves it
     * empty, so the next request fetches again.
     */
    private VideoChatUser callerUser;

    /**
     * 请求 1v1 头像用户信息
     */
    @Nullable
    public void loadCallAvatarUser(GetUserInfoListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 31932).isSupported) {
            return;
        }
        // The listener is answered with null for non-calls or when no other participant is found,
        // with the cached user, or later with the fetched user. It is called directly, so it must
        // not be null.
        if (!isCall()) {
            listener.onGetUserInfo(null);
            return;
        }
        if (callerUser != null) {
            listener.onGetUserInfo(callerUser);
            return;
        }
        ByteviewUser mUser = getChatOtherUser();
        if (mUser == null) {
            listener.onGetUserInfo(null);
            return;
        }
        // The lookup answers asynchronously. The user is stored before the listener is notified,
        // so a listener that asks again at once hits the cache.
        UserInfoService.getUserInfoById(mUser.getUserId(), mUser.getParticipantType(), user -> {
            if (PatchProxy.proxy(new Object[]{listener, user}, this, changeQuickRedirect, false, 31939).isSupported) {
                return;
            }
            callerUser = user;
            listener.onGetUserInfo(user);
        });
    }

    public String getTimeDesc() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31933);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // 24小时制
        boolean mIs24HourDisplay = VideoChatModuleDependency.getSettingDependency().is24Hour();
        // Checks run in this order. A call shows its start date and time. A calendar row shows
        // only the date when it is all-day, otherwise its start-to-end range. A history meeting
        // shows its start while on the call, otherwise its start-to-end range. Times follow the
        // 24-hour setting and the device's default time zone.
        if (isCall()) {
            return VCDateUtils.getDateTimeDesc(getVcMeetingAbbrInfo().getStartTime(), mIs24HourDisplay, TimeZone.getDefault());
        }
        if (isCalendarMeeting()) {
            VCEventAbbrInfo info = getCalendarEventInfo();
            if (info.isAllDay()) {
                return VCDateUtils.getDateDesc(info.getStartTime(), TimeZone.getDefault());
            }
            return VCDateUtils.getDateTimePeriodDesc(getCalendarEventInfo().getStartTime(), getCalendarEventInfo().getEndTime(), mIs24HourDisplay, TimeZone.getDefault());
        }
        if (isMeetingOnTheCall()) {
            return VCDateUtils.getDateTimeDesc(getVcMeetingAbbrInfo().getStartTime(), mIs24HourDisplay, TimeZone.getDefault());
        }
        return VCDateUtils.getDateTimePeriodDesc(getVcMeetingAbbrInfo().getStartTime(), getVcMeetingAbbrInfo().getEndTime(), mIs24HourDisplay, TimeZone.getDefault());
    }

    public boolean needShowTimer() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31934);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // 1v1 不需要显示定时器
        if (isCall()) {
            return false;
        }
        // A timer shows only for non-call rows whose meeting is on the call.
        return isMeetingOnTheCall();
    }

    public boolean isMeetingOnTheCall() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31935);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The status is read from the VC info, so headers and rows without VC info are never on
        // the call.
        return getVcMeetingAbbrInfo() != null && getVcMeetingAbbrInfo().getMeetingStatus() == MeetingStatus.MEETING_ON_THE_CALL;
    }

    public ByteviewUser getChatOtherUser() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31936);
        if (proxyResult.isSupported) {
            return (ByteviewUser) proxyResult.result;
        }
        // Returns the first participant whose user id differs from the current user's, for example
        // participants [me, B] give B. Gives null for non-calls, an empty participant list, or a
        // list holding only the current user.
        if (!isCall()) {
            return null;
        }

        // isCall has already required a history row, so historyMeeting is the payload read here.
        VCMeetingAbbrInfo vcAbbrInfo = historyMeeting.getVcInfo();
        if (CollectionUtils.isEmpty(vcAbbrInfo.getParticipants())) {
            return null;
        }

        for (VCParticipantAbbrInfo participant : vcAbbrInfo.getParticipants()) {
            if (!TextUtils.equals(participant.getUser().getUserId(), VideoChatModuleDependency.getUserId())) {
                return participant.getUser();
            }
        }

        return null;
    }

    public MeetingSpaceEntryParameter buildMeetingSpaceEntryParameter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31937);
        if (proxyResult.isSupported) {
            return (MeetingSpaceEntryParameter) proxyResult.result;
        }
        // The page source is always the meetings tab; the title and external flag come from the
        // getters above.
        MeetingSpaceEntryParameter.Builder builder = new MeetingSpaceEntryParameter.Builder();
        builder.setPageFrom(MeetingSpaceEntryParameter.MSPageSource.MeetingTab);
        builder.setTitle(getMeetingTitle());
        builder.setExternal(isExternal() ? MeetingSpaceEntryParameter.MSExternalType.External
                : MeetingSpaceEntryParameter.MSExternalType.Internal);
        VCMeetingAbbrInfo vcMeetingAbbrInfo = getVcMeetingAbbrInfo();
        // The sharing token is the followed document's token when there is one, otherwise an empty
        // string.
        if (vcMeetingAbbrInfo != null && vcMeetingAbbrInfo.getFollowStatus() != null) {
            builder.setSharingToken(vcMeetingAbbrInfo.getFollowStatus().getDocToken());
        } else {
            builder.setSharingToken("");
        }
        // Calendar rows are identified by event fields: unique id, start, calendar id, key and
        // original time. Other rows with VC info use the meeting id and group id, and rows with
        // neither set no id.
        if (isCalendarMeeting()) {
            VCEventAbbrInfo vcEventAbbrInfo = this.getCalendarEventInfo();
            builder.setAssociatedId(vcEventAbbrInfo.getUniqueId());
            builder.setCalendarStartTime(vcEventAbbrInfo.getStartTime());
            builder.setCalendarId(vcEventAbbrInfo.getCalendarId());
            builder.setCalendarKey(vcEventAbbrInfo.getKey());
            builder.setCalendarOriginTime(vcEventAbbrInfo.getOriginalTime());
        } else if (vcMeetingAbbrInfo != null) {
            builder.setAssociatedId(vcMeetingAbbrInfo.getMeetingId());
            builder.setGroupId(vcMeetingAbbrInfo.getGroupId());
        }
        // Records whether the meeting is on the call right now.
        builder.setHasMeeting(this.isMeetingOnTheCall());
        return builder.build();
    }

    /**
     * When built through the factories, exactly one payload matches itemType: upcomingEvent for
     * ITEM_UPCOMING, historyMeeting for ITEM_HISTORY. The setters can replace either afterwards.
     */
    private HistoryMeeting historyMeeting;
    private UpcomingEvent upcomingEvent;
    private ItemType itemType;

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31938);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "VcMainTabItemModel {"
                + "itemType=" + itemType
                + ", upcomingEvent=" + upcomingEvent
                + ", historyMeeting=" + historyMeeting + "}";
    }
}
