/*
 * Plain holder for a meeting's calendar event, filled through setters. Its only logic is
 * CalendarAcceptStatus, which turns an attendee's answer number into a constant. Strings and
 * collections start null, numbers 0 and flags false.
 */
package com.ss.android.vc.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The calendar event behind a meeting: its time, rooms, locations, description, group, and each
 * attendee's answer (by user id).
 */
public class CalendarInfo implements Serializable {

    public enum CalendarAcceptStatus {
        UNKNOWN(0), TBD(1), ACCEPT(2), REJECT(3);

        private final int value;

        CalendarAcceptStatus(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * A linear search over the four constants: 2 gives ACCEPT, while a number outside 0 to 3,
         * say 5, gives UNKNOWN. Because this method is named forNumber, it does not overload the
         * built-in valueOf(String).
         */
        public static CalendarAcceptStatus forNumber(int value) {
            for (CalendarAcceptStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    private String topic;
    private String description;
    /**
     * A long id, 0 when no group was set; canEnterOrCreateGroup is set on its own and is not
     * derived from it.
     */
    private long groupId;
    private boolean canEnterOrCreateGroup;
    private boolean allDay;
    /**
     * Start and end are separate longs with no check that end follows start, and the allDay flag
     * does not change them.
     */
    private long theEventStartTime;
    private long theEventEndTime;
    private List<CalendarLocation> locations;
    /**
     * rooms and viewRooms share one map type and are set independently; nothing here keeps one a
     * subset of the other.
     */
    private Map<String, Room> rooms;
    private Map<String, Room> viewRooms;
    /**
     * A user missing from the map gets null from get(), not UNKNOWN; only numbers passed through
     * forNumber fall back to UNKNOWN.
     */
    private Map<String, CalendarAcceptStatus> userStatus;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isCanEnterOrCreateGroup() {
        return canEnterOrCreateGroup;
    }

    public void setCanEnterOrCreateGroup(boolean canEnterOrCreateGroup) {
        this.canEnterOrCreateGroup = canEnterOrCreateGroup;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public long getTheEventStartTime() {
        return theEventStartTime;
    }

    public void setTheEventStartTime(long theEventStartTime) {
        this.theEventStartTime = theEventStartTime;
    }

    public long getTheEventEndTime() {
        return theEventEndTime;
    }

    public void setTheEventEndTime(long theEventEndTime) {
        this.theEventEndTime = theEventEndTime;
    }

    public List<CalendarLocation> getLocations() {
        return locations;
    }

    public void setLocations(List<CalendarLocation> locations) {
        this.locations = locations;
    }

    public Map<String, Room> getRooms() {
        return rooms;
    }

    public void setRooms(Map<String, Room> rooms) {
        this.rooms = rooms;
    }

    public Map<String, Room> getViewRooms() {
        return viewRooms;
    }

    public void setViewRooms(Map<String, Room> viewRooms) {
        this.viewRooms = viewRooms;
    }

    public Map<String, CalendarAcceptStatus> getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Map<String, CalendarAcceptStatus> userStatus) {
        this.userStatus = userStatus;
    }
}
