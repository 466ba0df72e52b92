/*
 * A mutable chat record behind OpenChat: each getter returns a field that its setter replaces, and
 * no value is checked.
 */
package com.ss.android.lark.chat.entity.chat;

import com.ss.android.lark.chat.export.entity.chat.OpenChat;

/**
 * A chat as the app keeps it.
 */
public class Chat implements OpenChat {
    private String id;
    private String name;
    private int userCount;
    /**
     * Posting is allowed until set otherwise; the other flags start false and userCount starts at
     * 0.
     */
    private boolean allowPost = true;
    private boolean crossTenant;
    private boolean member;

    /**
     * For callers that fill every field through the setters.
     */
    public Chat() {
    }

    /**
     * Leaves allowPost true and crossTenant and member false.
     */
    public Chat(String id, String name, int userCount) {
        this.id = id;
        this.name = name;
        this.userCount = userCount;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    @Override
    public boolean isAllowPost() {
        return allowPost;
    }

    public void setAllowPost(boolean allowPost) {
        this.allowPost = allowPost;
    }

    @Override
    public boolean isCrossTenant() {
        return crossTenant;
    }

    public void setCrossTenant(boolean crossTenant) {
        this.crossTenant = crossTenant;
    }

    @Override
    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }
}
