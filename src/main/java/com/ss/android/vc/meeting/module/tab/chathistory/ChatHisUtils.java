/*
 * Static helpers that work out the current user's relation to a meeting, and that order history
 * items by sorttime, newest first. Membership and host checks compare the user id from
 * VideoChatModuleDependency with the meeting's participants or host user. Each method first asks
 * PatchProxy; when it reports the call as supported, its result is returned in place of the body.
 */
package com.ss.android.vc.meeting.module.tab.chathistory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.utils.MathUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VCMeetingAbbrInfo;
import com.ss.android.vc.entity.VCParticipantAbbrInfo;

import java.util.Collections;
import java.util.List;

public final class ChatHisUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前用户是否是该会议的参与方.
     * @param item 会议.
     * @return true-belong,false-unknown.
     */
    public static boolean isBelongCall(VCMeetingAbbrInfo item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item},null,changeQuickRedirect,true,31871);
        if(result.isSupported){
        return (Boolean) result.result;
        }
        // A null meeting or null participant list gives false, so false means "not found" rather
        // than proven absent.
        if (item != null && item.getParticipants() != null) {
            for (VCParticipantAbbrInfo participant : item.getParticipants()) {
                // Returns at the first participant whose user id matches, so duplicate entries
                // change nothing.
                if (VideoChatModuleDependency.getUserId().equals(participant.getUser().getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 当前用户是否是主持人
     * @param item 会议.
     * @return true-host,false-unknown.
     */
    public static boolean isHost(VCMeetingAbbrInfo item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item},null,changeQuickRedirect,true,31872);
        if(result.isSupported){
        return (Boolean) result.result;
        }
        // Without a host user the answer is false, the same as for a null meeting.
        if (item != null && item.getHostUser() != null) {
            return VideoChatModuleDependency.getUserId().equals(item.getHostUser().getUserId());
        }
        return false;
    }

    /**
     * 排序，按 sorttime 倒序排序.
     * @param items 待排序的列表.
     */
    public static void sortHisList(List<VcTabHistoryItemModel> items) {
        if(PatchProxy.proxy(new Object[]{items},null,changeQuickRedirect,true,31873).isSupported){
        return;
        }
        // A null list is ignored. Otherwise the caller's own list is reordered in place, and
        // nothing new is returned.
        if (items != null) {
            Collections.sort(items, (VcTabHistoryItemModel left, VcTabHistoryItemModel right) -> {

                PatchProxyResult result = PatchProxy.proxy(new Object[]{left, right},null,changeQuickRedirect,true,31874);
                if(result.isSupported){
                return (Integer) result.result;
                }
                // Negating compareLong's result reverses its order, so sorttimes 5 and 9 come out
                // as 9, 5. Collections.sort is stable, so equal sorttimes keep their input order.
                return -MathUtils.compareLong(left.getSorttime(), right.getSorttime());

            });
        }
    }
}
