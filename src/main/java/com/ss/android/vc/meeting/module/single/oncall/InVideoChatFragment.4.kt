package com.ss.android.vc.meeting.module.single.oncall

import android.app.Activity
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.vc.R
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.VCDateUtils
import com.ss.android.vc.common.utils.gone
import com.ss.android.vc.common.utils.isNull
import com.ss.android.vc.common.utils.notNull
import com.ss.android.vc.common.utils.visible
import com.ss.android.vc.common.widget.GestureViewPager
import com.ss.android.vc.meeting.model.VideoChatMetaData
import com.ss.android.vc.meeting.model.data.MeetingScreenShareData
import com.ss.android.vc.meeting.model.data.RtcScreenShareData
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.net.service.VideoChatUser
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

/**
 * Every method here first offers its arguments to PatchProxy.proxy. When the result reports
 * isSupported, the handler has taken the call, and the rest of the body is skipped or its result
 * is returned instead.
 */
class InVideoChatFragment : MeetingCallFragment(), MeetingAudioManager.AudioStateChangedListener, FollowControl.InMeetingDep, CoroutineScope {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun newInstance(isFromFloat : Boolean) : InVideoChatFragment {
            // The boolean goes to the proxy as a byte, 1 for true and 0 for false, inside the
            // argument array.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(if (isFromFloat) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 31604)
            if (result.isSupported) {
                return result.result as InVideoChatFragment
            } else {
                val videoChatFragment = InVideoChatFragment()
                val bundle = Bundle()
                // The flag is read back from the arguments under "key_is_from_float", so this key
                // must match wherever it is read.
                bundle.putBoolean("key_is_from_float", isFromFloat)
                videoChatFragment.setArguments(bundle)
                return videoChatFragment
            }
        }
    }

    private var gotoFloatingWindow = false
    private var isInBackground = false
    lateinit var mContext: Activity
    private lateinit var mRemoteUser: VideoChatUser
    lateinit var mVideoView: ViewGroup
    lateinit var mShareScreenContainer: FrameLayout



    private fun initDataObservers() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31541).isSupported) {
            return
        }

        with(meeting) {
            videoChatMetaData.isRtcInterrupted.observe(this@InVideoChatFragment,
                    object : Observer<Boolean> {
                        override fun onChanged(isRtcInterrupted: Boolean?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(isRtcInterrupted), this, changeQuickRedirect, false, 31621).isSupported) {
                                return
                            }
                            // A null value counts as not interrupted and hides the loading view.
                            // The remote view is refreshed either way.
                            if (notNull(isRtcInterrupted) && isRtcInterrupted!!) {
                                showConnectInterruptLoading()
                            } else {
                                dismissConnectInterruptLoading()
                            }
                            setVoiceOrVideoView(mRemoteUser?.id)
                        }
                    })

            // This local is captured by the screen-share observer and survives across its
            // callbacks. It tells a share that just ended apart from a null value that arrived
            // with no share before it.
            var lastHasScreenShare = false
            videoChatMetaData.rtcScreenShareData.observe(this@InVideoChatFragment,
                    object : Observer<RtcScreenShareData?> {
                        override fun onChanged(rtcScreenShareData: RtcScreenShareData?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(rtcScreenShareData), this, changeQuickRedirect, false, 31622).isSupported) {
                                return
                            }
                            Logger.i("InVideoChatFragment", "[onChange] screen = $rtcScreenShareData")
                            if (rtcScreenShareData === null) {
                                // Only when a share ends does the pager scroll right, lock
                                // scrolling and show the placeholder. A null with no earlier share
                                // just clears the container.
                                if (lastHasScreenShare) {
                                    // mShareScreenContainer is lateinit and may be unassigned when
                                    // the first value arrives. Touching it before the check would
                                    // throw.
                                    if (this@InVideoChatFragment::mShareScreenContainer.isInitialized) {
                                        requireView().findViewById<GestureViewPager>(R.id.vp_page).smoothScrollToRight()
                                        requireView().findViewById<GestureViewPager>(R.id.vp_page).disableScroll()
                                        Logger.i("InVideoChatFragment", "[onChange] [rtcScreenShareData] null")
                                        mShareScreenContainer.removeAllViews()
                                        mShareScreenContainer.addView(mShareScreenPlaceHolder)
                                    }
                                } else {
                                    if (this@InVideoChatFragment::mShareScreenContainer.isInitialized) {
                                        mShareScreenContainer.removeAllViews()
                                    }
                                }
                                lastHasScreenShare = false
                            }
                            // This branch and the null branch above cannot both run, so exactly
                            // one of them sets lastHasScreenShare.
                            if (rtcScreenShareData != null) {
                                Logger.i("InVideoChatFragment", "[onChange] [rtcScreenShareData] $rtcScreenShareData, refresh")
                                refreshViewPager()
                                lastHasScreenShare = true
                            }
                        }
                    })

            videoChatMetaData.surfaceMap.observe(this@InVideoChatFragment,
                    object : Observer<HashMap<String, View>> {
                        override fun onChanged(surfaceMap: HashMap<String, View>?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(surfaceMap), this, changeQuickRedirect, false, 31629).isSupported) {
                                return
                            }
                            setVoiceOrVideoView(mLocalUser?.id)
                            setVoiceOrVideoView(mRemoteUser?.id)
                        }
                    })

            // Refresh only the views of users whose mute state changed since the last update
            var lastUserInfoMap = HashMap<String, LastUserInfoSettings?>()
            videoChatMetaData.userInfoMap.observe(this@InVideoChatFragment,
                    object : Observer<HashMap<String, VideoChatMetaData.UserInfo>?> {
                        override fun onChanged(userInfoMap: HashMap<String, VideoChatMetaData.UserInfo>?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(userInfoMap), this, changeQuickRedirect, false, 31630).isSupported) {
                                return
                            }
                            // Null and false are different values here, so a change from unknown
                            // to false also triggers a refresh.
                            if (lastUserInfoMap?.get(mLocalUser.id)?.isVideoMuted != userInfoMap?.get(mLocalUser.id)?.videoMute) {
                                setVoiceOrVideoView(mLocalUser?.id)
                            }
                            if (lastUserInfoMap?.get(mRemoteUser?.id)?.isVideoMuted != userInfoMap?.get(mRemoteUser?.id)?.videoMute) {
                                setVoiceOrVideoView(mRemoteUser?.id)
                            }
                            if (lastUserInfoMap?.get(mRemoteUser?.id)?.isAudioMuted != userInfoMap?.get(mRemoteUser?.id)?.audioMute) {
                                updateRemoteUserAudioView()
                            }
                            // This must run after the comparisons above, or they would compare the
                            // new values with themselves.
                            updateLastUserInfoSettings(userInfoMap, lastUserInfoMap)
                        }
                    })

            timerHelper.mMeetingTime.observe(this@InVideoChatFragment,
                    object : Observer<Long?> {
                        override fun onChanged(durationSecond: Long?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(durationSecond), this, changeQuickRedirect, false, 31631).isSupported) {
                                return
                            }
                            // A null duration is ignored and the previous time text stays shown.
                            durationSecond?.let {
                                mRootView.findViewById<TextView>(R.id.time).text = VCDateUtils.transferTime(it)
                            }
                        }

                    })

            videoChatMetaData.meetingScreenShareData.observe(this@InVideoChatFragment,
                    object : Observer<MeetingScreenShareData?> {
                        override fun onChanged(t: MeetingScreenShareData?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31632).isSupported) {
                                return
                            }
                            refreshViewPager()
                        }

                    })

            videoChatMetaData.isUpgrade.observe(this@InVideoChatFragment,
                    object : Observer<Boolean?> {
                        override fun onChanged(isUpgrade: Boolean?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(isUpgrade), this, changeQuickRedirect, false, 31633).isSupported) {
                                return
                            }
                            // Only an explicit true starts the upgrade; false and null do nothing.
                            if (isUpgrade == true) {
                                ByteRTCVideoChatActivity.onMeetingUpgrade(mContext, false, false, meeting)
                            }
                        }

                    })
        }
    }

    /**
     * A null map returns early and keeps the previous snapshot. Entries are only added or
     * overwritten, so users missing from the new map keep their old values.
     */
    private fun updateLastUserInfoSettings(userInfoMap: HashMap<String, VideoChatMetaData.UserInfo>?,
                                           lastUserInfoMap: HashMap<String, LastUserInfoSettings?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(userInfoMap, lastUserInfoMap), this, changeQuickRedirect, false, 31542).isSupported) {
            return
        }
        if (isNull(userInfoMap)) {
            return
        }
        userInfoMap?.keys?.forEach {
            lastUserInfoMap[it] = LastUserInfoSettings(userInfoMap.get(it)?.audioMute,
                    userInfoMap.get(it)?.videoMute)
        }
    }

    private fun updateRemoteUserAudioView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31543).isSupported) {
            return
        }
        val audioMuted = meeting.videoChatMetaData.isAudioMuted(mRemoteUser?.id)
        // While the local user holds the big view, the audio icon is left as it is, even if the
        // remote mute state changed.
        if (!meeting.videoChatMetaData.isLocalUserBigView) {
            if (audioMuted) {
                visible(mVideoView.findViewById(R.id.audioImage))
            } else {
                gone(mVideoView.findViewById(R.id.audioImage))
            }
        }

    }

    override fun onStop_() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31544).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "onStop_")
        super.onStop_()
        // When leaving for the floating window, the video view is handed to it before the fragment
        // is marked as backgrounded.
        if (gotoFloatingWindow) {
            getGeneralFloatingWindow()?.setVideoView()
        }
        isInBackground = true
    }

    override fun onStart_() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31545).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "[onStart]")
        super.onStart_()
        byteRtc.enableLocalVideo(true)
        // Coming back to the foreground clears the floating-window flag, so a later stop does not
        // hand the view over again.
        gotoFloatingWindow = false
        // The preview starts only when the local video is not muted. Local video itself is always
        // enabled first.
        if (!meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)) {
            byteRtc.startPreview()
        }

    }

    private fun checkEnvOk(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31546)
        if (result.isSupported) {
            return result.result as Boolean
        }
        Logger.i("InVideoChatFragment", "[checkEnvOk] " +
                "remote surfaceView = ${meeting.videoChatMetaData.remoteSurfaceView != null}, " +
                "local surfaceview = ${meeting.videoChatMetaData.localSurfaceView != null}, " +
                "local user muted = ${meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)}, " +
                "remote user muted = ${meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.remoteUid)}")
        // All four states are logged, but only the presence of the local surface view decides the
        // result.
        return meeting.videoChatMetaData.localSurfaceView != null
    }

}
