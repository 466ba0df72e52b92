/*
 * Declares the chat and contact lookups the module calls on the host. Several lookups come in two
 * forms, one that returns the value at once and one that hands it to a callback. An implementation
 * is reached through IVideoChatDependency.getChatDependency or the shortcut
 * VideoChatModuleDependency.getChatDependency.
 */
package com.ss.android.vc.dependency;

import android.content.Context;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UIGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.export.api.IOpenChatterParser;
import com.ss.android.lark.chat.export.entity.chat.OpenChat;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;

import java.util.List;
import java.util.Map;

/**
 * The host's chats and chatters as the video chat module reads them.
 */
public interface IChatDependency {
    void sendMessage(String chatId, String content, IGetDataCallback<String> callback);

    void createP2PChats(List<String> chatterIds, IGetDataCallback<Map<String, ? extends OpenChat>> callback);

    OpenChat getChatById(String chatId);

    void getChatById(String chatId, IGetDataCallback<OpenChat> callback);

    OpenChatter getChatterById(String chatterId);

    void getChatterById(String chatterId, IGetDataCallback<OpenChatter> callback);

    void getGuestChatterById(String userId, IGetDataCallback<OpenChatter> callback);

    /**
     * Unlike every other callback method here, this one takes a UIGetDataCallback rather than an
     * IGetDataCallback; the result is a map keyed by string.
     */
    void getChattersByIds(List<String> chatterIds, UIGetDataCallback<Map<String, OpenChatter>> callback);

    OpenChatter getLoginChatter();

    void getLoginChatter(IGetDataCallback<OpenChatter> callback);

    void openChatById(Context context, String chatId);

    void openChatterById(Context context, String chatterId);

    IOpenChatterParser getChatterParser();

    Chatter getChatter(String chatterId);
}
