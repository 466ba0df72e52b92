/*
 * A public-field holder for a room device's display data, with its building and floor in a nested
 * Location; any field may be null, including the boxed capacity.
 */
package com.ss.android.vc.entity;

import java.util.List;

/**
 * A meeting room device as the server lists it.
 */
public class Room implements java.io.Serializable {

    public String avatarKey;
    public String backgroundUrl;
    public Integer capacity;
    public List<String> controllerIdList;
    public String meetingNumber;
    public String name;
    public String roomId;
    public Location location;

    public static class Location implements java.io.Serializable {
        public String buildingName;
        public String floorName;
    }
}
