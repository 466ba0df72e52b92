/*
 * Base for a meeting object that reaches its feature controllers through one lazily created
 * MeetingControl. Each controller getter calls getMeetingControl(), so the first such call builds
 * the MeetingControl from this object cast to Meeting, and later calls reuse it. Each getter first
 * asks PatchProxy with changeQuickRedirect whether a redirect handles the call; if so, that result
 * is returned and the body is skipped. The listener interfaces it declares are left to subclasses,
 * since the class is abstract.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.meeting.module.base.MeetingControl;
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowControl;
import com.ss.android.vc.meeting.module.floatingwindow.GeneralFloatingWindow;
import com.ss.android.vc.meeting.module.follow.FollowControl;
import com.ss.android.vc.meeting.module.livestream.LivestreamControl;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceControl;
import com.ss.android.vc.meeting.module.record.RecordControl;
import com.ss.android.vc.meeting.module.setting.SettingMoreControl;
import com.ss.android.vc.meeting.module.subtitle.SubtitleControl;
import com.ss.android.vc.meeting.module.telephone.VCTelephoneControl;

public abstract class BaseMeeting implements IMeetingExtraPushReceived, IMeetingInfoUpdate, IMeetingUpgrade, IStateListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field is public and is only filled in by getMeetingControl(), so code that reads it
     * directly can see null before the first getter call.
     */
    public MeetingControl mMeetingControl;

    public MeetingControl getMeetingControl() {
        // When the redirect handles the call, its result is cast to MeetingControl and returned,
        // and mMeetingControl is left unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27551);
        if (result.isSupported) {
            return (MeetingControl) result.result;
        }
        // Only the first call builds the instance; every later call returns that same object, so
        // all controllers returned below come from one MeetingControl. The cast requires this
        // object to be a Meeting at runtime; otherwise it throws ClassCastException.
        if (mMeetingControl == null) {
            mMeetingControl = new MeetingControl((Meeting) this); // FIXME 这里这样转换不顺眼
        }
        return mMeetingControl;
    }

    public RecordControl getRecordControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27552);
        if (result.isSupported) {
            return (RecordControl) result.result;
        }
        // This delegates to getMeetingControl(), so calling it first on a fresh meeting also
        // creates the MeetingControl.
        return getMeetingControl().getRecordControl();
    }

    public SubtitleControl getSubtitleControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27553);
        if (result.isSupported) {
            return (SubtitleControl) result.result;
        }
        return getMeetingControl().getSubtitleControl();
    }

    public SettingMoreControl getSettingMoreControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27554);
        if (result.isSupported) {
            return (SettingMoreControl) result.result;
        }
        return getMeetingControl().getSettingMoreControl();
    }

    public FollowControl getFollowControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27555);
        if (result.isSupported) {
            return (FollowControl) result.result;
        }
        return getMeetingControl().getFollowControl();
    }

    public FloatWindowControl getFloatWindowCongtrol() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27556);
        if (result.isSupported) {
            return (FloatWindowControl) result.result;
        }
        return getMeetingControl().getFloatWindowControl();
    }

    public GeneralFloatingWindow getGeneralFloatingWindow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27557);
        if (result.isSupported) {
            return (GeneralFloatingWindow) result.result;
        }
        // This takes two steps, through the float window controller, so a null FloatWindowControl
        // here would throw NullPointerException rather than return null.
        return getMeetingControl().getFloatWindowControl().getGeneralFloatingWindow();
    }

    public MeetingSpaceControl getMeetingSpaceControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27558);
        if (result.isSupported) {
            return (MeetingSpaceControl) result.result;
        }
        return getMeetingControl().getMeetingSpaceControl();
    }

    public VCTelephoneControl getTelephoneControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27559);
        if (result.isSupported) {
            return (VCTelephoneControl) result.result;
        }
        return getMeetingControl().getTelephoneControl();
    }

    public LivestreamControl getLivestreamControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27560);
        if (result.isSupported) {
            return (LivestreamControl) result.result;
        }
        // Like the other getters, the result is whatever MeetingControl holds; nothing is cached
        // or checked for null at this level.
        return getMeetingControl().getLivestreamControl();
    }
}
