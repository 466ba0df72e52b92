/*
 * Declares string getters for a user type, conference id, interactive id, call type and
 * environment id.
 */
package com.norriren.meeting.statistics.dependency;

public interface INeoHitPointMeetingDependency {
    String getUserType();

    String getConferenceId();

    String getInteractiveId();

    String getCallType();

    String getEnvId();
}
