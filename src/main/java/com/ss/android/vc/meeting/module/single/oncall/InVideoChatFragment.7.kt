package com.ss.android.vc.meeting.module.single.oncall

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.norriren.component.ui.imageview.LKUIRoundedImageView
import com.norriren.meeting.utils.NeoAvatarUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.vc.R
import com.ss.android.vc.common.config.Config
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.SoLoadUtil
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCImageUtils
import com.ss.android.vc.common.utils.load
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.irtc.utils.RtcSdkUtils
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper
import com.ss.android.vc.net.service.VideoChatUser
import kotlinx.coroutines.CoroutineScope

class InVideoChatFragment : MeetingCallFragment(), MeetingAudioManager.AudioStateChangedListener, FollowControl.InMeetingDep, CoroutineScope {

    private lateinit var mLocalUser: VideoChatUser
    private lateinit var mRemoteUser: VideoChatUser
    lateinit var mContext: Activity
    lateinit var mVideoView: ViewGroup


    /**
     * 静音视频流
     */
    fun muteVideo(isMuted: Boolean) {
        // When a patch redirect reports it handled this call, the body is skipped. The flag is
        // passed as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any>((if (isMuted) 1 else 0).toByte()), this, changeQuickRedirect, false, 31564).isSupported) {
            return
        }
        Logger.i(TAG, "muteVideo $isMuted")
        // The RTC stream and the meeting data are both updated, so the camera state stays the same
        // in both.
        byteRtc.muteLocalVideoStream(isMuted)
        meeting.meetingData.muteCamera(isMuted)
    }

    private var mOrientationHelper: ScreenOrientationHelper? = null
    fun setVoiceOrVideoView(uid: String) {
        if (PatchProxy.proxy(arrayOf<Any>(uid), this, changeQuickRedirect, false, 31565).isSupported) {
            return
        }
        val isMuted = meeting.videoChatMetaData.isVideoMuted(uid)
        // True when this uid is shown in the big view. The local user follows the flag, and the
        // remote user gets the opposite, because the two always swap between big and small.
        val isLocalUserBigView: Boolean = if (meeting.videoChatMetaData.isLocalUser(uid)) {
            meeting.videoChatMetaData.isLocalUserBigView
        } else {
            !meeting.videoChatMetaData.isLocalUserBigView
        }
        Logger.i(TAG, "[setVoiceOrVideoView] uid = $uid, muted = $isMuted, isBigView = $isLocalUserBigView")
        if (!meeting.videoChatMetaData.isLocalUser(uid)) {
            setVoiceViewData(isLocalUserBigView, mRemoteUser.name, mRemoteUser.avatarKey)
            if (isLocalUserBigView) {
                // The blurred avatar backdrop is only loaded for whoever is in the big view.
                loadBlurAvatar(uid, mRemoteUser.avatarKey, mVideoView.findViewById(R.id.blurImage))

            }
        } else {
            setVoiceViewData(isLocalUserBigView, mLocalUser.name, mLocalUser.avatarKey)
            if (isLocalUserBigView) {
                loadBlurAvatar(uid, mLocalUser.avatarKey, mVideoView.findViewById(R.id.blurImage))
            }
        }
        // The big view's controls live under mVideoView. The small view's controls are looked up
        // from the fragment root instead.
        if (isLocalUserBigView) {
            val audioMuted = meeting.videoChatMetaData.isAudioMuted(uid)
            Logger.i(TAG, "setVoiceOrVideoView audioMuted $audioMuted videoMuted $isMuted")
            if (audioMuted) {
                mVideoView.findViewById<ImageView>(R.id.audioImage).visibility = View.VISIBLE
            } else {
                mVideoView.findViewById<ImageView>(R.id.audioImage).visibility = View.INVISIBLE
            }
            // With video muted, the voice placeholder replaces the surface. The surface detached
            // is the one for whoever holds the big view: local when the flag is set, otherwise
            // remote.
            if (isMuted) {
                mVideoView.findViewById<RelativeLayout>(R.id.bigVoiceContainer).visibility = View.VISIBLE
                mVideoView.findViewById<FrameLayout>(R.id.bigSurfaceContainer).visibility = View.GONE
                Logger.i(TAG, "setVoiceOrVideoView isLocalUserBigView " + meeting.videoChatMetaData.isLocalUserBigView)
                if (meeting.videoChatMetaData.isLocalUserBigView) {
                    RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.localSurfaceView)
                } else {
                    RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.remoteSurfaceView)
                }
            } else {
                mVideoView.findViewById<FrameLayout>(R.id.bigSurfaceContainer).visibility = View.VISIBLE
                if (meeting.videoChatMetaData.isLocalUserBigView) {
                    Logger.i(TAG, "setVoiceOrVideoView resetLocalSurfaceView")
                    // The voice container is hidden only in the callback, after the surface is
                    // reset, so the placeholder stays until video is back in place.
                    resetLocalSurfaceView(true) { mVideoView.findViewById<RelativeLayout>(R.id.bigVoiceContainer).visibility = View.GONE }
                } else {
                    Logger.i(TAG, "setVoiceOrVideoView resetRemoteSurfaceView")
                    resetRemoteSurfaceView(uid, true) { mVideoView.findViewById<RelativeLayout>(R.id.bigVoiceContainer).visibility = View.GONE }
                }
            }
        } else {
            // The small view works the same way but uses the other user. When the local user is
            // big, the remote surface is the one detached or reset here.
            if (isMuted) {
                view!!.findViewById<ConstraintLayout>(R.id.smallVoiceContainer).visibility = View.VISIBLE
                view!!.findViewById<FrameLayout>(R.id.smallSurface).visibility = View.GONE
                if (meeting.videoChatMetaData.isLocalUserBigView) {
                    RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.remoteSurfaceView)
                } else {
                    RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.localSurfaceView)
                }
            } else {
                view!!.findViewById<FrameLayout>(R.id.smallSurface).visibility = View.VISIBLE
                if (meeting.videoChatMetaData.isLocalUserBigView) {
                    resetRemoteSurfaceView(uid, false) {
                        view!!.findViewById<ConstraintLayout>(R.id.smallVoiceContainer).visibility = View.GONE
                    }
                } else {
                    resetLocalSurfaceView(false) {
                        view!!.findViewById<ConstraintLayout>(R.id.smallVoiceContainer).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Only the small view shows a name here. Avatars load only for a non-empty key and a live
     * activity.
     */
    private fun setVoiceViewData(isLocalUserBigView: Boolean, showName: String, avatarKey: String) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isLocalUserBigView) 1 else 0).toByte(), showName, avatarKey), this, changeQuickRedirect, false, 31566).isSupported) {
            return
        }
        Logger.i(TAG, "[setVoiceViewData] isBigView = $isLocalUserBigView, name = $showName")
        if (isLocalUserBigView) {
            // 大窗口
            if (mContext != null && !mContext!!.isDestroyed) {
                if (!TextUtils.isEmpty(avatarKey)) {
                    if (Config.isLarkEnv()) {
                        // Lark builds use the shared avatar loader and its sizes. Other builds
                        // load the key straight into the view.
                        VCImageUtils.loadAvatar(avatarKey, ParticipantType.LARK_USER, mVideoView.findViewById(R.id.bigAvatar),
                                NeoAvatarUtils.avatarSize, NeoAvatarUtils.avatarThumbSize)
                    } else {
                        mVideoView.findViewById<LKUIRoundedImageView>(R.id.bigAvatar).load(avatarKey)
                    }
                }
            }
        } else {
            if (mContext != null && !mContext!!.isDestroyed) {
                if (!TextUtils.isEmpty(avatarKey)) {
                    if (Config.isLarkEnv()) {
                        VCImageUtils.loadAvatar(avatarKey, ParticipantType.LARK_USER, view!!.findViewById(R.id.smallAvatar),
                                VCCommonUtils.dp2px(40.0).toInt(), VCCommonUtils.dp2px(40.0).toInt())
                    } else {
                        view!!.findViewById<LKUIRoundedImageView>(R.id.smallAvatar).load(avatarKey)
                    }
                }
            }
            view!!.findViewById<TextView>(R.id.smallName).text = showName
        }
    }


    override fun onDestroyView_() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31567).isSupported) {
            return
        }
        Logger.i(TAG, "[onDestroyView]")
        // Listeners are released after the base teardown, so no follow or orientation callback
        // reaches a view that has been torn down.
        super.onDestroyView_()
        meeting.followControl.unregisterMeetingDep(this)
        mOrientationHelper?.clearChangeListener(mOrientationListener)
    }

    override fun onDestroy_() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31568).isSupported) {
            return
        }
        Logger.i(TAG, "[onDestroy]")
        super.onDestroy_()
        // The audio listener is removed only here, not in onDestroyView_, so it outlives view
        // recreation. Pending RTC load tasks are cleared so they cannot run after the fragment is
        // gone.
        MeetingAudioManager.getInstance().removeAudioStateChangedListener(this)
        SoLoadUtil.clearByteRtcWaitTaskList()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val TAG = "InVideoChatFragment"
    }
}
