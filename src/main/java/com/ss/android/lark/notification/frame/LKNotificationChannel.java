package com.ss.android.lark.notification.frame;

import android.net.Uri;

/**
 * A notification channel to create: its id, the name and description the user sees, its sound
 * (none for null) and whether it is important (heads-up).
 */
public class LKNotificationChannel {
    private final String channelId;
    private final String channelName;
    private final String description;
    private final Uri sound;
    private final boolean important;

    public LKNotificationChannel(String channelId, String channelName, String description, Uri sound, boolean important) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.description = description;
        this.sound = sound;
        this.important = important;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDescription() {
        return description;
    }

    public Uri getSound() {
        return sound;
    }

    public boolean isImportant() {
        return important;
    }
}
