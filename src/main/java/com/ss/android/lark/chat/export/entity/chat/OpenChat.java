package com.ss.android.lark.chat.export.entity.chat;

/**
 * A chat (group or one-to-one) as other modules see it: its name, how many members it has, and
 * whether members may post in it, whether it reaches across tenants and whether the user is in it.
 */
public interface OpenChat {
    String getId();

    String getName();

    int getUserCount();

    boolean isAllowPost();

    boolean isCrossTenant();

    boolean isMember();
}
