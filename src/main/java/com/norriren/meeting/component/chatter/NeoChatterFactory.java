package com.norriren.meeting.component.chatter;

import com.ss.android.lark.chat.entity.chatter.Chatter;

/**
 * Builds chatters locally, without a request: the guest chatter of a meeting participant.
 */
public class NeoChatterFactory {

    public static Chatter createChatter(String id) {
        NeoGuestChatter chatter = new NeoGuestChatter();
        chatter.setId(id);
        return chatter;
    }
}
