package com.ss.android.vc.net.service;

import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.Room;

import java.io.Serializable;

/**
 * A user as a call shows one: id, name, avatar key and participant type.
 */
public class VideoChatUser implements Serializable {
    private String id;
    private String name;
    /** Empty for a user without an avatar: the call pages take it as a non-null string. */
    private String avatarKey = "";
    private ParticipantType type = ParticipantType.LARK_USER;
    /** The meeting room, for a user of type ROOM. */
    private Room room;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    public ParticipantType getType() {
        return type;
    }

    public void setType(ParticipantType type) {
        this.type = type;
    }

    public boolean isRoom() {
        return type == ParticipantType.ROOM;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    @Override
    public String toString() {
        return "VideoChatUser{id=" + id + ", name=" + name + ", type=" + type + "}";
    }
}
