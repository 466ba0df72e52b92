/*
 * Holds one lazily created feature control per meeting feature, all built with the same Meeting.
 * It implements four meeting listener interfaces and relays each info update, state transition,
 * display mode change and upgrade to the controls that already exist. Controls not yet created are
 * skipped, so a feature that was never opened gets no events. FollowControl is the exception: an
 * info update creates it if it is missing. Every method first calls PatchProxy.proxy and returns
 * at once when the result reports isSupported, so the code after that call runs only when the
 * proxy does not take over.
 */
package com.ss.android.vc.meeting.module.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.meeting.framework.meeting.IMeetingDisplayModeChange;
import com.ss.android.vc.meeting.framework.meeting.IMeetingInfoUpdate;
import com.ss.android.vc.meeting.framework.meeting.IMeetingUpgrade;
import com.ss.android.vc.meeting.framework.meeting.IStateListener;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.busyring.BusyRingControl;
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowControl;
import com.ss.android.vc.meeting.module.follow.FollowControl;
import com.ss.android.vc.meeting.module.livestream.LivestreamControl;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceControl;
import com.ss.android.vc.meeting.module.record.RecordControl;
import com.ss.android.vc.meeting.module.setting.SettingMoreControl;
import com.ss.android.vc.meeting.module.subtitle.SubtitleControl;
import com.ss.android.vc.meeting.module.telephone.VCTelephoneControl;
import com.ss.android.vc.meeting.module.tipsinfo.TipsControl;
import com.ss.android.vc.meeting.utils.ParticipantUtil;

public class MeetingControl implements IMeetingDisplayModeChange, IMeetingInfoUpdate, IMeetingUpgrade, IStateListener {

    private static final String TAG = "MeetingControl";
    /**
     * Static handle passed to every PatchProxy.proxy call in this class, together with the current
     * instance and a separate integer key for each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each control field stays null until its getter first runs. The listener methods test these
     * fields instead of calling the getters, so receiving an event does not bring most features
     * into existence.
     */
    private BusyRingControl mBusyRingControl;
    private FollowControl mFollowControl;

    /**
     * Set once in the constructor and handed to every control the getters create, so all controls
     * share this one meeting.
     */
    private Meeting mMeeting;
    private FloatWindowControl mFloatWindowControl;
    private MeetingSpaceControl mMeetingSpaceControl;
    private VCTelephoneControl mTelephoneControl;
    private LivestreamControl mLivestreamControl;
    private RecordControl mRecordControl;
    private SubtitleControl mSubtitleControl;
    private TipsControl mTipsControl;
    private SettingMoreControl mSettingMoreControl;

    /**
     * The telephone control is created here rather than on demand, so its listener starts as soon
     * as the meeting control exists. Every other control waits for its getter.
     */
    public MeetingControl(Meeting meeting) {
        mMeeting = meeting;
        getTelephoneControl().startListener();
    }

    public TipsControl getTipsControl() {
        // When the proxy reports the call as supported, its result is returned in place of the
        // field, and no control is created or cached.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28539);
        if (result.isSupported) {
            return (TipsControl) result.result;
        }
        // Lazy creation: the first call builds the control and later calls return the same
        // instance. The other getters follow the same pattern.
        if (mTipsControl == null) {
            mTipsControl = new TipsControl(mMeeting);
        }
        return mTipsControl;
    }

    public SettingMoreControl getSettingMoreControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28540);
        if (result.isSupported) {
            return (SettingMoreControl) result.result;
        }
        if (mSettingMoreControl == null) {
            mSettingMoreControl = new SettingMoreControl(mMeeting);
        }
        return mSettingMoreControl;
    }

    public RecordControl getRecordControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28541);
        if (result.isSupported) {
            return (RecordControl) result.result;
        }
        if (mRecordControl == null) {
            mRecordControl = new RecordControl(mMeeting);
        }
        return mRecordControl;
    }

    public SubtitleControl getSubtitleControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28542);
        if (result.isSupported) {
            return (SubtitleControl) result.result;
        }
        if (mSubtitleControl == null) {
            mSubtitleControl = new SubtitleControl(mMeeting);
        }
        return mSubtitleControl;
    }

    public BusyRingControl getBusyRingControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28543);
        if (result.isSupported) {
            return (BusyRingControl) result.result;
        }
        if (mBusyRingControl == null) {
            mBusyRingControl = new BusyRingControl(mMeeting);
        }
        return mBusyRingControl;
    }

    public FollowControl getFollowControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28544);
        if (result.isSupported) {
            return (FollowControl) result.result;
        }
        if (null == mFollowControl) {
            mFollowControl = new FollowControl(mMeeting);
        }
        return mFollowControl;
    }

    public FloatWindowControl getFloatWindowControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28545);
        if (result.isSupported) {
            return (FloatWindowControl) result.result;
        }
        if (null == mFloatWindowControl) {
            mFloatWindowControl = new FloatWindowControl(mMeeting);
        }
        return mFloatWindowControl;
    }

    public MeetingSpaceControl getMeetingSpaceControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28546);
        if (result.isSupported) {
            return (MeetingSpaceControl) result.result;
        }
        if (null == mMeetingSpaceControl) {
            mMeetingSpaceControl = new MeetingSpaceControl(mMeeting);
        }
        return mMeetingSpaceControl;
    }

    /**
     * The constructor calls this getter, so this control is normally the only one that exists
     * before any other getter is called.
     */
    public VCTelephoneControl getTelephoneControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28547);
        if (result.isSupported) {
            return (VCTelephoneControl) result.result;
        }
        if (null == mTelephoneControl) {
            mTelephoneControl = new VCTelephoneControl(mMeeting);
        }
        return mTelephoneControl;
    }

    public LivestreamControl getLivestreamControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28548);
        if (result.isSupported) {
            return (LivestreamControl) result.result;
        }
        if (null == mLivestreamControl) {
            mLivestreamControl = new LivestreamControl(mMeeting);
        }
        return mLivestreamControl;
    }

    //region implements of IMeetingInfoUpdate
    @Override
    public void onInMeetingInfoUpdate(VideoChatInMeetingInfo info) {
        // As in the getters, a supported proxy result ends the call before any control is
        // notified.
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 28549).isSupported) {
            return;
        }
        // A null update is dropped entirely, so none of the controls, including FollowControl,
        // sees it.
        if (info == null) {
            return;
        }

        if (mLivestreamControl != null) {
            mLivestreamControl.onLivestreamStatusUpdate(info.getLiveInfo());
        }
        if (mRecordControl != null) {
            mRecordControl.onRecordingStatusUpdate(info.isRecording(), info.isHasRecorded());
        }
        if (mSubtitleControl != null) {
            // Subtitle state comes from the local user's own entry among the in-meeting
            // participants. If no such entry is found, the subtitle control keeps its previous
            // settings.
            ParticipantSettings ownParticipantSetting = ParticipantUtil.getOwnParticipantSetting(info.getInMeetingParticipants());
            if (ownParticipantSetting != null) {
                mSubtitleControl.onSubtitleSettingChange(ownParticipantSetting.isSubtitleOn(),
                        ownParticipantSetting.getSubtitleLanguage(), ownParticipantSetting.getSpokenLanguage());
            }
        }
        if (mSettingMoreControl != null) {
            mSettingMoreControl.onInMeetingInfoUpdate(info);
        }

        // This line uses the getter instead of a null check, so the first info update creates
        // FollowControl if it does not exist yet.
        getFollowControl().onPushWithInMeetingInfoUpdate(info);

        if (mFloatWindowControl != null) {
            mFloatWindowControl.onInMeetingInfoUpdate(info);
        }
    }
    //endregion

    //region implements of IStateListener
    @Override
    public void onTransform(int internalRtcState, int apiState, int stateReason) {
        // The primitive ints are boxed into Integer objects because the proxy takes its arguments
        // as an Object array.
        if (PatchProxy.proxy(new Object[]{new Integer(internalRtcState), new Integer(apiState), new Integer(stateReason)}, this, changeQuickRedirect, false, 28550).isSupported) {
            return;
        }
        // The three state values pass unchanged to each control that exists, in the fixed order
        // written below.
        if (mSettingMoreControl != null) {
            mSettingMoreControl.onTransform(internalRtcState, apiState, stateReason);
        }
        if (mTipsControl != null) {
            mTipsControl.onTransform(internalRtcState, apiState, stateReason);
        }
        if (mRecordControl != null) {
            mRecordControl.onTransform(internalRtcState, apiState, stateReason);
        }
        if (mSubtitleControl != null) {
            mSubtitleControl.onTransform(internalRtcState, apiState, stateReason);
        }
        if (mTipsControl != null) {
            mTipsControl.onTransform(internalRtcState, apiState, stateReason);
        }
        if (mFloatWindowControl != null) {
            mFloatWindowControl.onTransform(internalRtcState, apiState, stateReason);
        }
        if (mFollowControl != null) {
            mFollowControl.onTransform(internalRtcState, apiState, stateReason);
        }
        if (mMeetingSpaceControl != null) {
            mMeetingSpaceControl.onTransform(internalRtcState, apiState, stateReason);
        }
        if (mTelephoneControl != null) {
            mTelephoneControl.onTransform(internalRtcState, apiState, stateReason);
        }
        if (mLivestreamControl != null) {
            mLivestreamControl.onTransform(internalRtcState, apiState, stateReason);
        }
    }
    //endregion

    //region implements of IMeetingDisplayModeChange
    @Override
    public void onDisplayModeChange(Meeting.DisplayMode from, Meeting.DisplayMode to) {
        // Only the record, float window, telephone and livestream controls take display mode
        // changes. The others are not told.
        if (PatchProxy.proxy(new Object[]{from, to}, this, changeQuickRedirect, false, 28551).isSupported) {
            return;
        }
        // Both the old and the new mode are passed on, so each control can react to the specific
        // transition.
        if (mRecordControl != null) {
            mRecordControl.onDisplayModeChange(from, to);
        }
        if (mFloatWindowControl != null) {
            mFloatWindowControl.onDisplayModeChange(from, to);
        }
        if (mTelephoneControl != null) {
            mTelephoneControl.onDisplayModeChange(from, to);
        }
        if (mLivestreamControl != null) {
            mLivestreamControl.onDisplayModeChange(from, to);
        }
    }
    //endregion

    //region implements of IMeetingUpgrade
    @Override
    public void onMeetingUpgrade(VideoChat.Type fromInfo) {
        // Upgrade notices go only to the float window and livestream controls, each given the same
        // VideoChat.Type value.
        if (PatchProxy.proxy(new Object[]{fromInfo}, this, changeQuickRedirect, false, 28552).isSupported) {
            return;
        }
        if (mFloatWindowControl != null) {
            mFloatWindowControl.onMeetingUpgrade(fromInfo);
        }
        if (mLivestreamControl != null) {
            mLivestreamControl.onMeetingUpgrade(fromInfo);
        }
    }
    //endregion
}
