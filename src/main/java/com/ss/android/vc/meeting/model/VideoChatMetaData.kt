/*
 * Holds the state of one video call for a Meeting: the local and remote user and device ids,
 * render views keyed by device id, per-user mute flags, screen-share data and call-state flags.
 * Most of this state is exposed as LiveData. Most writers set the value directly on the main
 * thread and post it from other threads. The two maps are changed in place and then reassigned to
 * their own LiveData so observers are notified. enterOnCall fills in the users and registers the
 * in-meeting data listener; clear unregisters both listener helpers and can release every render
 * view on the main thread.
 */
package com.ss.android.vc.meeting.model

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import com.norriren.framework.thread.ThreadUtils
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.notNull
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCDeviceUtils
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.irtc.VcByteStream
import com.ss.android.vc.irtc.utils.VideoRenderViewUtils
import com.ss.android.vc.meeting.bytertc.VcRtcService
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.meeting.model.data.MeetingScreenShareData
import com.ss.android.vc.meeting.model.data.RtcScreenShareData
import com.ss.android.vc.meeting.model.util.InVideoChatRtcListenerHelper
import com.ss.android.vc.meeting.model.util.VideoChatInMeetingDataListenerHelper
import com.ss.android.vc.net.service.VideoChatUserService
import com.ss.android.vc.statistics.event.ByteConnectTimeEvent
import com.ss.android.vc.statistics.event.CallSuccessEvent
import com.ss.android.vc.statistics.event.CameraOffTimeEvent
import com.ss.android.vc.statistics.event.JoinToStreamEvent

class VideoChatMetaData(private val meeting: Meeting) {
    var hasScreenLocked = false
    var mFollowHide = false
    var TAG: String = "VideoChatMetaData"
        set(value) {
            field = value
        }
    var localUid: String = ""
        set(value) {
            field = value
        }
    var localDeviceId: String = ""
        set(value) {
            field = value
        }
    var remoteUid: String = ""
        set(value) {
            field = value
        }
    var remoteDeviceId: String = ""
        set(value) {
            field = value
        }
    var bigViewUid: String = ""
        set(value) {
            field = value
        }
    /**
     * 接受通话时是否为纯语音
     */
    var isVoiceOnlyAccept: Boolean? = null

    var channelName = ""
        set(value) {
            field = value
        }

    var token = ""
        set(value) {
            field = value
        }

    var cameraOffTimeEvent = CameraOffTimeEvent()
        set(value) {
            field = value
        }

    var byteConnectTimeEvent = ByteConnectTimeEvent()
        set(value) {
            field = value
        }

    var joinToStreamEvent = JoinToStreamEvent()
        set(value) {
            field = value
        }

    var callSuccessEvent = CallSuccessEvent()
        set(value) {
            field = value
        }


    /**
     * Default position of the small video window: the screen width less the pixel size of 122 dp,
     * so it sits that far in from the right edge, and 44 dp down from the top.
     */
    var smallContainerX = VCDeviceUtils.getScreenWidth() - VCCommonUtils.dp2px(122.0)
    var smallContainerY = VCCommonUtils.dp2px(44.0)

    /**
     * Volatile because setCamera may write it on one thread while isFrontCamera reads it on
     * another.
     */
    @Volatile
    var mIsFrontCamera = true

    private val _isRingingReceived: MutableLiveData<Boolean> = MutableLiveData()
    val isRingingReceived: LiveData<Boolean> = _isRingingReceived

    private val _callingNoResponse: MutableLiveData<Boolean> = MutableLiveData()
    var noResponseHandled = false
    val callingNoResponse: LiveData<Boolean> = _callingNoResponse

    private val _hasRingingAcceptClicked: MutableLiveData<Boolean> = MutableLiveData()
    val hasRingingAcceptClicked: LiveData<Boolean> = _hasRingingAcceptClicked

    private val _isRtcInterrupted: MutableLiveData<Boolean> = MutableLiveData()
    val isRtcInterrupted: LiveData<Boolean> = _isRtcInterrupted

    /**
     * A null value, or data whose view is null, means there is no remote screen-share view.
     */
    private val _rtcScreenShareData: MutableLiveData<RtcScreenShareData?> = MutableLiveData()
    val rtcScreenShareData: LiveData<RtcScreenShareData?> = _rtcScreenShareData

    private val _surfaceMap: MutableLiveData<java.util.HashMap<String, View>> = MutableLiveData()
    val surfaceMap: LiveData<java.util.HashMap<String, View>> = _surfaceMap

    private val _userInfoMap: MutableLiveData<java.util.HashMap<String, UserInfo>> = MutableLiveData()

    val userInfoMap: LiveData<java.util.HashMap<String, UserInfo>> = _userInfoMap

    var rtcListenterHelper = InVideoChatRtcListenerHelper(meeting)
        set(value) {
            field = value
        }

    var inMeetingDataListenterHelper = VideoChatInMeetingDataListenerHelper(meeting)
        set(value) {
            field = value
        }

    private val _meetingScreenShareData: MutableLiveData<MeetingScreenShareData?> = MutableLiveData()
    val meetingScreenShareData: LiveData<MeetingScreenShareData?> = _meetingScreenShareData

    private val _isUpgrade: MutableLiveData<Boolean> = MutableLiveData()
    val isUpgrade: LiveData<Boolean> = _isUpgrade

    val mHandler = Handler(Looper.getMainLooper())

    /**
     * Fields are mutable because setAudioMuted and setVideoMuted change the stored instance in
     * place rather than replacing it.
     */
    data class UserInfo(var uid: String, var blurImage: Bitmap?, var videoMute: Boolean, var audioMute: Boolean)

    var mRemoteStream: VcByteStream? = null

    // 共享屏幕的用户 uid
    var mScreenUid = ""
    var mScreenStreamId = ""

    var mFollowUrl = ""

    private fun isMainThread() = Looper.getMainLooper() == Looper.myLooper()

    /**
     * The maps are seeded so that later put and get calls have a map to work on. Off the main
     * thread the map appears only once the posted task runs. Until then, lookups return null and
     * puts are skipped.
     */
    init {
        if (isMainThread()) {
            _userInfoMap.value = HashMap()
            _surfaceMap.value = HashMap()
        } else {
            _userInfoMap.postValue(HashMap())
            _surfaceMap.postValue(HashMap())
        }
    }

    fun getMScreenSurfaceView(): View? {
        return rtcScreenShareData.value?.view
    }

    val localSurfaceView: View?
        get() = surfaceMap?.value?.get(localDeviceId)

    fun getSurfaceView(deviceId: String): View? {
        return surfaceMap?.value?.get(deviceId)
    }

    val remoteSurfaceView: View?
        get() = surfaceMap?.value?.get(remoteDeviceId)

    /**
     * This removes the view without reassigning the LiveData, so observers are not told. The view
     * that was removed, which is null for an unknown id, goes to release.
     */
    fun removeSurfaceView(deviceId: String) {
        Logger.i(TAG, "removeSurfaceView $deviceId")
        val view = surfaceMap.value?.remove(deviceId)
        VideoRenderViewUtils.release(view)
    }

    /**
     * When the data or its view is null, the RTC service is also given no view and an empty id,
     * which detaches remote screen rendering.
     */
    fun setRtcScreenUser(rtcScreenShareData: RtcScreenShareData?) {
        Logger.i(TAG, "[setRtcScreenUser] data = $rtcScreenShareData")
        if (isMainThread())
            _rtcScreenShareData.value = rtcScreenShareData
        else
            _rtcScreenShareData.postValue(rtcScreenShareData)
        if (rtcScreenShareData?.view == null) {
            VcRtcService.getInstance().setupRemoteScreen(null, "")
        }
    }

    /**
     * The answer comes from notNull on the device id of the current screen-share data. With no
     * data at all, that receiver is null.
     */
    fun hasScreenUser(): Boolean {
        val rtcScreenShareData: RtcScreenShareData? = rtcScreenShareData.value
        return rtcScreenShareData?.deviceId.notNull()
    }

    fun setMeetingShareScreenData(screenDeviceId: String, screenUid: String) {
        if (isMainThread())
            _meetingScreenShareData.value = MeetingScreenShareData(screenDeviceId, screenUid)
        else
            _meetingScreenShareData.postValue(MeetingScreenShareData(screenDeviceId, screenUid))
    }

    /**
     * The listeners are unhooked before any release is queued, so no new callbacks arrive while
     * the views are freed.
     */
    fun clear(shouldRealeseSurfaceView: Boolean) {
        Logger.i(TAG, "[clear]")
        // Pending handler work is dropped first. The release task below is posted after this, so
        // it survives the removal.
        mHandler.removeCallbacksAndMessages(null)
        rtcListenterHelper.uninitRtcListener()
        inMeetingDataListenterHelper.unRegisterMeetingDataListener()
        if (shouldRealeseSurfaceView) {
            // 释放整个surfaceMap
            mHandler.post {
                // The block locks on the LiveData object itself, and the views are released on the
                // main thread, which mHandler runs on.
                synchronized(surfaceMap!!) {
                    if (surfaceMap?.value?.values != null) {
                        for (surfaceView in surfaceMap?.value?.values!!) {
                            // 在主线程中释放
                            VideoRenderViewUtils.release(surfaceView)
                        }
                    }
                    surfaceMap?.value?.clear()
                }
            }
        }
    }

    fun enterOnCall(videoChat: VideoChat) {
        // The call's two users, as its page shows them: this user and the other side.
        initUsers(VideoChatUserService.getCurrentUser()?.id ?: "", meeting.videoChatUserService.singleRemoteUser?.id ?: "")
        inMeetingDataListenterHelper.registerMeetingDataListener()
    }

    /**
     * Both users start unmuted with no blur image. If both ids are equal, the second entry
     * overwrites the first. Missing users from enterOnCall arrive as empty strings and are stored
     * under the key "".
     */
    fun initUsers(id: String, remoteId: String) {
        localUid = id
        localDeviceId = VideoChatModuleDependency.getDeviceId()
        remoteUid = remoteId
        addUserInfo(UserInfo(id, null, false, false))
        addUserInfo(UserInfo(remoteId, null, false, false))
    }

    /**
     * The same map instance is reassigned to the LiveData after the put, only to trigger
     * observers.
     */
    fun addSurfaceView(deviceId: String, surface: View) {
        Logger.i(TAG, "addSurfaceView $deviceId")
        surfaceMap?.value?.put(deviceId, surface)
        if (isMainThread()) {
            _surfaceMap.value = surfaceMap?.value
        } else {
            _surfaceMap.postValue(surfaceMap?.value)
        }
    }

    fun isLocalUser(id: String): Boolean {
        return id == localUid
    }

    /**
     * bigViewUid and localUid both start as "", so this is true until one of them is set.
     */
    val isLocalUserBigView: Boolean
        get() = bigViewUid == localUid

    /**
     * For an unknown uid nothing changes, but the map is still republished.
     */
    fun setAudioMuted(uid: String, isMuted: Boolean) {
        Logger.i(TAG, "setAudioMuted $uid $isMuted")
        userInfoMap?.value?.get(uid)?.audioMute = isMuted
        if (isMainThread()) {
            _userInfoMap.value = userInfoMap?.value
        } else {
            _userInfoMap.postValue(userInfoMap?.value)
        }
    }

    fun setVideoMuted(id: String, isMuted: Boolean) {
        Logger.i(TAG, "setVideoMuted $id $isMuted")
        userInfoMap?.value?.get(id)?.videoMute = isMuted
        if (isMainThread()) {
            _userInfoMap.value = userInfoMap?.value
        } else {
            _userInfoMap.postValue(userInfoMap?.value)
        }
    }

    /**
     * An unknown id counts as not muted, and so does a map that is not yet set.
     */
    fun isAudioMuted(id: String): Boolean {
        return userInfoMap?.value?.get(id)?.audioMute ?: false
    }

    fun isVideoMuted(id: String): Boolean {
        return userInfoMap?.value?.get(id)?.videoMute ?: false
    }

    fun addUserInfo(info: UserInfo) {
        userInfoMap?.value?.put(info.uid, info)
        if (isMainThread()) {
            _userInfoMap.value = userInfoMap?.value
        } else {
            _userInfoMap.postValue(userInfoMap?.value)
        }
    }

    fun getUserInfo(uid: String): UserInfo? {
        return userInfoMap?.value?.get(uid)
    }

    /**
     * The front camera is mirrored. Only the current local render view is updated, so a view added
     * later does not get this setting from here.
     */
    fun setCamera(isFront: Boolean) {
        mIsFrontCamera = isFront
        VideoRenderViewUtils.setMirror(localSurfaceView, mIsFrontCamera)
    }

    fun isFrontCamera(): Boolean {
        return mIsFrontCamera
    }

    /**
     * The flag is published first. clear(false) then unhooks the listeners but keeps the render
     * views for reuse.
     */
    fun upgrade() {
        Logger.i(TAG, "[upgrade]")
        setIsUpgrade(true)
        clear(false)
    }

    /**
     * Whatever the argument is, callingNoResponse becomes true 16,000 ms later. The delay runs
     * through ThreadUtils, not mHandler, so clear does not cancel it.
     */
    fun setIsRingingReceived(isRingingReceived: Boolean) {
        _isRingingReceived.postValue(isRingingReceived)

        ThreadUtils.postDelayed({ _callingNoResponse.value = true }, 16 * 1000L)
    }

    /**
     * This uses setValue, so callers must be on the main thread.
     */
    fun setRingingAcceptClicked(hasAcceptClicked: Boolean) {
        _hasRingingAcceptClicked.value = hasAcceptClicked
    }

    /**
     * This always posts, so even main-thread callers see the value only after the posted task
     * runs. Several posts before dispatch deliver only the last value.
     */
    fun setRtcInterrupted(isInterrupted: Boolean) {
        _isRtcInterrupted.postValue(isInterrupted)
    }

    fun setIsUpgrade(isUpgrade: Boolean) {
        if (isMainThread()) {
            _isUpgrade.value = isUpgrade
        } else {
            _isUpgrade.postValue(isUpgrade)
        }
    }
}
