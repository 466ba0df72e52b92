/*
 * List item used by the invitee picker. On top of the chatter fields it holds the sort key namePy,
 * the index letter, flags for special rows (select-all, bottom search), chat membership,
 * visibility and room, and calendar and meeting status. compareTo orders items case-insensitively
 * by namePy, puts "#" keys after letters, and breaks ties by id.
 */
package com.ss.android.vc.meeting.module.selectinvitee.model.bean;

import android.support.annotation.NonNull;

import com.ss.android.vc.entity.CalendarInfo;
import com.ss.android.vc.entity.ChatterMeetingStatus;

public class InviteSelectBean extends ChatterSelectBean implements Comparable<InviteSelectBean> {

    private String namePy;
    /**
     * Defaults mark an ordinary visible, version-supported, non-external person row until a parser
     * or caller changes them.
     */
    private boolean selectAllFlag = false;
    private boolean bottomSearchFlag = false; // 最下方搜索布局标志
    private boolean isChatMember = false;
    private boolean isVersionSupport = true;
    private char letter;
    private boolean isExternal = false;
    private boolean isExecutive = false;
    private CalendarInfo.CalendarAcceptStatus acceptStatus;
    private boolean isVisible = true;

    /**
     * This field hides the parent's field of the same name, and the overrides below route every
     * get and set here.
     */
    private long zenModeEndTime = 0L;
    private ChatterMeetingStatus meetingStatus;

    private boolean isRoom = false;

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public ChatterMeetingStatus getMeetingStatus() {
        return meetingStatus;
    }

    public void setMeetingStatus(ChatterMeetingStatus meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public String getNamePy() {
        return namePy;
    }

    public void setNamePy(String namePy) {
        this.namePy = namePy;
    }

    public boolean getSelectAllFlag() {
        return selectAllFlag;
    }

    public void setSelectAllFlag(boolean selectAllFlag) {
        this.selectAllFlag = selectAllFlag;
    }

    public boolean getIsChatMember() {
        return isChatMember;
    }

    public void setIsChatMember(boolean isChatMember) {
        this.isChatMember = isChatMember;
    }

    public char getLetter() {
        return letter;
    }

    public void setLetter(char letter) {
        this.letter = letter;
    }

    public boolean isVersionSupport() {
        return isVersionSupport;
    }

    public void setVersionSupport(boolean versionSupport) {
        isVersionSupport = versionSupport;
    }

    public boolean isExternal() {
        return isExternal;
    }

    public void setExternal(boolean external) {
        isExternal = external;
    }

    public boolean isExecutive() {
        return isExecutive;
    }

    public void setExecutive(boolean executive) {
        isExecutive = executive;
    }

    public boolean isBottomSearchFlag() {
        return bottomSearchFlag;
    }

    public void setBottomSearchFlag(boolean bottomSearchFlag) {
        this.bottomSearchFlag = bottomSearchFlag;
    }

    public CalendarInfo.CalendarAcceptStatus getAcceptStatus() {
        return acceptStatus;
    }

    public void setAcceptStatus(CalendarInfo.CalendarAcceptStatus acceptStatus) {
        this.acceptStatus = acceptStatus;
    }

    /**
     * Parent code that calls setZenModeEndTime on an InviteSelectBean writes here, not into
     * ChatterSelectBean's field.
     */
    @Override
    public void setZenModeEndTime(long time) {
        zenModeEndTime = time;
    }

    @Override
    public long getZenModeEndTime() {
        return zenModeEndTime;
    }

    public void setIsRoom(boolean isRoom) {
        this.isRoom = isRoom;
    }

    public boolean isRoom() {
        return isRoom;
    }

    @Override
    public int compareTo(@NonNull InviteSelectBean anotherBean) {
        // Both beans need a non-null namePy here; InviteSelectBeanParser sets it only in
        // parseFromEntity.
        String leftIndex = this.getNamePy();
        if (leftIndex.equals("#")) {
            // "#" becomes "}", which sorts after the letters under compareToIgnoreCase, since '}'
            // (125) is above 'z' (122); so "#" against "zhang" is positive and "#" rows go last.
            leftIndex = "}";
        }
        String rightIndex = anotherBean.getNamePy();
        if (rightIndex.equals("#")) {
            rightIndex = "}";
        }
        int ignoreCompareResult = leftIndex.compareToIgnoreCase(rightIndex);
        // When the keys match ignoring case, the ids decide the order, so two people with the same
        // pinyin do not compare equal and can both live in sorted sets.
        if (ignoreCompareResult == 0) {
            return getId().compareTo(anotherBean.getId());
        } else {
            // Same value as ignoreCompareResult, computed a second time.
            return leftIndex.compareToIgnoreCase(rightIndex);
        }
    }
}
