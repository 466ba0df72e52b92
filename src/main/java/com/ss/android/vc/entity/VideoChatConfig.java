package com.ss.android.vc.entity;

/**
 * Limits of video chats as this client applies them.
 */
public class VideoChatConfig implements java.io.Serializable {
    public static final int DEFAULT_MAX_RTC_PARTICIPANT_COUNT = 50;

    private int maxRtcParticipantCount = DEFAULT_MAX_RTC_PARTICIPANT_COUNT;

    public int getMaxRtcParticipantCount() {
        return maxRtcParticipantCount;
    }

    public void setMaxRtcParticipantCount(int maxRtcParticipantCount) {
        this.maxRtcParticipantCount = maxRtcParticipantCount;
    }

    /**
     * The plans whose time-limited meetings offer an upgrade when they end; empty offers it for
     * every plan.
     */
    private java.util.Set<Integer> upgradePlanTypes = new java.util.HashSet<>();

    public java.util.Set<Integer> getUpgradePlanTypes() {
        return upgradePlanTypes;
    }

    public boolean isUpgradePlanEnable(Integer planType) {
        return upgradePlanTypes.isEmpty() || (planType != null && upgradePlanTypes.contains(planType));
    }
}
