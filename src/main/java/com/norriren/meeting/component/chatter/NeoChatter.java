package com.norriren.meeting.component.chatter;

import com.ss.android.lark.chat.entity.chatter.Chatter;

/**
 * A chatter of this app; NeoGuestChatter marks a guest of a meeting.
 */
public class NeoChatter extends Chatter {
}
