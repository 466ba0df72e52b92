package com.ss.android.vc.meeting.model

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.irtc.VcByteStream
import com.ss.android.vc.meeting.framework.meeting.Meeting
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The data of a multi-party meeting that outlives its pages: the local user and channel, the
 * streams and surfaces, the active speaker, mute states, screen share and follow state. A 1:1 call
 * copies its VideoChatMetaData here when it is upgraded to a meeting.
 */
class MeetingSpecificData(private val meeting: Meeting) {

    interface OnMeetingDataChangeListener {
        fun onVideoMute(muted: Boolean)

        fun onActiveSpeakerChanged(deviceId: String)
    }

    private val TAG = "MeetingSpecificData"

    private val listeners = CopyOnWriteArrayList<OnMeetingDataChangeListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val streams = ConcurrentHashMap<String, VcByteStream>()

    var mMeetingId = ""
    var mLocalUid = ""
    var mLocalDeviceId = ""
    var mChannelName = ""
    var mToken = ""
    @Volatile
    var mIsFrontCamera = true
    var mSurfaceMap: HashMap<String, View> = HashMap()
    var mScreenSurfaceView: View? = null
    var mScreenUid = ""
    var screenUid = ""
    var shareScreenStreamId = ""
    var mBizShareScreenDeviceId = ""
    var mBizShareScreenUid = ""
    var mFollowUrl = ""
    var mFollowHide = false
    var mAudioMuted = false
    var mVideoMuted = false
    var isPlayInOutMeetingTone = true
    var mLastActiveSpeakerDeviceId = ""
    var mOpenMicDialogShown = false
    var mOpenCameraDialogShown = false

    val localDeviceId: String
        get() = mLocalDeviceId

    val allStreams: Map<String, VcByteStream>
        get() = HashMap(streams)

    /**
     * Takes the launch data of the meeting: its id, the channel and the local user and device.
     */
    fun init(videoChat: VideoChat) {
        Logger.i(TAG, "[init] " + videoChat.id)
        mMeetingId = videoChat.id ?: ""
        mChannelName = videoChat.id ?: ""
        mLocalUid = VideoChatModuleDependency.getUserId() ?: ""
        mLocalDeviceId = VideoChatModuleDependency.getDeviceId() ?: ""
        if (TextUtils.isEmpty(mLastActiveSpeakerDeviceId)) {
            mLastActiveSpeakerDeviceId = mLocalDeviceId
        }
    }

    fun isFrontCamera(): Boolean = mIsFrontCamera

    fun isAudioMuted(): Boolean = mAudioMuted

    fun setAudioMuted(muted: Boolean) {
        mAudioMuted = muted
    }

    fun isVideoMuted(): Boolean = mVideoMuted

    fun setVideoMuted(muted: Boolean) {
        val changed = mVideoMuted != muted
        mVideoMuted = muted
        if (changed) {
            notifyListeners { it.onVideoMute(muted) }
        }
    }

    fun setStream(userId: String, stream: VcByteStream) {
        streams[userId] = stream
    }

    fun removeStream(userId: String) {
        streams.remove(userId)
    }

    fun getStream(userId: String?): VcByteStream? = if (userId == null) null else streams[userId]

    fun getVideoView(deviceId: String?): View? = if (deviceId == null) null else mSurfaceMap[deviceId]

    fun hasScreenUser(): Boolean = !TextUtils.isEmpty(shareScreenStreamId) || !TextUtils.isEmpty(mBizShareScreenUid)

    /**
     * The active speaker becomes [deviceId]; listeners hear of it only when it changes.
     */
    fun putCurrentActiveSpeaker(deviceId: String?) {
        if (deviceId == null || TextUtils.equals(deviceId, mLastActiveSpeakerDeviceId)) {
            return
        }
        Logger.i(TAG, "[putCurrentActiveSpeaker] $mLastActiveSpeakerDeviceId -> $deviceId")
        mLastActiveSpeakerDeviceId = deviceId
        notifyListeners { it.onActiveSpeakerChanged(deviceId) }
    }

    /**
     * The speakers as the calculator ranks them, loudest first: the first one is the active speaker.
     */
    fun putCurrentActiveSpeaker(userList: List<String>?) {
        if (userList == null || userList.isEmpty()) {
            return
        }
        putCurrentActiveSpeaker(userList[0])
    }

    fun registerMeetingDataChangeListener(listener: OnMeetingDataChangeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterMeetingDataChangeListener(listener: OnMeetingDataChangeListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners(action: (OnMeetingDataChangeListener) -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listeners.forEach(action)
        } else {
            mainHandler.post { listeners.forEach(action) }
        }
    }
}
