/*
 * Carries one result of listing the chatters of a group video chat. It holds four string-keyed
 * maps: chatter entities, meeting status, description text and a version-support flag per entry,
 * plus a total count. Maps are stored and returned as given, with no copying and no checks between
 * them.
 */
package com.ss.android.vc.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.vc.entity.ChatterMeetingStatus;

import java.util.Map;

public class VideoChatGroupChatters {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The wildcard type accepts a map of any OpenChatter subtype. Values read from it come back as
     * OpenChatter, but through this type nothing other than null can be put into it.
     */
    private Map<String, ? extends OpenChatter> chatters;
    private Map<String, ChatterMeetingStatus> meetingStatus;
    private Map<String, String> descriptions;
    private Map<String, Boolean> versionSupport;
    /**
     * Set separately from the maps; nothing here ties it to their sizes.
     */
    private int total;

    public Map<String, ? extends OpenChatter> getChatters() {
        return chatters;
    }

    public void setChatters(Map<String, ? extends OpenChatter> chatters) {
        this.chatters = chatters;
    }

    public Map<String, ChatterMeetingStatus> getMeetingStatus() {
        return meetingStatus;
    }

    public void setMeetingStatus(Map<String, ChatterMeetingStatus> meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public Map<String, String> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(Map<String, String> descriptions) {
        this.descriptions = descriptions;
    }

    public Map<String, Boolean> getVersionSupport() {
        return versionSupport;
    }

    public void setVersionSupport(Map<String, Boolean> versionSupport) {
        this.versionSupport = versionSupport;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
