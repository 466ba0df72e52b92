/*
 * Bridges one meeting's RTC engine callbacks into that meeting's shared state, statistics and
 * state machine. initRtcListener builds a single anonymous listener over the meeting's ByteRtc,
 * registers it, and stores it in mByteRtcListener so uninitRtcListener can remove that same
 * instance; calling init again overwrites the stored reference. Callbacks mostly write into
 * meeting.videoChatMetaData (remote stream, surface views, screen-share user, mute flags,
 * interruption flag) and fire statistics events, while creating render views is posted to the
 * metadata's mHandler. Connection loss and most negative error codes go back to the meeting
 * through sendEvent. Every method first offers itself to PatchProxy and returns early when a
 * replacement has handled it.
 */
package com.ss.android.vc.meeting.model.util

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.util.share_preference.GlobalSP
import com.ss.android.vc.R
import com.ss.android.vc.common.config.Config
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.dependency.VcContextDeps
import com.ss.android.vc.irtc.VcByteStream
import com.ss.android.vc.irtc.utils.VideoRenderViewUtils
import com.ss.android.vc.meeting.framework.meeting.AbsByteRtcListener
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.meeting.framework.meeting.EventSource
import com.ss.android.vc.meeting.framework.meeting.IByteRtcListener
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs
import com.ss.android.vc.meeting.model.data.RtcScreenShareData
import com.ss.android.vc.statistics.event.CallFinishEvent
import com.ss.android.vc.statistics.event.JoinRoomSuccessEvent
import com.ss.android.vc.statistics.event.OnCallToStreamEvent
import com.ss.android.vc.statistics.monitor.ByteRtcMonitor
import com.ss.android.vc.statistics.monitor.MeetingErrorMonitor
import com.ss.android.vc.statistics.utils.CommonParamUtils
import com.ss.android.vc.statistics.utils.StatisticsUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one meeting, which supplies both the RTC engine the listener is attached to and the
 * videoChatMetaData that every callback reads and writes.
 */
class InVideoChatRtcListenerHelper(private val meeting: Meeting) {
    /**
     * Kept so uninitRtcListener removes exactly the object initRtcListener added; stays null until
     * initRtcListener runs past its PatchProxy guard.
     */
    private var mByteRtcListener: IByteRtcListener? = null
    val TAG: String = "InVideoChatRtcListenerHelper"
    /**
     * Pair each call with uninitRtcListener; the listener stays registered on ByteRtc until then,
     * and a second init without uninit leaves the first listener registered with no stored
     * reference to remove it.
     */
    fun initRtcListener() {
        // PatchProxy guard: when a replacement registered through changeQuickRedirect reports the
        // call as supported, that replacement has run and the body below is skipped; the same
        // pattern, each with its own numeric id, opens every method and runnable in this class.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 28364).isSupported) {
            return
        }
        Logger.i(TAG, "initRtcListener meetingId: " + this.meeting.getMeetingId())
        // Captured once here; the callbacks use this reference to subscribe streams and create
        // views, while registration and removal re-read meeting.getByteRtc().
        val byteRtc: ByteRtc = this.meeting.getByteRtc()
        // Only the callbacks the call screen reacts to are overridden; any other callback is left
        // to AbsByteRtcListener.
        mByteRtcListener = object : AbsByteRtcListener() {
            override fun onJoinChannelSuccess(channelName: String, uid: String) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(channelName, uid),
                        this,
                        changeQuickRedirect,
                        false,
                        28368
                    ).isSupported
                ) {
                    return
                }
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "UI",
                    "onUserJoinChannelSuccess",
                    TAG,
                    "[onUserJoinChannelSuccess] channel = $channelName, uid = $uid"
                )
                // The join-room statistic is sent on first join only; a rejoin goes through
                // onRejoinChannelSuccess, which does not send it.
                JoinRoomSuccessEvent.sendJoinRoomSuccess(meeting.videoChat)
            }

            override fun onFirstLocalVideoFrame(width: Int, height: Int) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(Integer.valueOf(width), Integer.valueOf(height)),
                        this,
                        changeQuickRedirect,
                        false,
                        28369
                    ).isSupported
                ) {
                    return
                }
                Logger.i(TAG, "[onFirstLocalVideoFrame] width = $width, height = $height")
                // The local-stream statistic is only sent when a local surface view already
                // exists, so a first frame with no local preview is logged but not reported.
                if (meeting.videoChatMetaData
                        .localSurfaceView != null
                ) {
                    OnCallToStreamEvent.sendOnCallToLocalVideoStream(meeting.videoChat)
                }
            }

            // Neither argument is used past the guard; the metadata holds a single screen user,
            // which is cleared whichever uid stopped sharing.
            override fun onScreenStreamRemove(uid: String?, streamInfo: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(uid, streamInfo),
                        this,
                        changeQuickRedirect,
                        false,
                        28370
                    ).isSupported
                ) {
                    return
                }
                Logger.i(TAG, "[onScreenStreamRemove]")
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                    .setRtcScreenUser(null)
            }

            override fun onStreamRemove(uid: String?, streamInfo: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(uid, streamInfo),
                        this,
                        changeQuickRedirect,
                        false,
                        28371
                    ).isSupported
                ) {
                    return
                }
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "UI",
                    "onStreamRemove",
                    TAG,
                    "[onStreamRemove] uid = $uid"
                )
                Logger.i(TAG, "onStreamRemove $uid")
                // The remote stream is cleared for every removal, even when uid is null or empty;
                // only the surface-view removal below depends on uid.
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                    .mRemoteStream = null
                // A non-empty uid removes the view keyed by remoteDeviceId, not by uid, which is
                // the same key onFirstRemoteVideoFrame adds under. Example: uid "" keeps the view,
                // uid "u1" removes it.
                if (!TextUtils.isEmpty(uid)) {
                    this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData.removeSurfaceView(
                        this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData.remoteDeviceId
                    )
                }
            }

            override fun onStreamAdd(stream: VcByteStream?, streamInfo: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(stream, streamInfo),
                        this,
                        changeQuickRedirect,
                        false,
                        28372
                    ).isSupported
                ) {
                    return
                }
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "UI",
                    "onStreamAdd",
                    TAG,
                    "[onStreamAdd] uid = $stream"
                )
                // Stored before subscribing so the metadata already holds the stream when later
                // frame callbacks arrive.
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                    .mRemoteStream = stream
                // Subscribes by stream id with the same fixed arguments as the screen-stream
                // subscription; a null stream passes a null id.
                byteRtc.subscribeStream(stream?.streamId, 0, false, false)
            }

            override fun onScreenStreamAdd(uid: String?, streamId: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(uid, streamId),
                        this,
                        changeQuickRedirect,
                        false,
                        28373
                    ).isSupported
                ) {
                    return
                }
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "UI",
                    "onScreenStreamAdd",
                    TAG,
                    "[onScreenStreamAdd] uid = $uid"
                )
                // Screen streams are subscribed but not stored; the screen view is built later, in
                // onFirstRemoteScreenFrame.
                byteRtc.subscribeStream(streamId, 0, false, false)
            }

            override fun onRejoinChannelSuccess(channel: String?, uid: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(channel, uid),
                        this,
                        changeQuickRedirect,
                        false,
                        28374
                    ).isSupported
                ) {
                    return
                }
                Logger.i(TAG, "[onRejoinChannelSuccess] channel = $channel, uid = $uid")
                // Clears the flag set by onConnectionInterrupted before the mute state is
                // re-applied.
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                    .setRtcInterrupted(false)
                Logger.i(
                    TAG, "onRejoinChannelSuccess mutedcamera " +
                            this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                .isVideoMuted(
                                    this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                        .localUid
                                ) + " mutedaudio "
                            + this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                        .isAudioMuted(
                            this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                .localDeviceId
                        )
                )
                // After a rejoin, the stored video and audio mute flags for localUid are pushed to
                // the meeting data, so the rejoined session follows what the metadata last
                // recorded.
                this@InVideoChatRtcListenerHelper.meeting.getMeetingData()
                    .muteCamera(
                        this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                            .isVideoMuted(
                                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                    .localUid
                            )
                    )
                this@InVideoChatRtcListenerHelper.meeting.getMeetingData()
                    .muteAudio(
                        this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                            .isAudioMuted(
                                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                    .localUid
                            )
                    )
            }

            override fun onError(error: Int) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(Integer.valueOf(error)),
                        this,
                        changeQuickRedirect,
                        false,
                        28375
                    ).isSupported
                ) {
                    return
                }
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "StateEngine",
                    "onError code = $error",
                    TAG,
                    "[onError] error = $error"
                )
                // Only negative codes other than the two excluded ones end the call; zero and
                // positive codes are just logged. Example: -1 sends event 210, a finish statistic
                // and a monitor report, while -5001 or 7 do nothing more.
                if (error == -5001 || error == -1042) {
                    // these error codes do not end the call
                } else if (error < 0) {
                    // Event 210 goes through sendEvent into the meeting's message handling;
                    // onConnectionLost sends the same event.
                    this@InVideoChatRtcListenerHelper.sendEvent(210)
                    CallFinishEvent.sendCallFinish(
                        meeting.videoChat,
                        3,
                        "streaming_sdk_bad"
                    )
                    ByteRtcMonitor.sendByteRtcMonitor(error, meeting.videoChat)
                }
            }

            override fun onUserMuteAudio(uid: String, muted: Boolean) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(uid, java.lang.Byte.valueOf((if (muted) 1 else 0).toByte())),
                        this,
                        changeQuickRedirect,
                        false,
                        28376
                    ).isSupported
                ) {
                    return
                }
                Logger.i(TAG, "onUserMuteAudio $muted")
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "UI",
                    "onUserMuteAudio: $muted",
                    TAG,
                    "[onUserMuteAudio] uid = $uid, muted = $muted"
                )
                // This check only logs; the mute update below always targets remoteUid, whatever
                // uid the engine reported.
                if (uid == this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                        .remoteUid
                ) {
                    Logger.i(TAG, "[remote is old version]")
                }
                // The metadata is written only when the flag actually changes, and both the
                // comparison and the write use remoteUid. Example: stored false, muted true writes
                // true; stored true, muted true writes nothing.
                if (muted != this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                        .isAudioMuted(
                            this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                .remoteUid
                        )
                ) {
                    this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                        .setAudioMuted(
                            this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                .remoteUid, muted
                        )
                }
            }

            override fun onConnectionLost() {
                if (PatchProxy.proxy(
                        emptyArray(),
                        this,
                        changeQuickRedirect,
                        false,
                        28377
                    ).isSupported
                ) {
                    return
                }
                Logger.i(TAG, "onConnectionLost")
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "StateEngine",
                    "onConnectionLost",
                    TAG,
                    "[onConnectionLost]"
                )
                // Handled like a negative code in onError, with the same event and finish
                // statistic, but reported to MeetingErrorMonitor instead of ByteRtcMonitor.
                this@InVideoChatRtcListenerHelper.sendEvent(210)
                CallFinishEvent.sendCallFinish(meeting.videoChat, 3, "streaming_sdk_bad")
                MeetingErrorMonitor.sendMeetingErrorMonitor("SDK", meeting.videoChat)
            }

            override fun onConnectionInterrupted() {
                if (PatchProxy.proxy(
                        emptyArray(),
                        this,
                        changeQuickRedirect,
                        false,
                        28378
                    ).isSupported
                ) {
                    return
                }
                Logger.i(TAG, "[onConnectionInterrupted]")
                // Only marks the interruption; nothing is torn down here, and
                // onRejoinChannelSuccess clears the flag again.
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                    .setRtcInterrupted(true)
            }

            override fun onFirstRemoteScreenFrame(uid: String?, width: Int, height: Int) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(uid, Integer.valueOf(width), Integer.valueOf(height)),
                        this,
                        changeQuickRedirect,
                        false,
                        28379
                    ).isSupported
                ) {
                    return
                }
                Logger.i(TAG, "[onFirstRemoteScreenFrame]")
                // View work is posted to mHandler so it runs wherever that handler runs instead of
                // inside the engine callback; uid, width and height are captured by the runnable.
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData.mHandler
                    .post(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(
                                    emptyArray(),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    28385
                                ).isSupported
                            ) {
                                return
                            }
                            // Any existing screen user is cleared first so the new
                            // RtcScreenShareData replaces it rather than following it.
                            if (this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                    .hasScreenUser()
                            ) {
                                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                    .setRtcScreenUser(null)
                            }
                            // The render view is wrapped for gestures, and it is the wrapper, not
                            // the bare render view, that is stored for display.
                            val mRenderView: View = byteRtc.createRenderView()
                            VideoRenderViewUtils.setBgColor(
                                mRenderView,
                                VcContextDeps.getAppContext()!!.resources.getColor(
                                    R.color.lkui_N950
                                )
                            )
                            val mContainer: ViewGroup =
                                byteRtc.newGestureSurfaceViewWrapper(mRenderView)
                            // The engine is given the bare render view plus the frame size and
                            // sharing uid taken from this callback.
                            byteRtc.setupRemoteScreen(
                                mRenderView,
                                width,
                                height,
                                uid
                            )
                            // Stored under remoteDeviceId, the same key the remote camera view
                            // uses.
                            this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                .setRtcScreenUser(
                                    RtcScreenShareData(
                                        this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                            .remoteDeviceId, mContainer
                                    )
                                )
                        }
                    })
            }

            override fun onUserJoined(uid: String) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(uid),
                        this,
                        changeQuickRedirect,
                        false,
                        28380
                    ).isSupported
                ) {
                    return
                }
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "UI",
                    "onUserJoined",
                    TAG,
                    "[onUserJoined] uid = $uid"
                )
                // Camera-off timing starts when the other user joins, and the camera-off interval
                // starts at once if the local camera is already muted.
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData.cameraOffTimeEvent
                    .startMeeting()
                if (this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                        .isVideoMuted(
                            this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                .localUid
                        )
                ) {
                    this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData.cameraOffTimeEvent
                        .startCameraOff()
                }
                // Statistics branch: a caller sends a plain event, while a callee sends the time
                // elapsed since the stored accept time.
                if (Config.isLarkEnv()) {
                    if (CommonParamUtils.isHostCaller(meeting.videoChat)) {
                        StatisticsUtils.sendEvent("vc_monitor_caller_meet_callee", meeting.videoChat)
                    } else {
                        try {
                            val jsonObject: JSONObject = JSONObject()
                            // callee_access is current time minus the stored accept time. Example:
                            // accept stored at 1000 ms and now 4500 ms gives 3500.
                            val acceptMeetingTime: Long =
                                GlobalSP.getInstance()
                                    .getLong("SP_KEY_ACCEPT_MEET_TIME")
                            jsonObject.put(
                                "callee_access",
                                System.currentTimeMillis() - acceptMeetingTime
                            )
                            StatisticsUtils.sendEvent(
                                "vc_monitor_callee_meet_caller",
                                jsonObject,
                                meeting.videoChat
                            )
                        } catch (e: JSONException) {
                            // A JSONException skips the callee event; the stack trace is printed
                            // and the callback returns normally.
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onFirstRemoteAudioFrame(uid: String) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(uid),
                        this,
                        changeQuickRedirect,
                        false,
                        28381
                    ).isSupported
                ) {
                    return
                }
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "UI",
                    "onFirstRemoteAudioFrame",
                    TAG,
                    "[onFirstRemoteAudioFrame] uid = $uid"
                )
                // The first remote audio frame counts as the call connecting for statistics:
                // connect time, join-to-audio, call success and call-to-remote-audio are all sent
                // from here.
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData.byteConnectTimeEvent
                    .sendConnectTime(meeting.videoChat)
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData.joinToStreamEvent
                    .sendJoinToAudioStream(meeting.videoChat)
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData.callSuccessEvent
                    .sendCallSuccess(meeting.videoChat)
                OnCallToStreamEvent.sendOnCallToRemoteAudioStream(meeting.videoChat)
            }

            override fun onFirstRemoteVideoFrame(uid: String, width: Int, height: Int) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(uid, Integer.valueOf(width), Integer.valueOf(height)),
                        this,
                        changeQuickRedirect,
                        false,
                        28382
                    ).isSupported
                ) {
                    return
                }
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "UI",
                    "onFirstRemoteVideoFrame",
                    TAG,
                    "[onFirstRemoteVideoFrame] uid = $uid, width = $width, height = $height"
                )
                Logger.i(TAG, "onFirstRemoteVideoFrame $uid")
                // Statistics are sent on the callback itself, before the view work is posted.
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData.joinToStreamEvent
                    .sendJoinToVideoStream(meeting.videoChat)
                OnCallToStreamEvent.sendOnCallToRemoteVideoStream(meeting.videoChat)
                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData.mHandler
                    .post(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(
                                    emptyArray(),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    28386
                                ).isSupported
                            ) {
                                return
                            }
                            // A view is created only when none exists under remoteDeviceId, so
                            // repeated first-frame callbacks reuse the existing one; after
                            // onStreamRemove clears it, the next first frame builds a new view.
                            if (this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                    .getSurfaceView(
                                        this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                            .remoteDeviceId
                                    ) == null
                            ) {
                                val mRenderView: View = byteRtc.createRenderView()
                                this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                    .addSurfaceView(
                                        this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                            .remoteDeviceId, mRenderView
                                    )
                                // The view is registered in the metadata before the engine is told
                                // to render into it, with the frame size and uid from this
                                // callback.
                                byteRtc.setupRemoteVideo(
                                    mRenderView,
                                    width,
                                    height,
                                    uid
                                )
                            }
                        }
                    })
            }

            override fun onUserMuteVideo(uid: String, muted: Boolean) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(uid, java.lang.Byte.valueOf((if (muted) 1 else 0).toByte())),
                        this,
                        changeQuickRedirect,
                        false,
                        28383
                    ).isSupported
                ) {
                    return
                }
                Logger.i(TAG, "onUserMuteVideo $muted")
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "UI",
                    "onUserMuteVideo: $muted",
                    TAG,
                    "[onUserMuteVideo] uid = $uid, muted = $muted"
                )
                // Same update-on-change rule as onUserMuteAudio, applied to the video flag of
                // remoteUid.
                if (muted != this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                        .isVideoMuted(
                            this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                .remoteUid
                        )
                ) {
                    this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                        .setVideoMuted(
                            this@InVideoChatRtcListenerHelper.meeting.videoChatMetaData
                                .remoteUid, muted
                        )
                }
            }

            // Only logged; stream and view cleanup for a departing user happens in onStreamRemove.
            override fun onUserOffline(identifier: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(identifier),
                        this,
                        changeQuickRedirect,
                        false,
                        28384
                    ).isSupported
                ) {
                    return
                }
                Logger.iv(
                    meeting.videoChat,
                    "RtcSDK",
                    "UI",
                    "onUserOffline id = $identifier",
                    TAG,
                    "[onUserOffline] id =" + identifier
                )
            }
        }
        // From here the listener receives callbacks until uninitRtcListener removes it.
        this.meeting.getByteRtc().addByteRtcListener(mByteRtcListener)
    }

    fun uninitRtcListener() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 28365).isSupported) {
            return
        }
        Logger.i(TAG, "uninitRtcListener meetingId: " + this.meeting.getMeetingId())
        // Uses the reference saved by initRtcListener, which is still null if init never ran past
        // its guard.
        this.meeting.getByteRtc().removeByteRtcListener(mByteRtcListener)
    }

    /**
     * Wraps an event code in MessageArgs with EVENT_ACTIVITY as its source and hands it to the
     * meeting; onError and onConnectionLost use it.
     */
    internal fun sendEvent(event: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(Integer.valueOf(event)),
                this,
                changeQuickRedirect,
                false,
                28366
            ).isSupported
        ) {
            return
        }
        meeting.sendMessage(
            MessageArgs.create()
                .setEvent(event)
                .setEventSource(EventSource.EVENT_ACTIVITY)
        )
    }

    companion object {
        /**
         * Shared by this class, the anonymous listener and its runnables, all of which pass it to
         * PatchProxy as the place to look for a replacement.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
