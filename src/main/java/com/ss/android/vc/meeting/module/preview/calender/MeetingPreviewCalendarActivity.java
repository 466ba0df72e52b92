/*
 * Hosts the calendar variant of the meeting preview page. It reads the calendar unique id from the
 * launching intent, passes it to the presenter and reports it in the page-show statistics. A
 * static map from calendar unique id to meeting id is refilled from a JSON entry in GlobalSP when
 * empty. Callers use it to ask whether a calendar event's meeting is already on the call without
 * opening the page.
 */
package com.ss.android.vc.meeting.module.preview.calender;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseActivity;
import com.ss.android.vc.meeting.module.preview.PreviewType;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.statistics.event.PreviewShowEvent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MeetingPreviewCalendarActivity extends MeetingPreviewBaseActivity<MeetingPreviewCalendarPresenter> {

    private static final String TAG = "MeetingPreviewCalendarActivity";
    public static final String SP_UNIQUE_ID_MAPPING = "sp_unique_id_mapping";
    public static final String PARAM_CALENDAR_UNIQUE_ID = "param_calendar_unique_id";
    public static final String PARAM_CALENDAR_SOURCE = "param_calendar_entry_source";

    private String mCalendarUniqueId;
    /**
     * Static, so it outlives any single activity; keys are calendar unique ids and values are
     * meeting ids.
     */
    static Map<String, String> sUniqueIdMeetingIdMap = new HashMap<>();

    public static boolean isUniqueIdAlreadyOnTheCall(String uniqueID) {
        // 内存映射为空时，从本地存储恢复
        if (sUniqueIdMeetingIdMap.size() == 0) {
            String mappingJson = GlobalSP.getInstance().getString(SP_UNIQUE_ID_MAPPING);
            if (!TextUtils.isEmpty(mappingJson)) {
                // The stored JSON is parsed as one UniqueIDMapping object, so a restore puts at
                // most one entry into the map.
                UniqueIDMapping mapping = JSON.parseObject(mappingJson, UniqueIDMapping.class);
                if (mapping != null) {
                    sUniqueIdMeetingIdMap.put(mapping.uniqueId, mapping.meetingId);
                }
            }
        }
        String meetingId = sUniqueIdMeetingIdMap.get(uniqueID);
        // Returns true only if MeetingManager holds a meeting for the mapped id and that meeting
        // reports being on the call; an unknown unique id or a missing meeting gives false.
        Meeting meetingModel = MeetingManager.getInstance().getMeeting(meetingId);
        return meetingModel != null && meetingModel.isOnTheCall();
    }

    /**
     * Reads the map as it stands, without the GlobalSP restore, so after a restart it can return
     * null until isUniqueIdAlreadyOnTheCall has refilled the map.
     */
    public static String getMeetingId(String uniqueID) {
        return sUniqueIdMeetingIdMap.get(uniqueID);
    }

    @Override
    public String getMeetingOrUniqueIds() {
        return mCalendarUniqueId;
    }

    @Override
    public MeetingPreviewCalendarPresenter createPresenter(BaseActivity activity, ViewDependency viewDependency) {
        // The id is copied into the model here, so parseParams must have set it before the
        // presenter is created, or the model keeps null.
        return new MeetingPreviewCalendarPresenter(activity, viewDependency, mCalendarUniqueId);
    }

    @Override
    public boolean parseParams(Intent intent) {
        // If the base parse fails, the unique id is never read and false is passed on.
        if (!super.parseParams(intent)) {
            return false;
        }

        // The unique id is read only for the calendar preview type. For any other type
        // mCalendarUniqueId stays null.
        if (mPreviewType == PreviewType.TYPE_JOIN_CALENDAR) {
            intent.getIntExtra(PARAM_CALENDAR_SOURCE, -1);
            mCalendarUniqueId = intent.getStringExtra(PARAM_CALENDAR_UNIQUE_ID);
        }
        return true;
    }


    @Override
    public void statisticsAfterPageShow() {
        PreviewShowEvent.sendCalendarPreviewShow(mCalendarUniqueId, mEnvId);
    }

    @Override
    public String getPreviewPageDesc() {
        return "日历";
    }

    /**
     * Bean with a no-argument constructor and setters, so fastjson can fill it from the JSON kept
     * under SP_UNIQUE_ID_MAPPING.
     */
    public static class UniqueIDMapping implements Serializable {
        private static final long serialVersionUID = 1L;
        private String uniqueId;
        private String meetingId;

        public UniqueIDMapping() {}

        public UniqueIDMapping(String uniqueId, String meetingId) {
            this.uniqueId = uniqueId;
            this.meetingId = meetingId;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }
    }
}
