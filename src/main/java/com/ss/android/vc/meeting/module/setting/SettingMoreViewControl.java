/*
 * View-side presenter for the more-settings dialog. On construction it registers itself with the
 * meeting's SettingMoreControl so that in-meeting info updates reach the current
 * SettingMoreDialog, and it unregisters on destroy. showDialog opens at most one dialog at a time
 * and keeps the caller's dismiss listener, which onDismiss calls when the dialog closes.
 * Feature-flag queries and record status refreshes are answered here, and record and subtitle
 * on/off events are passed on to whichever listeners were set.
 */
package com.ss.android.vc.meeting.module.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.meeting.module.base.BaseViewControl;
import com.ss.android.vc.meeting.module.base.IMeetingCallPresent;
import com.ss.android.vc.meeting.module.base.OnDialogDismissListener;
import com.ss.android.vc.meeting.module.record.OnRecordOnOffListener;
import com.ss.android.vc.meeting.module.subtitle.OnSubtutleOnOffListener;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;

public class SettingMoreViewControl extends BaseViewControl implements IMeetingSettingPresent, ISettingsListener, MeetingBaseDialog.OnDismissListener {
    private static final String TAG = "SettingMoreViewControl@";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listener supplied to the latest showDialog call that actually opened a dialog; it is not
     * cleared after it fires.
     */
    private OnDialogDismissListener mOnDismissListener;
    private OnRecordOnOffListener mRecordOnOffListener;
    /**
     * Last dialog created; it stays referenced after dismissal and is replaced only by a later
     * showDialog.
     */
    public SettingMoreDialog mSettingMoreDialog;
    private OnSubtutleOnOffListener mSubtitleOnOffListener;

    public SettingMoreViewControl(IMeetingCallPresent iMeetingCallPresent) {
        super(iMeetingCallPresent);
        // Calling init here means every instance is registered with SettingMoreControl as soon as
        // it is built.
        init();
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31048).isSupported) {
            return;
        }
        super.init();
        // Routes SettingMoreControl's in-meeting info updates into this object's
        // onInMeetingInfoUpdate, which forwards them to the dialog.
        getMeeting().getSettingMoreControl().setSettingsListener(this);
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31049).isSupported) {
            return;
        }
        super.destroy();
        // Unregistering stops SettingMoreControl from calling into a destroyed view control.
        getMeeting().getSettingMoreControl().setSettingsListener(null);
    }

    public void showDialog(OnDialogDismissListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 31050).isSupported) {
            return;
        }
        SettingMoreDialog settingMoreDialog = this.mSettingMoreDialog;
        // A new dialog is built only when none exists or the previous one is no longer showing; a
        // call made while one is showing does nothing, so its listener is ignored.
        if (settingMoreDialog == null || !settingMoreDialog.isShowing()) {
            this.mSettingMoreDialog = new SettingMoreDialog(this.mPresent);
            // The dialog reports closing through this object's onDismiss, which relays to the
            // stored listener.
            this.mSettingMoreDialog.setOnDismissListener(this);
            this.mSettingMoreDialog.openDialog();
            this.mOnDismissListener = listener;
        }
    }

    public OnSubtutleOnOffListener getSubtitleOnOffListener() {
        return this.mSubtitleOnOffListener;
    }

    public void setSubtitleOnOffListener(OnSubtutleOnOffListener subtitleOnOffListener) {
        this.mSubtitleOnOffListener = subtitleOnOffListener;
    }

    public void setRecordOnOffListener(OnRecordOnOffListener listener) {
        this.mRecordOnOffListener = listener;
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31051).isSupported) {
            return;
        }
        // If no dialog has been opened through showDialog, the listener is null and nothing is
        // called.
        OnDialogDismissListener onDialogDismissListener = this.mOnDismissListener;
        if (onDialogDismissListener != null) {
            onDialogDismissListener.onDialogDismiss();
        }
    }

    @Override
    public boolean isSubtitleFg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31052);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Same gate key as SettingMoreControl.isSubtitleFg; the two must change together to stay
        // consistent.
        return VideoChatModuleDependency.getFeatureGatingDependency().isEnable("byteview.asr.subtitle");
    }

    @Override
    public boolean isRecordFg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31053);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return VideoChatModuleDependency.getFeatureGatingDependency().isEnable("byteview.meeting.android.recording");
    }

    @Override
    public boolean isFollowFg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31054);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getMeeting().getFollowControl().isEnableFG();
    }

    @Override
    public boolean isMuteOnEntryFg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31055);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return VideoChatModuleDependency.getFeatureGatingDependency().isEnable("byteview.meeting.android.muteonentry");
    }

    @Override
    public boolean isSettingMoreFg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31056);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True if any of recording, follow or subtitle is enabled, checked in that order with
        // short-circuiting; the mute-on-entry flag plays no part. For example, recording off,
        // follow on gives true without reading the subtitle gate.
        return isRecordFg() || isFollowFg() || isSubtitleFg();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31057).isSupported) {
            return;
        }
        SettingMoreDialog settingMoreDialog = this.mSettingMoreDialog;
        if (settingMoreDialog != null) {
            // The reference is kept, so a later in-meeting update still reaches this dismissed
            // dialog instance.
            settingMoreDialog.dismiss();
        }
    }

    @Override
    public void notifyRecordDataChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31058).isSupported) {
            return;
        }
        // The record view control comes from the base class; when it is null, the refresh is
        // skipped.
        if (getRecordViewControl() != null) {
            getRecordViewControl().initRecordStatus();
        }
    }

    @Override
    public void onRecordOnOff(boolean isOn) {
        // The boolean is boxed as a Byte, 1 for on and 0 for off, to fit PatchProxy's Object
        // array.
        if (PatchProxy.proxy(new Object[]{new Byte(isOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31059).isSupported) {
            return;
        }
        // Forwards to the listener from setRecordOnOffListener; with none set, the event is
        // dropped.
        OnRecordOnOffListener onRecordOnOffListener = this.mRecordOnOffListener;
        if (onRecordOnOffListener != null) {
            onRecordOnOffListener.onRecordOnOff(isOn);
        }
    }

    @Override
    public void onSubtitleOnOff(boolean isOn) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31060).isSupported) {
            return;
        }
        // Forwards to the listener from setSubtitleOnOffListener; with none set, the event is
        // dropped.
        OnSubtutleOnOffListener onSubtutleOnOffListener = this.mSubtitleOnOffListener;
        if (onSubtutleOnOffListener != null) {
            onSubtutleOnOffListener.onSubtitleOnOff(isOn);
        }
    }

    @Override
    public void onInMeetingInfoUpdate(VideoChatInMeetingInfo videoChatInMeetingInfo) {
        if (PatchProxy.proxy(new Object[]{videoChatInMeetingInfo}, this, changeQuickRedirect, false, 31061).isSupported) {
            return;
        }
        // Updates that arrive before any dialog exists are dropped; they are not queued for a
        // later dialog.
        SettingMoreDialog settingMoreDialog = this.mSettingMoreDialog;
        if (settingMoreDialog != null) {
            settingMoreDialog.onInMeetingInfoUpdate(videoChatInMeetingInfo);
        }
    }
}
