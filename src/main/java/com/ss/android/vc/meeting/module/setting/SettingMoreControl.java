/*
 * Meeting-level logic behind the more-settings panel. It answers feature-flag questions from the
 * feature-gating dependency or from the meeting's follow and meeting-space controls, and decides
 * whether host controls are shown from meeting type, interview role and host device id. It relays
 * in-meeting info updates to one registered ISettingsListener, which SettingMoreViewControl sets
 * on init and clears on destroy. On each state-machine transition into IDLE it clears the saved
 * recovery meeting id in global preferences.
 */
package com.ss.android.vc.meeting.module.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.meeting.module.base.BaseControl;

public class SettingMoreControl extends BaseControl implements ISettingsListener {
    /**
     * Hot-patch hook read by PatchProxy.proxy at the start of most methods; when the result
     * reports isSupported, the method returns the patched result, or just returns, instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single relay target; the setter replaces any earlier listener, and while it is null, updates
     * are dropped.
     */
    private ISettingsListener mSettingsListener;

    /**
     * Always false here, unlike the view control's version, which ORs the record, follow and
     * subtitle flags.
     */
    public boolean isSettingMoreFg() {
        return false;
    }

    /**
     * The host controls (lock, mute on entry, mute all) are for the host of a meeting, an
     * interviewee aside.
     */
    public boolean needShowControl() {
        // The host is matched by this device's id against the meeting's host device id, so only
        // the device whose id matches sees the controls.
        return getMeeting().getType() == VideoChat.Type.MEET && !isMyRoleInterviewee()
                && VideoChatModuleDependency.getDeviceId().equals(getMeeting().getMeetingData().getHostDeviceId());
    }

    public SettingMoreControl(Meeting meeting) {
        super(meeting);
    }

    public void setSettingsListener(ISettingsListener settingsListener) {
        this.mSettingsListener = settingsListener;
    }

    public boolean isSubtitleFg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31000);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Reads the subtitle feature gate from the feature-gating dependency, under the same key
        // the view control uses.
        return VideoChatModuleDependency.getFeatureGatingDependency().isEnable("byteview.asr.subtitle");
    }

    public boolean isRecordFg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31001);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return VideoChatModuleDependency.getFeatureGatingDependency().isEnable("byteview.meeting.android.recording");
    }

    public boolean isFollowFg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31002);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getMeeting().getFollowControl().isEnableFG();
    }

    public boolean isMeetingSpaceFg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31003);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Both must hold: with the meeting-space flag on, any meeting type other than MEET still
        // yields false.
        if (getMeeting().getMeetingSpaceControl().isEnableFG() && getMeeting().getType() == VideoChat.Type.MEET) {
            return true;
        }
        return false;
    }

    public boolean isMuteOnEntryFg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31004);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return VideoChatModuleDependency.getFeatureGatingDependency().isEnable("byteview.meeting.android.muteonentry");
    }

    private boolean isMyRoleInterviewee() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31005);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An interviewee role alone is not enough; the meeting must also come from the interview
        // source.
        if (getMeeting().getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW && getMeeting().getParticipantRole() == ParticipantRole.INTERVIEWEE) {
            return true;
        }
        return false;
    }

    @Override
    public void onTransform(int oldState, int newState, int action) {
        // The primitive arguments are boxed into an Object array because that is the form
        // PatchProxy.proxy takes.
        if (PatchProxy.proxy(new Object[]{new Integer(oldState), new Integer(newState), new Integer(action)}, this, changeQuickRedirect, false, 31006).isSupported) {
            return;
        }
        // Entering the idle state clears the stored recovery meeting id
        if (newState == State.SmState.IDLE) {
            // Other state changes leave the stored value as it is.
            GlobalSP.getInstance().putString("vc_sp_key_recovery_meeting_id", "");
        }
    }

    @Override
    public void onInMeetingInfoUpdate(VideoChatInMeetingInfo videoChatInMeetingInfo) {
        if (PatchProxy.proxy(new Object[]{videoChatInMeetingInfo}, this, changeQuickRedirect, false, 31007).isSupported) {
            return;
        }
        // Copying to a local makes the null check and the call use the same reference, even if the
        // setter runs in between.
        ISettingsListener iSettingsListener = this.mSettingsListener;
        if (iSettingsListener != null) {
            iSettingsListener.onInMeetingInfoUpdate(videoChatInMeetingInfo);
        }
    }
}
