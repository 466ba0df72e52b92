package com.ss.android.vc.meeting.module.single.oncall

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.floatbubble.FloatBubblePermission
import com.ss.android.vc.R
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCDeviceUtils
import com.ss.android.vc.irtc.utils.RtcSdkUtils
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.floatingwindow.FloatView
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper
import com.ss.android.vc.net.service.VideoChatUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class InVideoChatFragment : MeetingCallFragment(), MeetingAudioManager.AudioStateChangedListener,
    FollowControl.InMeetingDep, CoroutineScope by MainScope() {

    private val LANSCAPE_STATUE_BAR_HEIGHT: Double = 24.0


    private lateinit var mLocalUser: VideoChatUser
    private lateinit var mRemoteUser: VideoChatUser
    lateinit var mRootView: ViewGroup
    lateinit var mVideoView: ViewGroup

    /**
     * Returns an empty string for a uid that is neither the local nor the remote one.
     */
    private fun getUserNameById(uid: String): String {
        return if (uid == meeting.videoChatMetaData.localUid) {
            mLocalUser.name
        } else if (uid == meeting.videoChatMetaData.remoteUid) {
            mRemoteUser.name
        } else {
            ""
        }
    }

    /**
     * Both surfaces are detached before the big view changes hands, because an Android View can
     * belong to only one parent when it is placed again.
     */
    private fun exchangeVideo() {
        Logger.i("InVideoChatFragment", "[exchangeVideo]")
        RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.localSurfaceView)
        RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.remoteSurfaceView)
        // Swaps the big view to the other user: if the local user is big now, the remote user
        // becomes big, and the reverse.
        if (meeting.videoChatMetaData.isLocalUserBigView) {
            meeting.videoChatMetaData.bigViewUid = mRemoteUser.id
            mVideoView.findViewById<TextView>(R.id.activeUser).text = mRemoteUser.name
        } else {
            meeting.videoChatMetaData.bigViewUid = mLocalUser.id
            mVideoView.findViewById<TextView>(R.id.activeUser).text = mLocalUser.name
        }
        setVoiceOrVideoView(mLocalUser.id)
        setVoiceOrVideoView(mRemoteUser.id)
    }

    fun enableMinimizeButton(enabled: Boolean) {
        // Skipped when the fragment is not attached, so requireView is not reached then.
        if (isAdded) {
            requireView().findViewById<ImageView>(R.id.minimize).setEnabled(enabled)
        }
    }

    /**
     * Animates from 0 to 1, growing the float view margins from the status bar offset alone to
     * 56dp more at the top and 104dp at the bottom. At 0.5, top is dp2px(56) * 0.5, truncated,
     * plus the status bar height.
     */
    override fun checkOnTopBottomBarIn() {
        val topMargin: Int = VCCommonUtils.dp2px(56.0)
        val bottomMargin: Int = VCCommonUtils.dp2px(104.0)
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.setDuration(VCCommonUtils.getValueInt(R.integer.vc_bar_ani_duration).toLong())
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator?) {
                val value: Float = valueAnimator?.getAnimatedValue() as Float
                // requireView goes through the getView override, so it also works when only
                // mRootView is set.
                val floatParams: FrameLayout.LayoutParams =
                    requireView().findViewById<FloatView>(R.id.float_view).layoutParams as FrameLayout.LayoutParams
                // Landscape uses the fixed 24dp height instead of the device status bar height.
                if (ScreenOrientationHelper.isLandscape(activity)) {
                    floatParams.topMargin =
                        (topMargin * value).toInt() + VCCommonUtils.dp2px(LANSCAPE_STATUE_BAR_HEIGHT)
                } else {
                    floatParams.topMargin =
                        (topMargin * value).toInt() + VCDeviceUtils.getStatusBarHeight()
                }
                floatParams.bottomMargin = (bottomMargin * value).toInt()
                requireView().findViewById<FloatView>(R.id.float_view).layoutParams = floatParams
            }
        })
        valueAnimator.start()
    }


    /**
     * Runs the same margins backwards, from 1 to 0, ending with only the status bar offset at the
     * top and no bottom margin.
     */
    override fun checkOnTopBottomBarOut() {
        val topMargin: Int = VCCommonUtils.dp2px(56.0)
        val bottomMargin: Int = VCCommonUtils.dp2px(104.0)
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.setDuration(VCCommonUtils.getValueInt(R.integer.vc_bar_ani_duration).toLong())
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator?) {
                val value: Float = valueAnimator?.getAnimatedValue() as Float
                val floatParams: FrameLayout.LayoutParams =
                    requireView().findViewById<FloatView>(R.id.float_view).layoutParams as FrameLayout.LayoutParams
                if (ScreenOrientationHelper.isLandscape(activity)) {
                    floatParams.topMargin =
                        (topMargin * value).toInt() + VCCommonUtils.dp2px(LANSCAPE_STATUE_BAR_HEIGHT)
                } else {
                    floatParams.topMargin =
                        (topMargin * value).toInt() + VCDeviceUtils.getStatusBarHeight()
                }
                floatParams.bottomMargin = (bottomMargin * value).toInt()
                requireView().findViewById<FloatView>(R.id.float_view).layoutParams = floatParams
            }
        })
        valueAnimator.start()
    }


    override fun onFollowActivityDestroy(isFollowEnded: Boolean) {
    }

    override fun updateTopBottomBarVisible(isBarVisiable: Boolean) {

    }

    fun showFloatingWindowForAppTurnBackground() {
        Logger.i("InVideoChatFragment", "showFloatingWindowForAppTurnBackground")
        // Without overlay permission, nothing is shown.
        if (FloatBubblePermission.hasPermission(activity)) {
            gotoShowFloatingWindow(FloatWindowLaunchType.BACK2FRONT)
        }
    }


    // Falls back to the root view while the fragment's own view is not set
    override fun getView(): View? {
        // The fragment's own view wins; mRootView is used only when it is null.
        super.getView()?.let {
            return it
        }
        // Guards the lateinit read, which would throw before mRootView is assigned.
        if (!::mRootView.isInitialized) {
            return null
        }
        return mRootView
    }

    data class LastUserInfoSettings(val isAudioMuted: Boolean?, val isVideoMuted: Boolean?)

    companion object {
        fun newInstance(isFromFloat: Boolean): InVideoChatFragment {
            val fragment: InVideoChatFragment = InVideoChatFragment()
            val bundle: Bundle = Bundle()
            bundle.putBoolean("key_is_from_float", isFromFloat)
            fragment.arguments = bundle
            return fragment
        }
    }
}
