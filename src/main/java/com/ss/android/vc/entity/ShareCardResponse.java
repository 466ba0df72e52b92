package com.ss.android.vc.entity;

import java.util.List;

/**
 * The answer to sharing a meeting card to chats: the chats it reached.
 */
public class ShareCardResponse {
    public List<String> chatIds;

    public ShareCardResponse(List<String> chatIds) {
        this.chatIds = chatIds;
    }
}
