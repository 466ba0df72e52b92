/*
 * Bridges the phone's call state into the meeting. startListener creates a call-state listener
 * once and starts it, and onCallStateChanged records each state in mTeleState. When a phone call
 * is in progress, it mutes the local streams and meeting data before telling the registered
 * listeners. The mNeedShow flag is raised on each such call and lowered only through setNeedShow.
 * Moving to the idle state stops the listener and drops every registered listener.
 */
package com.ss.android.vc.meeting.module.telephone;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.meeting.module.base.BaseControl;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the phone's own calls while a meeting runs. When a phone call is taken or made, the
 * meeting's microphone and camera go off and the pages are told (they mute the others' audio and
 * show a notice once); when the phone is idle again the pages are told too. The listener stops
 * when the meeting ends (the idle state).
 */
public class VCTelephoneControl extends BaseControl implements VCCallingStateListener.OnCallStateChangedListener {
    private static final String TAG = "VCTelephoneControl";

    public interface TelephoneControlListener {
        void onPhoneStateIdle();

        void onPhoneStateOffHook();
    }

    /**
     * Created on the first startListener and reused by later calls.
     */
    private VCCallingStateListener mCallingStateListener;
    /**
     * Copy-on-write lets listeners register or unregister during a dispatch loop without a
     * concurrent-modification error.
     */
    private final CopyOnWriteArrayList<TelephoneControlListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * The last state reported; it starts as idle and is not reset when the listener stops.
     */
    private int mTeleState = VC_TELE_STATE_IDLE;
    private boolean mNeedShow = false;

    public VCTelephoneControl(Meeting meeting) {
        super(meeting);
    }

    /**
     * Calling this again reuses the same listener and starts it again.
     */
    public void startListener() {
        try {
            if (mCallingStateListener == null) {
                mCallingStateListener = new VCCallingStateListener(VcContextDeps.getAppContext());
                mCallingStateListener.setOnCallStateChangedListener(this);
            }
            mCallingStateListener.start();
        } catch (RuntimeException e) {
            // No telephony on this device, or no permission to read the phone state.
            Logger.e(TAG, "[startListener] " + e.getMessage());
        }
    }

    public void stopListener() {
        if (mCallingStateListener != null) {
            mCallingStateListener.stop();
        }
    }

    @Override
    public void onCallStateChanged(int type, String incomingNumber) {
        Logger.i(TAG, "[onCallStateChanged] " + type);
        mTeleState = type;
        // Muting comes before the callbacks so listeners see the meeting already muted.
        if (type == VC_TELE_TATE_IN || type == VC_TELE_STATE_OUT) {
            muteLocalForPhoneCall();
            mNeedShow = true;
            for (TelephoneControlListener listener : mListeners) {
                listener.onPhoneStateOffHook();
            }
        } else if (type == VC_TELE_STATE_IDLE) {
            for (TelephoneControlListener listener : mListeners) {
                listener.onPhoneStateIdle();
            }
        }
    }

    private void muteLocalForPhoneCall() {
        Meeting meeting = getMeeting();
        // With no meeting or video chat nothing is muted, but listeners are still told.
        if (meeting == null || meeting.getVideoChat() == null) {
            return;
        }
        meeting.getByteRtc().muteLocalAudioStream(true);
        meeting.getByteRtc().muteLocalVideoStream(true);
        // A MEET meeting keeps its mute state in the meeting data; any other type keeps it per uid
        // in the video chat metadata.
        if (meeting.getType() == VideoChat.Type.MEET) {
            meeting.getMeetingSpecificData().setAudioMuted(true);
            meeting.getMeetingSpecificData().setVideoMuted(true);
        } else {
            String localUid = meeting.getVideoChatMetaData().getLocalUid();
            meeting.getVideoChatMetaData().setAudioMuted(localUid, true);
            meeting.getVideoChatMetaData().setVideoMuted(localUid, true);
        }
    }

    public boolean isIdle() {
        return mTeleState == VC_TELE_STATE_IDLE;
    }

    public boolean isOffHook() {
        return mTeleState == VC_TELE_TATE_IN || mTeleState == VC_TELE_STATE_OUT;
    }

    public boolean isNeedShow() {
        return mNeedShow;
    }

    public void setNeedShow(boolean needShow) {
        mNeedShow = needShow;
    }

    public void registerTelephoneControlListener(TelephoneControlListener listener) {
        // Null and already-registered listeners are ignored, so each is called once per change.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterTelephoneControlListener(TelephoneControlListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onTransform(int from, int to, int reason) {
        // Only a move to the idle state matters here: the listener stops and every registered
        // listener is dropped.
        if (to == State.SmState.IDLE) {
            stopListener();
            mListeners.clear();
        }
    }
}
