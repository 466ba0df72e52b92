package com.ss.android.vc.entity;

import java.util.List;

/**
 * A meeting space: its id and the kinds of content it holds.
 */
public class MeetingSpaceMetadata implements java.io.Serializable {
    public String meetingSpaceId;
    public List<MeetingSpaceDataType> dataTypes;

    /**
     * What the id that names a meeting space refers to.
     */
    public enum IDType {
        GROUP_ID, UNIQUE_ID, INTERVIEW_UID
    }

    public enum MeetingSpaceDataType {
        AGENDA, FILES
    }
}
