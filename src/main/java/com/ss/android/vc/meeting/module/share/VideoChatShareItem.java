package com.ss.android.vc.meeting.module.share;

import com.ss.android.vc.entity.CalendarInfo;

import java.io.Serializable;

/**
 * A person or a chat picked to share the meeting with: who (id, name, avatar key, description),
 * whether it is a group or a secret chat (both are sent with the chat ids), the chat it maps to
 * (null for a person picked from the invite list), and the badges shown beside it (external,
 * do-not-disturb end time, calendar answer).
 */
public class VideoChatShareItem implements Serializable {
    private final String id;
    private final String name;
    private final String imageKey;
    private final String description;
    private final boolean isGroup;
    private final boolean isSecret;
    private final String chatId;
    private final boolean isExternal;
    private final long zenModeEndTime;
    private final CalendarInfo.CalendarAcceptStatus acceptStatus;

    public VideoChatShareItem(String id, String name, String imageKey, String description, boolean isGroup,
                              boolean isSecret, String chatId, boolean isExternal, long zenModeEndTime,
                              CalendarInfo.CalendarAcceptStatus acceptStatus) {
        this.id = id;
        this.name = name;
        this.imageKey = imageKey;
        this.description = description;
        this.isGroup = isGroup;
        this.isSecret = isSecret;
        this.chatId = chatId;
        this.isExternal = isExternal;
        this.zenModeEndTime = zenModeEndTime;
        this.acceptStatus = acceptStatus;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getDescription() {
        return description;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isSecret() {
        return isSecret;
    }

    public String getChatId() {
        return chatId;
    }

    public boolean isExternal() {
        return isExternal;
    }

    public long getZenModeEndTime() {
        return zenModeEndTime;
    }

    public CalendarInfo.CalendarAcceptStatus getAcceptStatus() {
        return acceptStatus;
    }
}
