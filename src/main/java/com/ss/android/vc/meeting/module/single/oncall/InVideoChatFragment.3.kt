package com.ss.android.vc.meeting.module.single.oncall

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.vc.R
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.get
import com.ss.android.vc.common.utils.notNull
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper
import com.ss.android.vc.meeting.utils.ProximityUtil
import com.ss.android.vc.net.service.VideoChatUser
import com.ss.android.vc.statistics.event.VideoChatAudioEvent
import kotlinx.coroutines.CoroutineScope

class InVideoChatFragment : MeetingCallFragment(), MeetingAudioManager.AudioStateChangedListener,
    FollowControl.InMeetingDep, CoroutineScope {

    private var mOrientationHelper: ScreenOrientationHelper? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var mContext: Activity
    lateinit var mVideoView: ViewGroup
    lateinit var mShareContainer: FrameLayout
    lateinit var mShareScreenContainer: FrameLayout
    lateinit var mShareScreenPlaceHolder: View
    private lateinit var mLocalUser: VideoChatUser
    private lateinit var mRemoteUser: VideoChatUser

    /**
     * 网断开，进行轮询时，展示UI
     */
    fun showConnectInterruptLoading() {
        // When PatchProxy reports the call as supported, the method returns at once and its body
        // does not run.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31538).isSupported) return
        val loadingMask: ConstraintLayout = requireView().findViewById(R.id.loadingMask)
        loadingMask.visibility = View.VISIBLE
    }

    fun dismissConnectInterruptLoading() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31539).isSupported) return
        val loadingMask: ConstraintLayout = requireView().findViewById(R.id.loadingMask)
        loadingMask.visibility = View.GONE
    }

    override fun onViewCreated_(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 31540).isSupported) {
            return
        }
        super.onViewCreated_(view, savedInstanceState)
        initTopBar()
        initBottomBar()

        VideoChatAudioEvent.sendInitHardwareStatusEvent(
            meeting.videoChatMetaData.isAudioMuted(meeting.videoChatMetaData.localUid),
            meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid),
            meeting?.videoChat
        )

        // Inflated with a null parent, so the view is not attached here and the XML root's layout
        // params are not applied.
        mShareContainer =
            layoutInflater.inflate(R.layout.layout_surface_container, null) as FrameLayout

        mShareContainer.findViewById<TextView>(R.id.screenShareName).text = mRemoteUser.name

        mShareScreenContainer =
            mShareContainer.findViewById(R.id.screen_container)
        mShareScreenPlaceHolder = mShareScreenContainer.get(0)

        initViewPager()

        if (mRemoteUser.notNull()
            && !TextUtils.isEmpty(mRemoteUser.name)
        ) {
            mVideoView.findViewById<TextView>(R.id.activeUser).text = mRemoteUser.name
        }

        // Comparing with true treats a null value the same as not interrupted.
        if (meeting.videoChatMetaData.isRtcInterrupted().value == true) {
            showConnectInterruptLoading()
        }

        mOrientationListener = object : ScreenOrientationHelper.OnChangeListener {
            override fun onRotationChange(rotation: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(rotation), this, changeQuickRedirect, false, 31652).isSupported) {
                    return
                }
                updateVcRtcServiceRotation(rotation)
                /**
                 * 动态改变视频流的 rotation or transform
                 */
                rotateFloatView(rotation)
            }

            override fun onOrientation(config: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(config), this, changeQuickRedirect, false, 31653).isSupported) {
                    return
                }
                // Only the two fixed landscape constants count as landscape; every other
                // orientation value, sensor-based ones included, is handled as portrait.
                onOrientationChange(
                    if (config == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        || config == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    ) true else false
                )
            }

        }
        // If mOrientationHelper is null, no listener is set and only the initial rotation below is
        // applied.
        mOrientationHelper?.setChangeListener(mOrientationListener)


        // The listener only reacts to later changes, so the current rotation is applied once here;
        // the float view takes the display rotation, while the RTC service takes the rotate
        // degree.
        val displayRotation = ScreenOrientationHelper.getDisplayRotation(activity)
        /*
        * 进入时初始化自转
         */
        rotateFloatView(displayRotation)


        val rotateDegree = ScreenOrientationHelper.getRotateDegree(activity)
        updateVcRtcServiceRotation(rotateDegree)


        val isLandscape = ScreenOrientationHelper.isLandscape(activity)
        onOrientationChange(isLandscape)

        mContext.let {
            // The proximity sensor is enabled only in portrait, and is registered under this
            // fragment's hash code.
            ProximityUtil.enable(it, hashCode().toString(), !ScreenOrientationHelper.isLandscape(activity))
        }
        if (isFromFloat()) {
            Logger.i("InVideoChatFragment", "[onViewCreated] from float window")
            if (checkEnvOk()) {
                setupExistMeetingView()
            } else {
                Logger.e("InVideoChatFragment", "From Floating Window, but surfaceview is null")
            }
        }
        /**
         * 服务器没有blurImage时，加载模糊头像
         */
        if (meeting.videoChatMetaData.getUserInfo(mRemoteUser.id)?.blurImage == null) {
            loadBlurAvatar(
                mRemoteUser.id,
                mRemoteUser.avatarKey,
                mVideoView.findViewById(R.id.blurImage)
            )
        }
        if (meeting.videoChatMetaData.getUserInfo(mLocalUser.id)?.blurImage == null) {
            loadBlurAvatar(mLocalUser.id, mLocalUser.avatarKey, null)
        }
        meeting.followControl.registerMeetingDep(this)
        // Exactly one of these two calls gets true, so the local and remote users always fill
        // opposite big and small voice slots.
        setVoiceViewData(
            meeting.videoChatMetaData.isLocalUserBigView(),
            mLocalUser.name,
            mLocalUser.avatarKey
        )
        setVoiceViewData(
            !meeting.videoChatMetaData.isLocalUserBigView(),
            mRemoteUser.name,
            mRemoteUser.avatarKey
        )
        // Without a float window, the small voice container is shown and the small surface is
        // hidden.
        if (!isFromFloat()) {
            requireView().findViewById<ConstraintLayout>(R.id.smallVoiceContainer).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.smallSurface).visibility = View.GONE
        }
        // The flag is cleared only after both isFromFloat() checks in this method have run.
        mIsFromFloat = false

        initDataObservers()
    }
}
