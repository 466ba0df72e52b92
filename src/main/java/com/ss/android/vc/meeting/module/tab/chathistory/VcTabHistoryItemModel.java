/*
 * Converts a VCMeetingAbbrInfo into display-ready history row data. toModel formats the start time
 * into date and time strings using the default time zone and the 24-hour setting. It also turns
 * end minus start into duration text and records the user action and whether the current user
 * hosted. Entries flagged for refresh keep only their id and sorttime. Identity rests on
 * meetingId, so equals and hashCode make two models for the same meeting count as one item. Each
 * method defers to PatchProxy when it reports the call as supported.
 */
package com.ss.android.vc.meeting.module.tab.chathistory;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.utils.VCDateUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.UserAction;
import com.ss.android.vc.entity.VCMeetingAbbrInfo;

import java.util.TimeZone;

public class VcTabHistoryItemModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When true, only meetingId and sorttime are set, and the display fields stay null.
     */
    public boolean isNeedRefresh = false;

    public String meetingId;
    public String date;
    public String time;
    public String duration;
    public UserAction action;
    /**
     * Boxed, and toModel always fills it from info.getSortTime(). getSorttime unboxes it.
     */
    public Long sorttime;
    public boolean isHost;

    public static VcTabHistoryItemModel toModel(final VCMeetingAbbrInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info},null,changeQuickRedirect,true,31879);
        if(result.isSupported){
        return (VcTabHistoryItemModel) result.result;
        }
        // A null input gives a null model, which callers must skip before adding it to a list.
        if (info == null) {
            return null;
        }
        if (info.isNeedRefresh()) {
            VcTabHistoryItemModel model = new VcTabHistoryItemModel();
            model.isNeedRefresh = true;
            model.sorttime = info.getSortTime();
            model.meetingId = info.getMeetingId();
            return model;
        }


        VcTabHistoryItemModel model = new VcTabHistoryItemModel();
        model.meetingId = info.getMeetingId();
        model.date = toDate(info.getStartTime());
        model.time = toTime(info.getStartTime());
        model.sorttime = info.getSortTime();
        // The difference is narrowed to int before formatting. For example, start 1000 and end
        // 61000 pass 60000.
        model.duration = VCDateUtils.getDurationDesc((int) (info.getEndTime() - info.getStartTime()));
        model.action = info.getUserAction();
        // Uses the current user id at conversion time, so the result is fixed in the model
        // afterwards.
        model.isHost = ChatHisUtils.isHost(info);
        return model;
    }

    /**
     * Serves as the sort key in ChatHisUtils.sortHisList.
     */
    public long getSorttime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31880);
        if(result.isSupported){
        return (Long) result.result;
        }
        return sorttime;
    }

    /**
     * Uses TimeZone.getDefault() at build time, so the strings reflect the device zone when the
     * model was created, not when it is shown.
     */
    private static String toDate(long timestmp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestmp)},null,changeQuickRedirect,true,31881);
        if(result.isSupported){
        return (String) result.result;
        }
        return VCDateUtils.getDateDesc(timestmp, TimeZone.getDefault());
    }

    private static String toTime(long timestmp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestmp)},null,changeQuickRedirect,true,31882);
        if(result.isSupported){
        return (String) result.result;
        }
        return VCDateUtils.getTimeDesc(timestmp, VideoChatModuleDependency.getSettingDependency().is24Hour(),
                TimeZone.getDefault());
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31883);
        if(result.isSupported){
        return (String) result.result;
        }
        return "VcTabHistoryItemModel{" +
                "isNeedRefresh=" + isNeedRefresh +
                ", meetingId='" + meetingId + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", duration='" + duration + '\'' +
                ", action=" + action +
                ", sorttime=" + sorttime +
                ", isHost=" + isHost +
                '}';
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj},this,changeQuickRedirect,false,31884);
        if(result.isSupported){
        return (Boolean) result.result;
        }
        if (obj == null) {
            return false;
        }

        // Equal only when this model's meetingId is non-empty and equals the other's. An empty or
        // null id makes the model unequal to everything, including itself.
        VcTabHistoryItemModel model = ((VcTabHistoryItemModel) obj);
        return TextUtils.isEmpty(meetingId) ? false : meetingId.equals(model.meetingId);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31885);
        if(result.isSupported){
        return (Integer) result.result;
        }
        // Falls back to the identity hash for empty ids, consistent with equals treating such
        // models as distinct.
        return TextUtils.isEmpty(meetingId) ? super.hashCode() : meetingId.hashCode();
    }
}
