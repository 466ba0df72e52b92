/*
 * Feeds MeetingData callbacks into this meeting's state. The registered listener copies the remote
 * participant's camera and microphone mute flags into videoChatMetaData and publishes the
 * recording flag through isRecording, while the other callbacks only log.
 * unRegisterMeetingDataListener removes the stored listener instance, so it has an effect only
 * after registration.
 */
package com.ss.android.vc.meeting.model.util

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.os.Looper
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.notNull
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.meeting.model.MeetingData

class VideoChatInMeetingDataListenerHelper(val meeting: Meeting) {
    private val TAG = "VideoChatInMeetingDataListenerHelper"
    private var mMeetingDataListener: MeetingData.MeetingDataListener? = null

    private val _isRecording = MutableLiveData<Boolean>()
    val isRecording: LiveData<Boolean> = _isRecording

    /**
     * Each call builds a new listener and stores it in mMeetingDataListener, and that stored
     * instance is the one unRegisterMeetingDataListener removes.
     */
    fun registerMeetingDataListener() {
        mMeetingDataListener = object : MeetingData.MeetingDataListener {
            override fun onInMeetingInfoUpdate(inMeetingInfo: VideoChatInMeetingInfo?) {
                Logger.i(TAG, "onInMeetingInfoUpdate")
                // Null info or an empty participant list skips the whole update, so isRecording
                // also keeps its last value.
                if (inMeetingInfo.notNull() && inMeetingInfo!!.participants.notNull() && inMeetingInfo.participants.size > 0) {
                    for (participant in inMeetingInfo.participants) {
                        Logger.i(TAG, "onInMeetingInfoUpdate participant id ${participant.id} isMicroMuted ${participant.participantSettings.isMicrophoneMuted}  isCameraMuted ${participant.participantSettings.isCameraMuted}")
                        // Only the participant whose id matches remoteUid changes mute state, and
                        // all others are just logged.
                        if (participant.id.equals(meeting.videoChatMetaData.remoteUid)) {
                            meeting.videoChatMetaData.setVideoMuted(participant.id, participant.participantSettings.isCameraMuted)
                            meeting.videoChatMetaData.setAudioMuted(participant.id, participant.participantSettings.isMicrophoneMuted)
                        }
                    }
                    setIsRecording(inMeetingInfo.isRecording)
                }
            }

            override fun onHostOpenMicrophone() {
                Logger.i(TAG, "onHostOpenMicrophone")
            }

            override fun onHostOpenCamera() {
                Logger.i(TAG, "onHostOpenCamera")
            }

            override fun onMeetingUpgrade() {
                Logger.i(TAG, "onMeetingUpgrade duration ${meeting.timerHelper.mMeetingTime.value}")
            }

            override fun onShareScreenChanged() {
                Logger.i(TAG, "onShareScreenChanged")
            }
        }
        meeting?.meetingData?.addListener(mMeetingDataListener)
    }

    /**
     * The stored reference stays set after removal.
     */
    fun unRegisterMeetingDataListener() {
        if (mMeetingDataListener != null) {
            meeting?.meetingData?.removeListener(mMeetingDataListener)
        }
    }

    /**
     * Off the main thread myLooper may be null, and that also yields false.
     */
    private fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * setValue applies at once but must run on the main thread, while postValue can be called from
     * any thread and delivers the value later on the main thread.
     */
    fun setIsRecording(isRecording: Boolean) {
        if (isMainThread()) {
            _isRecording.value = isRecording
        } else {
            _isRecording.postValue(isRecording)
        }
    }
}
