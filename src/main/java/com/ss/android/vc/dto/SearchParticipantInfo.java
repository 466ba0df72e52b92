/*
 * Adds the participant's type and work status to a search hit, straight from the server's protobuf
 * enums, plus three flags that start false.
 */
package com.ss.android.vc.dto;

import com.ss.android.lark.pb.videoconference.v1.ParticipantType;
import com.ss.android.lark.pb.videoconference.v1.SearchViewParticipantsResponse;

/**
 * A person or meeting room found by the meeting participant search.
 */
public class SearchParticipantInfo extends BaseSearchInfo implements java.io.Serializable {
    /**
     * This is the protobuf ParticipantType imported above, not the ParticipantType of the entity
     * package used by ByteviewUser, so converting between them goes through the number, as
     * ByteviewUser.parser does.
     */
    private ParticipantType participantType;
    /**
     * A nested enum of SearchViewParticipantsResponse.LarkUserInfo, so this class depends on that
     * response message's generated types.
     */
    private SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType workStatusType;
    /**
     * Each of the three flags reads false both when the server said so and when nobody set it.
     */
    private boolean executive;
    private boolean versionSupport;
    private boolean crossTenant;

    public ParticipantType getParticipantType() {
        return participantType;
    }

    public void setParticipantType(ParticipantType participantType) {
        this.participantType = participantType;
    }

    public SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType getWorkStatusType() {
        return workStatusType;
    }

    public void setWorkStatusType(SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType workStatusType) {
        this.workStatusType = workStatusType;
    }

    public boolean isExecutive() {
        return executive;
    }

    public void setExecutive(boolean executive) {
        this.executive = executive;
    }

    public boolean isVersionSupport() {
        return versionSupport;
    }

    public void setVersionSupport(boolean versionSupport) {
        this.versionSupport = versionSupport;
    }

    public boolean isCrossTenant() {
        return crossTenant;
    }

    public void setCrossTenant(boolean crossTenant) {
        this.crossTenant = crossTenant;
    }

}
