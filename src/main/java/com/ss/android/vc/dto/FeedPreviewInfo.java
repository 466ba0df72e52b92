/*
 * Holds a mutable preview of one chat feed entry: its id, name, avatar key and chatter id, plus
 * flags for group, bot, public, shortcut and cross-tenant chats. All values are filled through
 * setters and read back through getters. The bot flag has no getter of its own and is read only
 * through isBotChat, which combines it with the group flag.
 */
package com.ss.android.vc.dto;

import com.meituan.robust.ChangeQuickRedirect;

public class FeedPreviewInfo {
    /**
     * Static hook for the Robust hot-patch library; no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String avatarKey;
    private String id;
    private boolean isBot;
    private boolean isCrossTenant;
    private boolean isGroupChat;
    private boolean isPublic;
    private boolean isShortCut;
    private String name;
    private String chatterId;

    public boolean isGroupChat() {
        return isGroupChat;
    }

    public void setGroupChat(boolean groupChat) {
        isGroupChat = groupChat;
    }

    /**
     * The value stored here is read back only through isBotChat.
     */
    public void setBot(boolean bot) {
        isBot = bot;
    }

    public String getChatterId() {
        return chatterId;
    }

    public void setChatterId(String chatterId) {
        this.chatterId = chatterId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShortCut() {
        return isShortCut;
    }

    public void setShortCut(boolean shortCut) {
        isShortCut = shortCut;
    }

    public boolean isCrossTenant() {
        return isCrossTenant;
    }

    public void setCrossTenant(boolean crossTenant) {
        isCrossTenant = crossTenant;
    }

    /**
     * True only for a one-to-one chat with a bot: isBot true and isGroupChat false gives true,
     * while a group chat with the bot flag set gives false.
     */
    public boolean isBotChat() {
        return !isGroupChat && isBot;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }
}
