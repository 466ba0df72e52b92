/*
 * Plain holder for a meeting's chat id and whether that chat is a secret chat, with getters and
 * setters.
 */
package com.ss.android.vc.meeting.framework.meeting;

public class MeetingProperty {

    private boolean isChatSecret;//是否是密聊
    private String chatId;

    public boolean isChatSecret() {
        return isChatSecret;
    }

    public void setChatSecret(boolean chatSecret) {
        isChatSecret = chatSecret;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
